/*
 * Forwards every candidate point that ZXing reports during decoding to a ViewfinderView, which
 * keeps a bounded list of them.
 */
package ir.evsavan.app.all.scanner.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultCallback implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint rawPoint) {
        viewfinderView.addPossibleResultPoint(rawPoint);
    }
}
