/*
 * Listener that receives the changed WheelView, its section position and a userSelected flag.
 */
package ir.evsavan.app.all.main.adapter.callback;

import ir.evsavan.app.wheel.WheelView;

public interface WheelCallback {
    void onWheelChanged(WheelView wheelView, int sectionPos, boolean userSelected);
}
