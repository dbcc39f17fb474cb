/*
 * Declares an empty class with no fields or methods.
 */
package ir.evsavan.app.Models.newModels.advertisements.likeAdvertisements;

public class LikeAdvertisements {
}
