/*
 * Groups a list of Diaries entries under a single date string.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries;

import java.util.List;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class GetAllUserDiaries {
    public List<Diaries> diaries;
    public String date;
}
