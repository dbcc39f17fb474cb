/*
 * Declares no fields, so the travel section carries no data here.
 */
package ir.evsavan.app.all.main.model.mainAll;

public class MainTravel {

}
