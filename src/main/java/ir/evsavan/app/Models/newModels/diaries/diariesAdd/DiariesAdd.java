/*
 * Wraps a single Diary object, which stays null until it is assigned.
 */
package ir.evsavan.app.Models.newModels.diaries.diariesAdd;

@SuppressWarnings("unused")
public class DiariesAdd {
    public Diary diary;
}
