/*
 * Declares no fields or methods.
 */
package ir.evsavan.app.Models.old.token;

public class AuthenticationResponseModel {
}
