package ir.evsavan.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title; it is a View.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager moves: this title's share of the selection grows to enterPercent. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** While the pager moves: this title has lost leavePercent of the selection. */
    void onLeave(int index, int totalCount, float leavePercent);
}
