/*
 * A tab strip that builds its title views and indicator from an adapter and keeps them in step
 * with a pager. onAttachToMagicIndicator builds the view tree, so setAdjustMode and setAdapter
 * must be called before it; later calls take effect only on the next attach. onLayout records each
 * title's bounds in a list that both the indicator and the scroll logic read. Scroll events update
 * titles through onEnter and onLeave and move the indicator. Selection events mark one title
 * selected and, when not skimming over, smooth-scroll that title to the centre.
 */
package ir.evsavan.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of tab titles from a {@link CommonNavigatorAdapter} with its indicator drawn over them.
 * In adjust mode the titles share the width; otherwise the row scrolls sideways, following the
 * pager as it moves (skim over) or jumping to the selected title.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    /**
     * Bounds of each title in the container's coordinates, rebuilt on every layout. The indicator
     * is handed this same list object, so it sees each rebuild.
     */
    private final List<Rect> mPositionDataList = new ArrayList<>();
    /**
     * Last selected page. It is kept even before the titles exist, so attach can restore it.
     */
    private int mCurrentIndex;
    /**
     * Last scroll position and offset. They are stored so that onLayout can replay them once the
     * title bounds change.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public void onAttachToMagicIndicator() {
        // The tree is rebuilt from scratch, so any earlier content is dropped.
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // In adjust mode the content is a direct child sized to this view, so weighted titles
        // share its width. Otherwise it sits inside a horizontal scroll view.
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to at least the viewport's width, so a short row
            // of titles still spans the whole strip.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The bounds are cleared because the new titles have not been laid out yet; onLayout fills
        // them.
        mPositionDataList.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0, count = mAdapter.getCount(); i < count; i++) {
            // The cast relies on each title also being a View.
            View title = (View) mAdapter.getTitleView(context, i);
            // Adjust mode gives each title zero width and weight 1, which splits the width
            // equally: 3 titles in 300 px get 100 px each.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mIndicator = mAdapter.getIndicator(context);
        // An indicator that is not a View is kept and receives events, but it is not added to the
        // tree.
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Replays the remembered page so the titles show the right state at once; the indicator
        // has no bounds until the first layout.
        onPageSelected(mCurrentIndex);
        onPageScrolled(mCurrentIndex, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // The bounds are read after super.onLayout, so they reflect the titles' new positions.
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mPositionDataList.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // Replays the last scroll so the indicator is placed again whenever the bounds change.
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        scrollToTitle(mScrollPosition, mScrollOffset);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored first, even when there are no titles yet, so onLayout can replay them later.
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // The current title gets onLeave with the offset and the next one gets onEnter: at
            // position 1 with offset 0.3, title 1 has lost 30% and title 2 has gained 30%. Every
            // other title gets a full leave of 1.
            if (i == position) {
                title.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset);
            } else {
                title.onLeave(i, count, 1f);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // With skim over, the row follows the pager on every scroll step instead of jumping when a
        // page is selected.
        if (mSkimOver) {
            scrollToTitle(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        // Without skim over, the row jumps to centre the selected title. The size check skips this
        // before the first layout, when there are no bounds yet.
        if (!mSkimOver && mScrollView != null && position < mPositionDataList.size()) {
            Rect r = mPositionDataList.get(position);
            // The target x puts the title's centre in the middle of the viewport: a title centred
            // at 500 in a 400 px wide view scrolls to 300.
            mScrollView.smoothScrollTo(r.centerX() - mScrollView.getWidth() / 2, 0);
        }
    }

    /** Centers the row on the point between a title and the next one. */
    private void scrollToTitle(int position, float offset) {
        int size = mPositionDataList.size();
        if (mScrollView == null || size == 0) {
            return;
        }
        // Positions past the last title are clamped to it, so at the end current and next are the
        // same rect and the offset has no effect.
        Rect current = mPositionDataList.get(Math.min(position, size - 1));
        Rect next = mPositionDataList.get(Math.min(position + 1, size - 1));
        // The centre is interpolated between two title centres: centres 100 and 300 at offset 0.25
        // give 150, which scrolls a 200 px viewport to 50.
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }
}
