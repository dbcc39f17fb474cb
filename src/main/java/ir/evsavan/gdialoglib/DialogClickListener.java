package ir.evsavan.gdialoglib;

/**
 * Called back when a GDialog button is pressed.
 */
public interface DialogClickListener {
    void onClick();
}
