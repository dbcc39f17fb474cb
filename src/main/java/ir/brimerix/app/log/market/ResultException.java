/*
 * An exception that carries a MyketResult. Every constructor funnels into the last one, which uses
 * the result's message as the exception text and keeps the result for getResult.
 */
package ir.brimerix.app.log.market;

public class ResultException extends Exception {
    MyketResult result;

    public ResultException(int response, String message) {
        this(new MyketResult(response, message));
    }

    public ResultException(int response, String message, Exception cause) {
        this(new MyketResult(response, message), cause);
    }

    public ResultException(MyketResult r) {
        this(r, null);
    }

    public ResultException(MyketResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public MyketResult getResult() {
        return result;
    }
}
