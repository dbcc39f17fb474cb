/*
 * A title container that stacks an inner title view and an optional badge view, and forwards every
 * selection and scroll callback to the inner title. onLayout lets the frame lay the children out
 * as usual, then moves the badge so that its left and/or top edge sits at an anchor on the inner
 * title's text plus an offset. The inner title is kept at index 0, so a badge added later is drawn
 * above it. Auto cancel drops the badge on the first onSelected.
 */
package ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.evsavan.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and shows a badge view over it, placed by an x and a y {@link BadgeRule}. With
 * auto cancel, the badge goes away when its tab is selected.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;
    /**
     * On by default, so the first onSelected removes the badge unless this is turned off.
     */
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Passing the view that is already set does nothing, so it is not removed and added again.
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (mInnerPagerTitleView != null) {
            // The old inner title is removed before the new one is added; the cast relies on
            // titles being Views.
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null) {
            // Index 0 keeps the inner title below any badge.
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            // Added last, the badge is drawn over the inner title. It stays where the frame puts
            // it until onLayout moves it.
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
        // Requests a layout so that onLayout applies the new rule.
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The frame first places the badge by its layout params; the rules below then shift it
        // from there.
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || !(mInnerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        // the content is the inner title's text, centred in it
        int contentLeft = inner.getLeft();
        int contentTop = inner.getTop();
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            CharSequence s = text.getText();
            // The text is measured with the view's own paint, and empty text counts as width 0,
            // which puts the left anchor at the view's horizontal centre. A 200 px wide title with
            // 80 px of text gives contentLeft = left + 60.
            float textWidth = TextUtils.isEmpty(s) ? 0 : text.getPaint().measureText(s, 0, s.length());
            // The height spans the font's ascent to descent, not the glyphs actually shown.
            float textHeight = text.getPaint().getFontMetrics().descent - text.getPaint().getFontMetrics().ascent;
            contentLeft = (int) (inner.getLeft() + (inner.getWidth() - textWidth) / 2);
            contentTop = (int) (inner.getTop() + (inner.getHeight() - textHeight) / 2);
        }
        if (mXBadgeRule != null) {
            int x = anchorValue(mXBadgeRule.mAnchor, contentLeft, contentTop) + mXBadgeRule.mOffset;
            // The badge is shifted by the difference between the target and its current edge: a
            // target x of 50 with the badge's left at 0 moves it 50 px right.
            mBadgeView.offsetLeftAndRight(x - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            int y = anchorValue(mYBadgeRule.mAnchor, contentLeft, contentTop) + mYBadgeRule.mOffset;
            mBadgeView.offsetTopAndBottom(y - mBadgeView.getTop());
        }
    }

    private static int anchorValue(BadgeAnchor anchor, int contentLeft, int contentTop) {
        // CONTENT_LEFT gives the left value and any other anchor gives the top. Which axis the
        // value is applied to depends on whether the rule is the x or the y rule, not on the
        // anchor.
        return anchor == BadgeAnchor.CONTENT_LEFT ? contentLeft : contentTop;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            // Auto cancel removes the badge from the frame and drops the reference, so
            // setBadgeView must be called again to show a badge.
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent);
        }
    }
}
