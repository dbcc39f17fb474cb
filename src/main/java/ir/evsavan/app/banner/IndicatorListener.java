package ir.evsavan.app.banner;

/**
 * A page indicator under the carousel: told the number of pages and the current one.
 */
interface IndicatorListener {
    void setCount(int count);

    void setSelectPosition(int position);
}
