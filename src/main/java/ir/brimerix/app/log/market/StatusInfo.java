package ir.brimerix.app.log.market;

/**
 * Holds whether an update is available, a label and a count. Only the update flag has a getter.
 */
public class StatusInfo {

    private boolean success;

    private String label;
    private int count;

    public StatusInfo(boolean success, String label, int count) {
        this.success = success;
        this.label = label;
        this.count = count;
    }

    public boolean isUpdateAvailable() {
        return success;
    }
}
