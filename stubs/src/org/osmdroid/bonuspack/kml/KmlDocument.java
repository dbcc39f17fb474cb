package org.osmdroid.bonuspack.kml;

import java.util.HashMap;

/**
 * Stand-in for osmbonuspack's KML document, which can't be had here: it holds the document's
 * styles by id.
 */
public class KmlDocument {
    private final HashMap<String, StyleSelector> styles = new HashMap<>();
    private int lastStyleId;

    public HashMap<String, StyleSelector> getStyles() {
        return styles;
    }

    /** The style of that id, or null where the id is unknown or names no plain Style. */
    public Style getStyle(String styleId) {
        StyleSelector selector = styles.get(styleId);
        return selector instanceof Style ? (Style) selector : null;
    }

    /** Adds the style under a new id and returns the id. */
    public String addStyle(Style style) {
        String id = String.valueOf(++lastStyleId);
        styles.put(id, style);
        return id;
    }
}
