/*
 * Token answer fields: access and refresh tokens, token type, expires_in, issued and expires
 * texts, and a message.
 */
package ir.evsavan.app.Models.newModels.Users.token;

public class RefreshTokenData {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String refresh_token;
    public String issued;
    public String expires;
    public String message;
}
