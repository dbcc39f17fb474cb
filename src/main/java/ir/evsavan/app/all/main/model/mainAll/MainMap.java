/*
 * Empty class with no fields, so it carries no section data.
 */
package ir.evsavan.app.all.main.model.mainAll;

public class MainMap {

}
