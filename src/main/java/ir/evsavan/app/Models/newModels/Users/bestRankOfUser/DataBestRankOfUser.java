/*
 * One ranked user: rank, score, full name, image url and sumPurcahse.
 */
package ir.evsavan.app.Models.newModels.Users.bestRankOfUser;

public class DataBestRankOfUser {
    public int rank;
    public int score;
    public String fullName;
    public String imageUrl;
    public int sumPurcahse;
}
