/*
 * Declares an empty class with no fields or methods.
 */
package ir.evsavan.app.Models.newModels.comments;

public class DeleteComment {
}
