/*
 * One reserved room in a user's reservation: id, title, amount, damage amount, cancel date and
 * extra persons.
 */
package ir.evsavan.app.Models.newModels.placeReserves.userReseves;

public class Rooms {
    public int id;
    public int amount;
    public String cancelDate;
    public int damageAmount;
    public int extraPersons;
    public String roomTitle;
}
