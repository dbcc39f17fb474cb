/*
 * Holds a user's first and last names alongside five int counters, each of which is zero until it
 * is set.
 */
package ir.evsavan.app.Models.newModels.Users.userPrizeInfo;

public class UserPrizeInfoData {

    public int balance;

    public String firstName;

    public int income;

    public String lastName;

    public int prizeCount;

    public int userIncomeFromSubsets;

    public int userPrizeCountFromSubsets;
}
