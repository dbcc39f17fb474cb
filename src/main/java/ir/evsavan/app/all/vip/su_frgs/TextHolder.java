/*
 * Mutable holder for one String, exposed as a field and through accessors.
 */
package ir.evsavan.app.all.vip.su_frgs;

public class TextHolder {
    public String value;
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
