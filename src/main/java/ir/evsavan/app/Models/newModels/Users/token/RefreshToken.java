/*
 * Wraps a single refresh token string in the value field.
 */
package ir.evsavan.app.Models.newModels.Users.token;

public class RefreshToken {
    public String value;
}
