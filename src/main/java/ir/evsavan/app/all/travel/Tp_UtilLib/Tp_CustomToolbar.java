/*
 * Shows the toolbar title in its own TextView, which uses the app font and a 15sp size, instead of
 * the title view built into Toolbar. All title getters and setters go through one lazily created
 * view. That view is added on first use and then reused.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.evsavan.app.R;

public class Tp_CustomToolbar extends Toolbar {

    private TextView titleView;

    public Tp_CustomToolbar(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Creates and adds the view only on the first call; later calls return the cached one.
     */
    private TextView getTitleTextView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTypeface(FontUtils.loadFont(getContext()));
            titleView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            titleView.setTextSize(15f);
            addView(titleView);
        }
        return titleView;

    }

    @Override
    public CharSequence getTitle() {
        // Returns a String copy of the text, so any spans set on the title are lost.
        return getTitleTextView ().getText ().toString ();
    }

    @Override
    public void setTitle(int titleResId) {
        setTitle(getResources().getString(titleResId));
    }

    @Override
    public void setTitle(CharSequence title) {
        getTitleTextView ().setText (title);
    }

    public void setTypeface(Typeface font) {
        getTitleTextView().setTypeface(font);
    }

}
