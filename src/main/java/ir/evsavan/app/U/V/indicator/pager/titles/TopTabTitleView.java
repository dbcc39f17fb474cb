/*
 * Extends the magicindicator pager title so the selected tab's text turns bold and a deselected
 * one goes back to normal, each time after the parent's own selection handling.
 */
package ir.evsavan.app.U.V.indicator.pager.titles;

import android.content.Context;
import android.graphics.Typeface;

import ir.evsavan.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A place's top tab title: bold while its page is selected.
 */
public class TopTabTitleView extends SimplePagerTitleView {

    public TopTabTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Keeps the current font family and only adds the bold style.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Builds a normal-style version of the current font, so the bold added in onSelected is
        // removed.
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }
}
