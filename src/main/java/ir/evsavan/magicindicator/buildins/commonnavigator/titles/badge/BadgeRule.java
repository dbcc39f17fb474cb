package ir.evsavan.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Places a badge's edge at an anchor plus an offset in pixels.
 */
public class BadgeRule {

    final BadgeAnchor mAnchor;
    final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }
}
