/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package ir.evsavan.app.Models.newModels.advertisements;

public class AdvertisementsStub {
}
