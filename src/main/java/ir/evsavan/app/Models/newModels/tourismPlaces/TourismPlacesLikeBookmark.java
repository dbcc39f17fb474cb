/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package ir.evsavan.app.Models.newModels.tourismPlaces;

public class TourismPlacesLikeBookmark {
}
