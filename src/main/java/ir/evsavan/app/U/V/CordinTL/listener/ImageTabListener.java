/*
 * Callback contract that receives an ImageView along with its TabLayout.Tab.
 */
package ir.evsavan.app.U.V.CordinTL.listener;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

public interface ImageTabListener {
  void onTabBound(ImageView imageView, TabLayout.Tab tab);
}
