package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.Mt_PersianDatePicker.Mt_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A number picker whose numbers can be shown in the app's font.
 */
public class PersianNumberPicker extends NumberPicker {

    public PersianNumberPicker(Context context) {
        super(context);
    }

    public PersianNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the font of the picker's number field.
     */
    public void setTypeFace(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTypeface(typeface);
        }
        invalidate();
    }
}
