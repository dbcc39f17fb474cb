/*
 * Gson model for one list entry: the annotations map short JSON keys onto readable public fields,
 * while the image stays an unparsed JsonObject.
 */
package ir.evsavan.app.all.ListPages;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class ListPageItem {

    @SerializedName("a")
    public String subtitle;
    @SerializedName("b")
    public String link;
    @SerializedName("image")
    public JsonObject image;
    @SerializedName("d")
    public int categoryId;
    @SerializedName("e")
    public int type;
    @SerializedName("f")
    public int sortOrder;
    @SerializedName("g")
    public int status;
    @SerializedName("h")
    public String title;

}
