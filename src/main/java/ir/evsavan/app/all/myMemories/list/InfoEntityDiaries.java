/*
 * Adds the id of the item whose diaries a tab lists to the common tab entity, and carries that id
 * through Parcel round trips.
 */
package ir.evsavan.app.all.myMemories.list;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the diaries screen, for the item whose diaries it lists (id).
 */
public class InfoEntityDiaries extends TabInfoEntity {
    private String id;

    public InfoEntityDiaries(String id, String singleType, String arrayAsString, int position, String tab) {
        super(singleType, arrayAsString, position, tab);
        this.id = id;
    }

    protected InfoEntityDiaries(Parcel in) {
        super(in);
        // The id is read after the parent's fields, matching writeToParcel, which writes it last;
        // changing the order on one side only would shift every value read back.
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }

    public static final Creator<InfoEntityDiaries> CREATOR = new Creator<InfoEntityDiaries>() {
        @Override
        public InfoEntityDiaries createFromParcel(Parcel in) {
            return new InfoEntityDiaries(in);
        }

        @Override
        public InfoEntityDiaries[] newArray(int size) {
            return new InfoEntityDiaries[size];
        }
    };
}
