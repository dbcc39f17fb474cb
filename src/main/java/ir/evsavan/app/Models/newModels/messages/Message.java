/*
 * Carries a single text string, which is null until set.
 */
package ir.evsavan.app.Models.newModels.messages;

@SuppressWarnings("unused")
public class Message {
    public String text;
}
