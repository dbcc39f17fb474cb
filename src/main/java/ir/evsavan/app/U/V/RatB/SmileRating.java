/*
 * Builds a row of equal-width cells, each a face glyph above a title from the smile_rating_titles
 * string array, and keeps the chosen index in one field that the tap handlers and setSelectedSmile
 * both use. A tap compares the tapped index with the current choice before updating it, so
 * listeners learn whether the same face was tapped again. setSelectedSmile changes only that field
 * and the cells' alpha and scale, which lets a caller restore a saved choice without firing the
 * listeners.
 */
package ir.evsavan.app.U.V.RatB;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavan.app.R;

/**
 * Five faces from angry (0) to delighted (4), each with its title. A tap selects a face and tells
 * both listeners: the face index, and the rating level (index + 1).
 */
public class SmileRating extends LinearLayout {

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    /**
     * The order is the rating scale: index i here is also title i and rating level i + 1.
     */
    private static final String[] FACES = {"\uD83D\uDE20", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE04"};

    private final TextView[] titles = new TextView[FACES.length];
    /**
     * -1 means nothing is chosen, so the first tap on any face reports reselected as false.
     */
    private int selected = -1;
    private OnSmileySelectionListener smileyListener;
    private OnRatingSelectedListener ratingListener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The array needs at least as many entries as FACES; a shorter one throws
        // ArrayIndexOutOfBoundsException at names[i] below.
        String[] names = getResources().getStringArray(R.array.smile_rating_titles);
        for (int i = 0; i < FACES.length; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            titles[i] = new TextView(context);
            titles[i].setText(names[i]);
            titles[i].setGravity(Gravity.CENTER);
            cell.addView(face);
            cell.addView(titles[i]);
            // A final copy of the loop index, so each click handler keeps its own face number.
            final int smiley = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setSelectedSmile overwrites selected; e.g. with face 2 already
                    // chosen, tapping it again gives smiley 2, rating 3 and reselected true.
                    boolean reselected = smiley == selected;
                    setSelectedSmile(smiley, true);
                    if (smileyListener != null) smileyListener.onSmileySelected(smiley, reselected);
                    if (ratingListener != null) ratingListener.onRatingSelected(smiley + 1, reselected);
                }
            });
            // Width 0 with weight 1 splits the row's width equally among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Shows smiley as chosen (the others faded) without telling the listeners; -1 chooses none.
     */
    public void setSelectedSmile(int smiley, boolean animate) {
        selected = smiley;
        // The children are exactly the cells added in the constructor, so child i is face i.
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // A negative index leaves every cell fully opaque; otherwise only the chosen cell
            // stays opaque and is also enlarged by a fifth.
            float alpha = i == smiley || smiley < 0 ? 1f : 0.4f;
            float scale = i == smiley ? 1.2f : 1f;
            if (animate) {
                cell.animate().alpha(alpha).scaleX(scale).scaleY(scale);
            } else {
                cell.setAlpha(alpha);
                cell.setScaleX(scale);
                cell.setScaleY(scale);
            }
        }
    }

    public void setTypeface(Typeface typeface) {
        // Only the titles change font; the face glyphs keep the default one.
        for (TextView title : titles) title.setTypeface(typeface);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileyListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingListener = listener;
    }
}
