/*
 * Wraps a list of GetAllUserDiaries groups with a status code and a text field named massage.
 */
package ir.evsavan.app.Models.newModels.diaries.getAllUserDiaries;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class UserDiaries {
    public List<GetAllUserDiaries> data;
    public String massage;
    public int status;
}
