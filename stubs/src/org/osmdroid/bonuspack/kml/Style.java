package org.osmdroid.bonuspack.kml;

/** Stand-in for osmbonuspack's KML style, which can't be had here. */
public class Style extends StyleSelector {
}
