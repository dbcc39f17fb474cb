/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package ir.evsavan.app.Models.newModels.diaries;

@SuppressWarnings("unused")
public class DiariesPlaceholder {

}
