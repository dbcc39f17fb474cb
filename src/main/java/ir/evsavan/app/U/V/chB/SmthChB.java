package ir.evsavan.app.U.V.chB;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Check box whose change listener is told the SmthChB itself.
 */
public class SmthChB extends AppCompatCheckBox {

    public interface ToggleCheckBoxListener {
        void onCheckedChanged(SmthChB checkBox, boolean isChecked);
    }

    public SmthChB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final ToggleCheckBoxListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(SmthChB.this, isChecked);
            }
        });
    }
}
