/*
 * Binds the activity's speed-dial button, tab indicator and view pager by id, and releases them on
 * unbind. Each lookup throws if the view is missing or has another type. unbind() throws if called
 * a second time, since it clears the stored target first.
 */
package ir.evsavan.app.all.myPlaces;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavan.app.R;
import ir.evsavan.magicindicator.MagicIndicator;
import ir.evsavan.speeddial.SpeedDialView;

public class MyPlacesActivity_ViewBinding implements Unbinder {
  private MyPlacesActivity target;

  public MyPlacesActivity_ViewBinding(MyPlacesActivity target, View source) {
    this.target = target;

    target.mSpeedDialView = Utils.findRequiredViewAsType(source, R.id.speedDial, "field 'mSpeedDialView'", SpeedDialView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPlacesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedDialView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
