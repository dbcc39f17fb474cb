/*
 * A Parcelable value object holding list and search state: ids, a title, selection and direction
 * flags, a position, type and filter strings, two string lists, a joined string and search text.
 * The Parcel constructor and writeToParcel must handle the fields in the same sequence, and
 * CREATOR rebuilds instances through that constructor. All fields have plain getters and setters,
 * with no checks or copying.
 */
package ir.evsavan.app.all.tourism.subTourism.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InfoEntityList implements Parcelable {

    private String id;
    private String categoryId;
    private String title;
    private boolean select;
    private int position;
    private String mainType;
    private String subType;
    private String filter;
    private boolean direction;
    /**
     * These lists start non-null because the Parcel constructor fills them in place with
     * readStringList rather than assigning new lists.
     */
    private ArrayList<String> tabsValues = new ArrayList<>();
    private ArrayList<String> tabsIdValues = new ArrayList<>();
    private String arrayAsString;
    private String searchText;

    public InfoEntityList() {
    }

    /**
     * searchText comes first here although it is the last field. Both lists are stored by
     * reference, so later changes the caller makes to them show through this object.
     */
    public InfoEntityList(String searchText, String id, String categoryId, String title, boolean select, int position, String mainType, String subType, String filter, boolean direction, ArrayList<String> tabsValues, ArrayList<String> tabsIdValues, String arrayAsString) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.select = select;
        this.position = position;
        this.mainType = mainType;
        this.subType = subType;
        this.filter = filter;
        this.direction = direction;
        this.tabsValues = tabsValues;
        this.tabsIdValues = tabsIdValues;
        this.arrayAsString = arrayAsString;
        this.searchText = searchText;
    }

    /**
     * The read order follows writeToParcel, not the field declarations: position is read before
     * select, then direction. Swapping any two reads shifts every later value.
     */
    protected InfoEntityList(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        title = in.readString();
        position = in.readInt();
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        select = in.readByte() != 0;
        direction = in.readByte() != 0;
        mainType = in.readString();
        subType = in.readString();
        filter = in.readString();
        // Fills the list created at its declaration; this is why those lists are initialized
        // there.
        in.readStringList(tabsValues);
        in.readStringList(tabsIdValues);
        arrayAsString = in.readString();
        searchText = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild an InfoEntityList from a Parcel or to allocate arrays
     * of them.
     */
    public static final Creator<InfoEntityList> CREATOR = new Creator<InfoEntityList>() {
        @Override
        public InfoEntityList createFromParcel(Parcel in) {
            return new InfoEntityList(in);
        }

        @Override
        public InfoEntityList[] newArray(int size) {
            return new InfoEntityList[size];
        }
    };

    public String getArrayAsString() {
        return arrayAsString;
    }

    public void setArrayAsString(String arrayAsString) {
        this.arrayAsString = arrayAsString;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public ArrayList<String> getTabsIdValues() {
        return tabsIdValues;
    }

    /**
     * Replaces the list reference. The list given here is then the one written by writeToParcel.
     */
    public void setTabsIdValues(ArrayList<String> tabsIdValues) {
        this.tabsIdValues = tabsIdValues;
    }

    public ArrayList<String> getTabsValues() {
        return tabsValues;
    }

    public void setTabsValues(ArrayList<String> tabsValues) {
        this.tabsValues = tabsValues;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(title);
        dest.writeInt(position);
        // Written as 1 or 0, which the constructor turns back into a boolean by testing for
        // non-zero.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (direction ? 1 : 0));
        dest.writeString(mainType);
        dest.writeString(subType);
        dest.writeString(filter);
        // The two lists are written in the same order the constructor reads them: tabsValues
        // first, then tabsIdValues.
        dest.writeStringList(tabsValues);
        dest.writeStringList(tabsIdValues);
        dest.writeString(arrayAsString);
        dest.writeString(searchText);
    }
}
