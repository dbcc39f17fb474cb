/*
 * Lays out a text label and a mini floating action button in one horizontal row, aligned to the
 * end. setSpeedDialActionItem copies an item's id, icon, label and colours onto the two child
 * views. It applies each colour only when that colour is not RESOURCE_NOT_SET.
 * setOnActionClickListener puts the same listener on both children, so a tap on either one counts.
 */
package ir.evsavan.speeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small floating button with its label beside it, showing one {@link SpeedDialActionItem}.
 */
public class FabWithLabelView extends LinearLayout {

    private final TextView mLabel;
    private final FloatingActionButton mFab;
    /**
     * This is null until setSpeedDialActionItem is called, and getSpeedDialActionItemBuilder reads
     * its fields, so that call must come first.
     */
    private SpeedDialActionItem mActionItem;

    public FabWithLabelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Sizes are written in dp and multiplied by the screen density to get pixels.
        float density = context.getResources().getDisplayMetrics().density;
        mLabel = new TextView(context);
        // 8 dp of side padding and 4 dp top and bottom. E.g. at density 2.0 that is 16 px and 8
        // px.
        int padH = (int) (8 * density);
        int padV = (int) (4 * density);
        mLabel.setPadding(padH, padV, padH, padV);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8 dp end margin spaces the label away from the button.
        labelParams.setMargins(0, 0, padH, 0);
        addView(mLabel, labelParams);
        mFab = new FloatingActionButton(context);
        mFab.setSize(FloatingActionButton.SIZE_MINI);
        addView(mFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    SpeedDialActionItem getSpeedDialActionItem() {
        return mActionItem;
    }

    /**
     * Returns a builder seeded with the current item's values, so a caller can change a field and
     * create a new item.
     */
    public SpeedDialActionItem.Builder getSpeedDialActionItemBuilder() {
        return new SpeedDialActionItem.Builder(mActionItem);
    }

    public void setSpeedDialActionItem(SpeedDialActionItem actionItem) {
        mActionItem = actionItem;
        // The row takes the item's id, so a lookup by that id finds this row.
        setId(actionItem.getId());
        mFab.setImageResource(actionItem.getFabImageResource());
        // Colours left unset are skipped rather than reset, so a colour applied by an earlier item
        // stays when a later item leaves it unset.
        if (actionItem.getFabImageTintColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
            mFab.setColorFilter(actionItem.getFabImageTintColor(), PorterDuff.Mode.SRC_IN);
        }
        if (actionItem.getFabBackgroundColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
            ViewCompat.setBackgroundTintList(mFab, ColorStateList.valueOf(actionItem.getFabBackgroundColor()));
        }
        String label = actionItem.getLabel();
        mLabel.setText(label);
        // A null or empty label hides the text view, so the row shows only the button.
        mLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        if (actionItem.getLabelColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
            mLabel.setTextColor(actionItem.getLabelColor());
        }
        if (actionItem.getLabelBackgroundColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
            // A new rounded background with 4 dp corners in the label's background colour is made
            // on each call.
            GradientDrawable background = new GradientDrawable();
            background.setColor(actionItem.getLabelBackgroundColor());
            background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            mLabel.setBackgroundDrawable(background);
        }
    }

    /** The button and its label both report a click. */
    void setOnActionClickListener(View.OnClickListener listener) {
        mFab.setOnClickListener(listener);
        mLabel.setOnClickListener(listener);
    }
}
