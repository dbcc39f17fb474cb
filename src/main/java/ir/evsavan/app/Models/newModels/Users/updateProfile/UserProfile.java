/*
 * Carries a user's profile as public fields with no logic: mostly strings, three booleans and an
 * int status. A new instance has null strings, false flags and a zero status.
 */
package ir.evsavan.app.Models.newModels.Users.updateProfile;

public class UserProfile {
    public String bankCardNumber;

    public String birthDate;

    public String cityId;

    public String countryId;

    public String email;

    public String firstName;

    public String image;

    public boolean isGuild;

    public boolean isSpecial;

    public String lastName;

    public String message;

    public String mobile;

    public String nationalCode;

    public String provinceId;

    public boolean sex;

    public String shaba;

    public int status;

    public String token;

}
