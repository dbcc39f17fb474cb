/*
 * Plain public-field holder whose field names, with their capitalisation, act directly as the keys
 * when Gson turns it into JSON. Renaming a field therefore changes the key that is sent.
 */
package ir.evsavan.app.all.vip.su_Models;

public class su_ModelGsonConvertToJson {
    public int AdvertiseType;
    public String Title;
    public String Description;
    public String Address;
    public String OwnerMobile;
    public String ProviceId;
    public String CityId;
    /**
     * The coordinates are Strings here, while amounts, ages and durations are ints.
     */
    public String Latitude;
    public String Longitude;
    /**
     * Unset int fields serialize as 0 and the boolean as false, but unset Strings stay null, which
     * Gson leaves out of the output by default.
     */
    public int ContractAmount;
    public int MaxView;
    public int ContractDuration;
    public int PublishGenderStatus;
    public int PublishMinAge;
    public int PublishMaxAge;
    public int PlayType;
    public String CustomerPhone;
    public String CustomerId;
    public int PrizeTime;
    public int PaymentType;
    public String Website;
    public String Instagram;
    public String Telegram;
    public boolean IsInteractive;
    public String PlayProviceId;
    public String PlayCityId;
    public String InteractivePage;
    public int TypeId;
    public String UnionId;
    public String CountryId;
    public String PlayCountryId;

}
