/*
 * Pairs a UserStatsData payload with a message string and an int status.
 */
package ir.evsavan.app.Models.newModels.Users.usersStats;

public class UserStats {

    public UserStatsData data;

    public String message;

    public int status;

}
