package ir.evsavan.speeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ir.evsavan.app.R;

/**
 * A main floating button that opens a column of labelled actions above it. A tap on the main
 * button goes to {@link OnChangeListener#onMainActionSelected()}, which returns true to keep the
 * dial as it is, false to open or close it. A picked action goes to
 * {@link OnActionSelectedListener#onActionSelected}, which returns true to keep the dial open,
 * false to close it.
 */
public class SpeedDialView extends LinearLayout {

    private final FloatingActionButton mMainFab;
    private final List<FabWithLabelView> mFabWithLabelViews = new ArrayList<>();
    private boolean mIsOpen;
    private OnChangeListener mOnChangeListener;
    private OnActionSelectedListener mOnActionSelectedListener;

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        mMainFab = new FloatingActionButton(context);
        mMainFab.setImageResource(R.drawable.speeddial_ic_add);
        mMainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChangeListener == null || !mOnChangeListener.onMainActionSelected()) {
                    toggle(!mIsOpen);
                }
            }
        });
        addView(mMainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public void close() {
        toggle(false);
    }

    public void setMainFabClosedBackgroundColor(int color) {
        ViewCompat.setBackgroundTintList(mMainFab, ColorStateList.valueOf(color));
    }

    /** Adds an action just above the main button, shown while the dial is open. */
    public FabWithLabelView addActionItem(SpeedDialActionItem actionItem) {
        final FabWithLabelView view = new FabWithLabelView(getContext());
        view.setSpeedDialActionItem(actionItem);
        view.setVisibility(mIsOpen ? VISIBLE : GONE);
        view.setOnActionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionSelectedListener == null
                        || !mOnActionSelectedListener.onActionSelected(view.getSpeedDialActionItem())) {
                    close();
                }
            }
        });
        mFabWithLabelViews.add(view);
        addView(view, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void clearActionItems() {
        for (FabWithLabelView view : mFabWithLabelViews) {
            removeView(view);
        }
        mFabWithLabelViews.clear();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setOnActionSelectedListener(OnActionSelectedListener onActionSelectedListener) {
        mOnActionSelectedListener = onActionSelectedListener;
    }

    private void toggle(boolean open) {
        if (mIsOpen == open) {
            return;
        }
        mIsOpen = open;
        for (FabWithLabelView view : mFabWithLabelViews) {
            view.setVisibility(open ? VISIBLE : GONE);
        }
        // the plus turns into a cross while open
        mMainFab.setRotation(open ? 45f : 0f);
        if (mOnChangeListener != null) {
            mOnChangeListener.onToggleChanged(open);
        }
    }

    public interface OnChangeListener {
        /** @return true to keep the dial as it is, false to open or close it */
        boolean onMainActionSelected();

        void onToggleChanged(boolean isOpen);
    }

    public interface OnActionSelectedListener {
        /** @return true to keep the dial open, false to close it */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }
}
