package ir.evsavan.app.U.bnr.rvBnr.listener;

/**
 * Told the position of the banner item the user tapped.
 */
public interface BannerItemClickListener {
    void onItemClick(int position);
}
