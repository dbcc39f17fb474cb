/*
 * Callback contract whose three methods each receive a TabLayout.Tab on selection, unselection or
 * reselection.
 */
package ir.evsavan.app.U.V.CordinTL.listener;

import android.support.design.widget.TabLayout;

public interface TabStateListener {
  void onTabSelected(TabLayout.Tab tab);
  void onTabUnselected(TabLayout.Tab tab);
  void onTabReselected(TabLayout.Tab tab);
}
