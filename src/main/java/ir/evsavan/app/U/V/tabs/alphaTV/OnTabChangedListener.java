package ir.evsavan.app.U.V.tabs.alphaTV;

/**
 * Told the index of the tab the user tapped in an AlphaTIndicator.
 */
public interface OnTabChangedListener {
    void onTabChanged(int position);
}
