/*
 * Pairs a count with a list of DataGetUserMemorised entries; the count is stored apart from the
 * list.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getUserMemorised;

import java.util.List;

public class GetUserMemorisedData {

   public int count;
   public List<DataGetUserMemorised> data;
}
