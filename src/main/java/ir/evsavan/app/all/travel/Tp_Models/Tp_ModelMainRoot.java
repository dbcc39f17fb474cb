/*
 * Response wrapper: a Tp_ModelMain payload under data, plus a message.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_ModelMainRoot {
    private Tp_ModelMain data;
    private String message;

    public Tp_ModelMain getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
