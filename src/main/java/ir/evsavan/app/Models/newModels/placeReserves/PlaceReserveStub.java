/*
 * Empty class with only a no-argument constructor; it carries no fields or behavior.
 */
package ir.evsavan.app.Models.newModels.placeReserves;

public class PlaceReserveStub {
    public PlaceReserveStub() {
    }
}
