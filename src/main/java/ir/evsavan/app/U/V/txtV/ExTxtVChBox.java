package ir.evsavan.app.U.V.txtV;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Expandable text with a check box beside it: the box is ticked once the text has been opened,
 * so getCollapsed() false means the whole text was shown (the rules dialogs read it so).
 */
public class ExTxtVChBox extends ExTxtV {

    public ExTxtVChBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCollapsed(true);
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        super.setCollapsed(collapsed);
        setCompoundDrawablesRelativeWithIntrinsicBounds(collapsed
                ? android.R.drawable.checkbox_off_background : android.R.drawable.checkbox_on_background, 0, 0, 0);
    }
}
