package ir.evsavan.app.all.map.osm;

/**
 * A friend shown in FriendsActivity's list, by name.
 */
public class Friend
{
    public final String name;

    public Friend(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
