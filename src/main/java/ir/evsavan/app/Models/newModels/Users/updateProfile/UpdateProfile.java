/*
 * Wraps a single UserProfile in a public field, which stays null until it is assigned.
 */
package ir.evsavan.app.Models.newModels.Users.updateProfile;

public class UpdateProfile {

    public UserProfile userProfile;

}
