/*
 * Wraps the check box's change listener so the caller is handed the SmthChB itself. It also adds a
 * setChecked variant that can play a two-step scale animation after changing the state.
 */
package ir.evsavan.app.U.V.chB;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Check box whose change listener is told the SmthChB itself; a change can be shown with a
 * short shrink-and-back animation.
 */
public class SmthChB extends AppCompatCheckBox {

    public interface ToggleCheckBoxListener {
        void onCheckedChanged(SmthChB checkBox, boolean isChecked);
    }

    public SmthChB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        // The inherited setChecked fires any change listener here, before the animation starts.
        setChecked(checked);
        if (animate) {
            // Shrinks to 80% over 100 ms, and the end action then grows it back to full size over
            // another 100 ms.
            animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).withEndAction(new Runnable() {
                @Override
                public void run() {
                    animate().scaleX(1f).scaleY(1f).setDuration(100);
                }
            });
        }
    }

    public void setOnCheckedChangeListener(final ToggleCheckBoxListener listener) {
        // Passing null clears the inherited listener rather than wrapping a null one.
        super.setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(SmthChB.this, isChecked);
            }
        });
    }
}
