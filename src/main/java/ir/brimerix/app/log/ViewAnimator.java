package ir.brimerix.app.log;

import android.view.View;

/**
 * Slides a bar out of sight and back, by the given distance, as lists scroll or pages change.
 */
public class ViewAnimator {

    private static final long DURATION = 250;

    /**
     * show moves the view back to its place; otherwise it moves down by distance, or up when
     * fromTop is set (a bar at the top of the screen).
     */
    public static void slideView(View view, boolean show, int distance, boolean fromTop) {
        if (view == null) return;
        float target = show ? 0 : (fromTop ? -distance : distance);
        view.animate().cancel();
        view.animate().translationY(target).setDuration(DURATION).start();
    }
}
