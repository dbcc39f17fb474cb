/*
 * Holds user profile values as public fields with no behaviour. It has the same fields as
 * UserProfile, except that it adds reagentToken and lacks message and status.
 */
package ir.evsavan.app.Models.newModels.Users.userInfo;

public class DataUserInfo {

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

    public String mobile;

    public String nationalCode;

    public String provinceId;

    public String reagentToken;

    public boolean sex;

    public String shaba;

    public String token;
}
