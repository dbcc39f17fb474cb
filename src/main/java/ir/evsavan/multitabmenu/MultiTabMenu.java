/*
 * A vertical stack of three children: a sideways-scrolling category row, a thin strip that draws a
 * triangle, and a sideways-scrolling sub-category row. setAdapter builds one clickable view per
 * category, and a tap calls selectCategory. That marks the category selected, rebuilds the
 * sub-category row from the adapter and tells the listener. The triangle is drawn under the
 * selected category and redrawn on each selection and each scroll of the category row, so it stays
 * lined up. selectSubCategory reads the selected category's list and does nothing until a category
 * with sub-categories has been selected.
 */
package ir.evsavan.multitabmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A two-level tab menu: a row of categories, a triangle pointing down from the selected one, and
 * a row of that category's sub-categories. Taps select and report a category or a sub-category.
 */
public class MultiTabMenu extends LinearLayout {

    private final HorizontalScrollView mCategoryScroll;
    private final LinearLayout mCategoryRow;
    private final HorizontalScrollView mSubCategoryScroll;
    private final LinearLayout mSubCategoryRow;
    private final View mTriangle;
    private final Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MultiTabMenuAdapter mAdapter;
    /**
     * -1 means no category is selected, and then no triangle is drawn.
     */
    private int mSelectedCategory = -1;
    private OnCategorySelectedListener mListener;

    public MultiTabMenu(Context context) {
        this(context, null);
    }

    public MultiTabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The scroll view is subclassed so that each scroll redraws the triangle, whose position
        // depends on scrollX.
        mCategoryScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                mTriangle.invalidate();
            }
        };
        mCategoryScroll.setHorizontalScrollBarEnabled(false);
        mCategoryRow = new LinearLayout(context);
        mCategoryScroll.addView(mCategoryRow);
        addView(mCategoryScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTriangle = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawTriangle(canvas, getHeight());
            }
        };
        // The strip is 8 dp tall. The triangle is as tall as the strip, and its base is twice that
        // height.
        addView(mTriangle, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (8 * context.getResources().getDisplayMetrics().density)));
        mSubCategoryScroll = new HorizontalScrollView(context);
        mSubCategoryScroll.setHorizontalScrollBarEnabled(false);
        mSubCategoryRow = new LinearLayout(context);
        mSubCategoryScroll.addView(mSubCategoryRow);
        addView(mSubCategoryScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void drawTriangle(Canvas canvas, int height) {
        if (mSelectedCategory < 0 || mSelectedCategory >= mCategoryRow.getChildCount()) {
            return;
        }
        View selected = mCategoryRow.getChildAt(mSelectedCategory);
        // Centre of the selected tab as seen on screen: its centre in the row minus the row's
        // scroll. A tab spanning 200 to 300 with scroll 120 gives 130.
        float center = selected.getLeft() + selected.getWidth() / 2f - mCategoryScroll.getScrollX();
        Path path = new Path();
        // With height h, the base runs along the top edge from centre - h to centre + h, and the
        // tip is h below at the centre, so the triangle points down.
        path.moveTo(center - height, 0);
        path.lineTo(center + height, 0);
        path.lineTo(center, height);
        path.close();
        canvas.drawPath(path, mTrianglePaint);
    }

    public void setCategoriesBackground(int color) {
        mCategoryScroll.setBackgroundColor(color);
    }

    public void setTriangleBackground(int color) {
        mTrianglePaint.setColor(color);
        mTriangle.invalidate();
    }

    public void setSubCategoriesBackground(int color) {
        // The strip gets the sub-category background, so the triangle seems to point into the
        // sub-category row.
        mTriangle.setBackgroundColor(color);
        mSubCategoryScroll.setBackgroundColor(color);
    }

    public void setAdapter(MultiTabMenuAdapter adapter) {
        mAdapter = adapter;
        // A new adapter clears the selection and both rows; no category is selected until
        // selectCategory is called.
        mSelectedCategory = -1;
        mCategoryRow.removeAllViews();
        mSubCategoryRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local, so each click listener keeps its own index.
            final int position = i;
            View view = adapter.getCategoryView(mCategoryRow, i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCategory(position);
                }
            });
            mCategoryRow.addView(view);
        }
        mTriangle.invalidate();
    }

    /** Selects a category, shows its sub-categories and tells the listener. */
    public void selectCategory(int position) {
        // A missing adapter or an out-of-range position is ignored: nothing changes and the
        // listener is not called.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedCategory = position;
        for (int i = 0; i < mCategoryRow.getChildCount(); i++) {
            // setSelected changes each view's selected state, which state-list drawables and
            // colours can show.
            mCategoryRow.getChildAt(i).setSelected(i == position);
        }
        // The row is rebuilt, so any sub-category selection from before is lost.
        mSubCategoryRow.removeAllViews();
        // The count comes from the category's own list, while the views come from the adapter.
        for (int i = 0; i < mAdapter.getItem(position).getSubCategories().size(); i++) {
            final int sub = i;
            View view = mAdapter.getSubCategoryView(mSubCategoryRow, position, i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSubCategory(sub);
                }
            });
            mSubCategoryRow.addView(view);
        }
        mTriangle.invalidate();
        // Selecting the current category again still rebuilds the row and tells the listener.
        if (mListener != null) {
            mListener.onCategorySelected(mAdapter.getItem(position), position);
        }
    }

    /** Selects a sub-category of the selected category and tells the listener. */
    public void selectSubCategory(int position) {
        // The range comes from the row's child count, so this does nothing before a category with
        // sub-categories has been selected.
        if (position < 0 || position >= mSubCategoryRow.getChildCount()) {
            return;
        }
        for (int i = 0; i < mSubCategoryRow.getChildCount(); i++) {
            mSubCategoryRow.getChildAt(i).setSelected(i == position);
        }
        if (mListener != null) {
            // The item reported is taken from the selected category's list at the same index as
            // the view.
            mListener.onSubCategorySelected(mAdapter.getItem(mSelectedCategory).getSubCategories().get(position), position);
        }
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        mListener = listener;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category, int index);

        void onSubCategorySelected(Object subCategory, int index);
    }
}
