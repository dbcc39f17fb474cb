/*
 * Puts a WheelView of eight colour drawables at 400 by 400 pixels and taps it twice. The click and
 * selected listeners append to one shared list, so the test checks the exact order of their calls.
 * The main looper is idled between taps so the wheel's turn can finish before the next touch.
 */
package ir.evsavan.app.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Both listeners append here, and the final toString fixes their order and count.
     */
    private final List<String> reports = new ArrayList<>();

    @Test
    public void tappedItemIsReportedAndTurnedToTheTop() {
        final List<Drawable> items = new ArrayList<>();
        // Each item is a distinct ColorDrawable object, so the selected listener can compare the
        // drawable it gets with items.get(position) by identity.
        for (int i = 0; i < 8; i++) items.add(new ColorDrawable(Color.rgb(30 * i, 0, 0)));
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        wheel.setAdapter(new ListWheelAdapter<Drawable>(items) {
            @Override
            public Drawable getDrawable(int position) {
                return items.get(position);
            }
        });
        wheel.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
            @Override
            public void onWheelItemClick(WheelView parent, int position, boolean isSelected) {
                reports.add("click " + position + " " + isSelected);
            }
        });
        wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position) {
                reports.add("selected " + position + " " + (itemDrawable == items.get(position)));
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // A 400 by 400 layout puts the wheel's centre at (200, 200). The point (40, 200) then lies
        // on the left edge and (200, 40) at the top.
        wheel.layout(0, 0, 400, 400);

        // Item 0 stands at the top and the items follow counterclockwise, a quarter turn apart
        // every two items: item 2 is at the left edge.
        tap(wheel, 40, 200);
        // Lets the wheel finish turning the tapped item 2 to the top, which produces the "selected
        // 2 true" report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the turn, item 2 sits at the top, so this tap reports it as already selected.
        tap(wheel, 200, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("[click 2 false, selected 2 true, click 2 true]", reports.toString());
    }

    private static void tap(View view, float x, float y) {
        // Sends a down and an up at the same point, 50 ms apart, with no move in between, which
        // the wheel takes as a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
