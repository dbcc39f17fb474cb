/*
 * Holds six int counters for a user with no behaviour, each of which is zero until it is assigned.
 */
package ir.evsavan.app.Models.newModels.Users.usersStats;

public class UserStatsData {

    public int diariesCount;

    public int placesCount;

    public int rank;

    public int unreadAcceptMsgsCount;

    public int unreadManagerMsgsCount;

    public int unreadSupportMsgsCount;
}
