/*
 * Holds one dialog entry: id, title, des, duration and a status flag.
 */
package ir.evsavan.app.Models;

public class DialogsModel {
    public String id;
    public String title;
    public String des;
    public String duration;
    public boolean status;
}
