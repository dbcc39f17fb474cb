/*
 * Response wrapper holding a Tp_ModelTwo page of packages under data.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_ModelMainRootL {
    private Tp_ModelTwo data;

    public Tp_ModelTwo getData() {
        return data;
    }
}
