/*
 * Search input: a place id, plus start and end values kept as strings.
 */
package ir.evsavan.app.Models.newModels.rooms;

public class SearchForReserve {
    public String end;
    public String start;
    public int placeId;
}
