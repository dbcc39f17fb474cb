/*
 * Holds a success flag, a label and a count, all set once by the constructor, with only the flag
 * exposed through a getter.
 */
package ir.brimerix.app.log.market;

public class StatusInfo {

    private boolean success;

    private String label;
    private int count;

    public StatusInfo(boolean success, String label, int count) {
        this.success = success;
        this.label = label;
        this.count = count;
    }

    public boolean isSuccess() {
        return success;
    }
}
