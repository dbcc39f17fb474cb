package ir.evsavan.app.Models.old.error;

/**
 * The error body the server sends with an unsuccessful answer.
 */
public class ErrorModel {
    public String type;
    public String description;
    public String message;
}
