/*
 * Holds the message text that parseMessage's converter reads from a response body.
 */
package ir.evsavan.app.Utils.error;

public class ServerMessage {
    String message;

    public String getMessage() {
        return message;
    }
}
