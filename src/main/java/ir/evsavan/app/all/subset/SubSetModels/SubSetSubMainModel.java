/*
 * Reads the member fields inherited from the prize-info data: the name, the income and prize
 * count, and the income and prize count that come from the member's subsets. It also adds the
 * member's own code. It has only getters, so values come from whatever filled the fields, such as
 * JSON parsing.
 */
package ir.evsavan.app.all.subset.SubSetModels;

import ir.evsavan.app.Models.newModels.Users.userPrizeInfo.UserPrizeInfoData;

/**
 * The UserPrizeInfo answer's data as the subset screen reads it, with the user's code.
 */
public class SubSetSubMainModel extends UserPrizeInfoData {
    private String useCode;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUseCode() {
        return useCode;
    }

    public int getIncome() {
        return income;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    /**
     * The subset totals are separate values from the member's own income and prize count, which
     * come from getIncome and getPrizeCount.
     */
    public int getUserIncomeFromSubsets() {
        return userIncomeFromSubsets;
    }

    public int getUserPrizeCountFromSubsets() {
        return userPrizeCountFromSubsets;
    }
}
