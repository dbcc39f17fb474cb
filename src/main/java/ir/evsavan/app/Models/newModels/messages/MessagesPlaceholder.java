/*
 * Declares an empty class with no fields or methods.
 */
package ir.evsavan.app.Models.newModels.messages;

@SuppressWarnings("unused")
public class MessagesPlaceholder {

}
