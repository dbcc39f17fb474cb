package ir.evsavan.app.all.map.osm;

import java.util.ArrayList;

/**
 * The friends known in this run of the app, in the order they were added.
 */
public class FriendStore {
    private static final ArrayList<Friend> friends = new ArrayList<>();

    public static ArrayList<Friend> getFriends() {
        return friends;
    }
}
