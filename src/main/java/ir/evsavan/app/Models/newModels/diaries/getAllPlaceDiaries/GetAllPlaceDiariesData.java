/*
 * Holds a list of diary entries and a separate count that nothing here ties to the list size.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries;

import java.util.List;

@SuppressWarnings("unused")
public class GetAllPlaceDiariesData {
    public List<DataGetAllPlaceDiaries> data;
    public int count;
}
