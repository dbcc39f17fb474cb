package ir.evsavan.app.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Carousel banner: pages from a PageAdapter in a ring, the centred page at 80% of the width with
 * its neighbours showing beside it; start() pages on by itself until stop().
 */
public class ZBanr extends FrameLayout {

    /**
     * position is 0 for the centred page and -1 / 1 for a page one place to the left / right.
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface PageChangeListener {
        void onPageSelected(int position);
    }

    private final CarouselView carousel;

    public ZBanr(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        carousel = new CarouselView.Builder().setScale(0.8f).setGap(gap).setOffscreenLimit(2).build(context);
        // The pages are fragments, which are placed into a container by its id.
        carousel.setId(View.generateViewId());
        addView(carousel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PageAdapter adapter) {
        carousel.setAdapter(adapter);
    }

    public void setPageTransformer(PageTransformer transformer) {
        carousel.setPageTransformer(false, transformer);
    }

    public void start() {
        carousel.startAutoScroll();
    }

    public void stop() {
        carousel.stopAutoScroll();
    }
}
