/*
 * An image view that swaps between two drawables on each tap and reports the new state to a
 * listener. The constructor reads both drawables from styled attributes, uses the built-in
 * liq_liked and liq_unliked drawables for any that are missing, and registers the button as its
 * own click listener. A tap goes through onClick, which flips the state with setLiked and then
 * calls the listener. A direct setLiked call only changes the field and the image.
 */
package ir.evsavan.liq;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ir.evsavan.app.R;

/**
 * A like button: a tap turns it on or off and tells the {@link OnLikeListener}; setLiked changes
 * the state without telling. It shows the liq_likeDrawable attribute when on and
 * liq_unlikeDrawable when off.
 */
public class Liqbtn extends ImageView implements View.OnClickListener {

    private Drawable mLikeDrawable;
    private Drawable mUnlikeDrawable;
    private boolean mLiked;
    private OnLikeListener mOnLikeListener;

    public Liqbtn(Context context) {
        this(context, null);
    }

    public Liqbtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Liqbtn);
        mLikeDrawable = a.getDrawable(R.styleable.Liqbtn_liq_likeDrawable);
        mUnlikeDrawable = a.getDrawable(R.styleable.Liqbtn_liq_unlikeDrawable);
        // Both drawables are read before recycle, because the TypedArray must not be used after it
        // is recycled.
        a.recycle();
        // A layout that leaves out either attribute still gets a drawable here, so
        // setImageDrawable is never passed null for that state.
        if (mLikeDrawable == null) {
            mLikeDrawable = getResources().getDrawable(R.drawable.liq_liked);
        }
        if (mUnlikeDrawable == null) {
            mUnlikeDrawable = getResources().getDrawable(R.drawable.liq_unliked);
        }
        setOnClickListener(this);
        // Starts off, and shows the unlike drawable at once because setLiked sets the image as
        // well as the field.
        setLiked(false);
    }

    @Override
    public void onClick(View v) {
        // A disabled button ignores the tap: the state does not change and the listener is not
        // called.
        if (!isEnabled()) {
            return;
        }
        // The state is flipped before the listener runs, so isLiked() inside liked or unLiked
        // already returns the new value.
        setLiked(!mLiked);
        if (mOnLikeListener != null) {
            if (mLiked) {
                mOnLikeListener.liked(this);
            } else {
                mOnLikeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        mOnLikeListener = likeListener;
    }

    public void setLiked(boolean status) {
        mLiked = status;
        setImageDrawable(mLiked ? mLikeDrawable : mUnlikeDrawable);
    }

    public boolean isLiked() {
        return mLiked;
    }
}
