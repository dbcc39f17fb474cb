/*
 * Holds a profile header's image, title and des text.
 */
package ir.evsavan.app.Models.old;

public class SingleHeaderProfileModel {
    public String image;
    public String title;
    public String des;
}
