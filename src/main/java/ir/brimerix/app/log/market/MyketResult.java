/*
 * Pairs a numeric response code with a readable message built once in the constructor, and a code
 * of 0 counts as success.
 */
package ir.brimerix.app.log.market;

public class MyketResult {
    int code;
    String message;

    public MyketResult(int code, String message) {
        this.code = code;
        // A null or blank message uses the description alone. Otherwise, for example, "timeout"
        // becomes "timeout (response: " plus the description plus ")".
        if (message == null || message.trim().length() == 0) {
            this.message = ResponseCodes.describe(code);
        } else {
            this.message = message + " (response: " + ResponseCodes.describe(code) + ")";
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String toString() {
        return "MyketResult: " + getMessage();
    }
}
