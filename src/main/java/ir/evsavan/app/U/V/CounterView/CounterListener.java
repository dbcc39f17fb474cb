package ir.evsavan.app.U.V.CounterView;

/**
 *
 * this is a interface for catching clicked inc and dec buttons
 *
 */
public interface CounterListener {
    void onDecremented(String counterValue);
    /**
     * isMax is true when an increment was refused at the maximum; counterValue is then unchanged.
     */
    void onValueChanged(boolean isMax,String counterValue);
}
