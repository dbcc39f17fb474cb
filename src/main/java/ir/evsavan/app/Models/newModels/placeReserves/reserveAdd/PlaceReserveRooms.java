/*
 * One room in a reservation request: its room id and the count of extra persons.
 */
package ir.evsavan.app.Models.newModels.placeReserves.reserveAdd;

public class PlaceReserveRooms
{
    public int extraPersons;
    public int roomId;
}
