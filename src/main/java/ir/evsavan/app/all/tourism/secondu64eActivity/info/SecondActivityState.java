/*
 * Holds a text value and an int position through plain getters and setters, with no checks or
 * defaults beyond Java's null and zero.
 */
package ir.evsavan.app.all.tourism.secondu64eActivity.info;

public class SecondActivityState {
    private String text;
    private int position;

    public String getText() {
        return text;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setText(String text) {
        this.text = text;
    }

}
