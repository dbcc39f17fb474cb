/*
 * Wraps a GetAllPlaceDiariesData payload with a message and an int status code.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllPlaceDiaries;

@SuppressWarnings("unused")
public class GetAllPlaceDiaries {
    public GetAllPlaceDiariesData data;
    public String message;
    public int status;
}
