package ir.evsavan.app.all.map.osm;

import java.util.ArrayList;

/**
 * The friends FriendsActivity lists; a row's position is its index here.
 */
public class FriendStore
{
    private static final ArrayList<Friend> friends = new ArrayList<>();

    public static ArrayList<Friend> getFriends()
    {
        return friends;
    }
}
