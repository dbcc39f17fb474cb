package ir.evsavan.app.banner;

import android.support.v4.app.Fragment;

/**
 * A page placed in the carousel: its adapter position, its neighbours' positions in the ring,
 * its left edge and the fragment showing it.
 */
class PageItem {
    int position;
    int leftPosition;
    int rightPosition;
    int offset;
    Fragment page;
}
