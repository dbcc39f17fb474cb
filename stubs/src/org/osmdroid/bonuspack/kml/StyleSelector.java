package org.osmdroid.bonuspack.kml;

/** Stand-in for osmbonuspack's KML style selector, which can't be had here: what a style id names. */
public abstract class StyleSelector {
}
