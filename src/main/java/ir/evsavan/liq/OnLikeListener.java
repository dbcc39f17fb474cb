package ir.evsavan.liq;

/**
 * Told when the user turns a {@link Liqbtn} on (liked) or off (unLiked).
 */
public interface OnLikeListener {
    void liked(Liqbtn likeButton);

    void unLiked(Liqbtn likeButton);
}
