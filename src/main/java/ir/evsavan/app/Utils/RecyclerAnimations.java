/*
 * Animates a list item's view sliding into place. It starts 200 pixels below when isDown is true,
 * or 200 above otherwise, and moves to translationY 0 over 500 ms.
 */
package ir.evsavan.app.Utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;

public class RecyclerAnimations {


    public static void animateSlide(RecyclerView.ViewHolder holder, boolean isDown) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", isDown ? 200 : -200, 0);
        animatorTranslateY.setDuration(500);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

}
