/*
 * Callback carrying a message id, a reason text and an accept-or-reject flag.
 */
package ir.evsavan.app.all.Massage.old;

public interface MassageActionListener {
    void onMessageAction(int id, String reason, boolean isAccept);
}
