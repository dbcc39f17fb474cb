/*
 * Callback contract that receives an imgzmoveView together with the TabLayout.Tab it is paired
 * with.
 */
package ir.evsavan.app.U.V.CordinTL.listener;

import android.support.design.widget.TabLayout;

import ir.evsavan.imgzmove.imgzmoveView;

public interface ImgzmoveTabListener {
  void onTabBound(imgzmoveView imageView, TabLayout.Tab tab);
}
