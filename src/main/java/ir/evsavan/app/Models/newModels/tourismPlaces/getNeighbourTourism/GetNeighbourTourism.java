/*
 * Wraps a list of DataGetNeighbourTourism entries with a text field named massage and an integer
 * status.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces.getNeighbourTourism;

import java.util.List;

public class GetNeighbourTourism {

   public List<DataGetNeighbourTourism> data;
   public String massage;
   public int status;
}
