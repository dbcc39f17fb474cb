package ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Where a badge is placed from: an edge of the inner title's content (its text).
 */
public enum BadgeAnchor {
    CONTENT_LEFT,
    CONTENT_TOP
}
