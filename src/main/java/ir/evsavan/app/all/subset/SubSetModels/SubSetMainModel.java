/*
 * Holds one subset summary under a data field, read through getData.
 */
package ir.evsavan.app.all.subset.SubSetModels;

public class SubSetMainModel {
    private SubSetSubMainModel data;

    public SubSetSubMainModel getData() {
        return data;
    }
}
