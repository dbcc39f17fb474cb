package ir.evsavan.app.U.bnr.transformer;

import android.view.View;

import ir.evsavan.app.banner.ZBanr;

/**
 * The centred page at full size; its neighbours shrink to 85% and fade to 60% as they move one
 * page away.
 */
public class BannerPageTransformer implements ZBanr.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.4f * distance);
    }
}
