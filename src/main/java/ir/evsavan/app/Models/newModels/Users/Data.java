/*
 * Plain public fields holding the user's tokens, name, personal and bank details, and the ids of
 * the chosen country, province and city, with no logic of its own.
 */
package ir.evsavan.app.Models.newModels.Users;

/**
 * The signed-in user as the verify and send-verification answers carry it.
 */
public class Data {
    public String token;
    public String accessToken;
    public String refreshToken;
    public String reagentToken;
    public String firstName;
    public String lastName;
    public String nationalCode;
    public String email;
    public String birthDate;
    public boolean sex;
    public String image;
    public boolean isGuild;
    public boolean isSpecial;
    public String shaba;
    public String bankCardNumber;
    public String countryId;
    public String provinceId;
    public String cityId;
}
