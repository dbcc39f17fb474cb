/*
 * Holds a count together with a list of UserResevesData reservation entries.
 */
package ir.evsavan.app.Models.newModels.placeReserves.userReseves;

import java.util.List;

public class DataUserReseves {
    public int count;
    public List<UserResevesData> data;
}
