/*
 * Wraps the list of ranked users in a single data field.
 */
package ir.evsavan.app.Models.newModels.Users.bestRankOfUser;

import java.util.List;

public class BestRankOfUser {
    public List<DataBestRankOfUser> data;
}
