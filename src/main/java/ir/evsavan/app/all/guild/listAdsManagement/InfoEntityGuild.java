package ir.evsavan.app.all.guild.listAdsManagement;

import android.os.Parcel;

import ir.evsavan.app.all.main.model.TabInfoEntity;

/**
 * One tab page of the guild's advertisement lists: the tab title is its key, and mainType picks the
 * list that the page fetches.
 */
public class InfoEntityGuild extends TabInfoEntity {
    private String mainType;

    public InfoEntityGuild(String key, String arrayAsString, int position, String mainType) {
        super(key, arrayAsString, position, key);
        this.mainType = mainType;
    }

    protected InfoEntityGuild(Parcel in) {
        super(in);
        mainType = in.readString();
    }

    public String getMainType() {
        return mainType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mainType);
    }

    public static final Creator<InfoEntityGuild> CREATOR = new Creator<InfoEntityGuild>() {
        @Override
        public InfoEntityGuild createFromParcel(Parcel in) {
            return new InfoEntityGuild(in);
        }

        @Override
        public InfoEntityGuild[] newArray(int size) {
            return new InfoEntityGuild[size];
        }
    };
}
