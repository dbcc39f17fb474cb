package ir.evsavan.app.all.scanner.config;

/**
 * How the scanner looks and reacts: colour resources of the frame corners, the frame line around
 * the framing rect (-1: none) and the moving scan line; whether to beep and vibrate on a result,
 * and whether to offer the flash light and the album.
 */
public class ScanConfig {
    private boolean playBeep = true;
    private boolean vibrate = true;
    private boolean showFlashLight = true;
    private boolean showAlbum = true;
    private int cornerColor = android.R.color.white;
    private int frameLineColor = -1;
    private int scanLineColor = android.R.color.white;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    /** The frame line's colour resource, or -1 for no frame line. */
    public int getBorderColor() {
        return frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    /** The scan line's colour resource. */
    public int getLaserColor() {
        return scanLineColor;
    }
}
