/*
 * Draws the theme's listDivider drawable between RecyclerView items. getItemOffsets reserves the
 * drawable's intrinsic height below each item in vertical mode, or its intrinsic width to the
 * right in horizontal mode, and onDraw paints into that space. Vertical lists get horizontal lines
 * and horizontal lists get vertical ones, and the orientation must be one of LinearLayoutManager's
 * two constants.
 */
package ir.evsavan.app.all.touch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable divider;
    /**
     * Set by the constructor through setOrientation, so the initial 0 only lasts until
     * construction finishes.
     */
    private int orientation = 0;

    /**
     * @param context The current context.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Reads the theme's list divider drawable; the typed array is recycled as soon as the
        // drawable has been taken.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        setOrientation(orientation);
    }

    /**
     * Draws vertical line divider
     *
     * @param c      Canvas to draw the dividers
     * @param parent RecyclerView to which the dividers are being added
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Each line spans the parent's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Placed just past the child's right margin and moved by its translation so the
            // divider follows items while they animate. Example: right edge 200, margin 8,
            // translationX 0 gives a divider from x 208 to 208 plus the drawable's width.
            final int left = child.getRight() + params.rightMargin
                    + Math.round(child.getTranslationX());
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws horizontal line divider
     *
     * @param c      Canvas to draw the dividers
     * @param parent RecyclerView to which the dividers are being added
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each line spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: bottom 300, margin 4, translationY 10.4 rounded to 10 gives a divider
            // starting at y 314 and as tall as the drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin
                    + Math.round(child.getTranslationY());
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Sets the orientation for this divider. Should be {@link LinearLayoutManager#HORIZONTAL}
     * or {@link LinearLayoutManager#VERTICAL}.
     *
     * @param orientation Divider orientation. this can be {@link LinearLayoutManager#HORIZONTAL}
     *                    or {@link LinearLayoutManager#VERTICAL}.
     */
    public void setOrientation(int orientation) {
        // Any other value is rejected, so getItemOffsets and onDraw only ever see the two valid
        // constants.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved only after each item, below or to the right, which is where the draw
        // methods paint.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }


    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Items in a vertical list are stacked, so their dividers are horizontal lines, and a
        // horizontal list gets vertical lines.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

}
