/*
 * Callback contract that receives a RecyclerViewBannerNormal together with the TabLayout.Tab it is
 * paired with.
 */
package ir.evsavan.app.U.V.CordinTL.listener;

import android.support.design.widget.TabLayout;

import ir.evsavan.app.U.bnr.rvBnr.RecyclerViewBannerNormal;

public interface BannerTabListener {
  void onTabBound(RecyclerViewBannerNormal rv, TabLayout.Tab tab);
}
