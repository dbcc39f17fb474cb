/*
 * Builds its segments from a list of titles and keeps the chosen index in one field that the click
 * handlers and select() share. The accent colour and a 6dp corner, both resolved once in the
 * constructor, set the outlined frame, each segment's fill and the text colours. Segments appear
 * only through setTitles, which rebuilds them all and resets the choice to index 0.
 */
package ir.evsavan.app.U.V.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

import java.util.List;

/**
 * iOS-style segmented switch: one segment for each title, the chosen one filled with the theme's
 * accent colour. The first segment starts chosen.
 */
public class IOSIndicator extends LinearLayout {

    /**
     * position is the tapped segment; reselected is true when it was already the chosen one.
     */
    public interface SwitchListener {
        void onSwitch(int position, boolean reselected);
    }

    private SwitchListener listener;
    private int selected;
    private final int accent;
    private final float corner;

    public IOSIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        // Falls back to dark grey when the theme has no colorAccent; otherwise value.data holds
        // the resolved colour.
        accent = context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)
                ? value.data : Color.DKGRAY;
        corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(corner);
        // The outline is a quarter of the corner radius, e.g. 6dp at density 2 gives a 12px corner
        // and a 3px stroke.
        frame.setStroke(Math.round(corner / 4), accent);
        setBackground(frame);
    }

    public void setTitles(List<String> titles) {
        // Old segments are removed so repeated calls replace the titles rather than adding to
        // them.
        removeAllViews();
        int padding = Math.round(corner);
        for (int i = 0; i < titles.size(); i++) {
            final TxtVP segment = new TxtVP(getContext());
            segment.setText(titles.get(i));
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(padding, padding, padding, padding);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up from the tapped view when the tap happens.
                    int position = indexOfChild(v);
                    // Compared before select() overwrites selected.
                    boolean reselected = position == selected;
                    select(position);
                    if (listener != null) listener.onSwitch(position, reselected);
                }
            });
            // Width 0 with weight 1 gives every segment an equal share of the width.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With an empty list there are no children, and select(0) only sets the field.
        select(0);
    }

    public void setSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTitles adds only TxtVP children.
            TxtVP segment = (TxtVP) getChildAt(i);
            // Each segment gets its own drawable, since the fill colours differ between segments.
            GradientDrawable fill = new GradientDrawable();
            fill.setCornerRadius(corner);
            fill.setColor(i == position ? accent : Color.TRANSPARENT);
            segment.setBackground(fill);
            segment.setTextColor(i == position ? Color.WHITE : accent);
        }
    }
}
