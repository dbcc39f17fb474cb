package ir.evsavan.app.all.map.osm;

/**
 * A friend shown in the friends list, by name.
 */
public class Friend {
    private final String name;

    public Friend(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
