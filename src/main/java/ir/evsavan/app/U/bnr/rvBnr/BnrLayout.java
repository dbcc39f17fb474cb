package ir.evsavan.app.U.bnr.rvBnr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner over a RecyclerView: one item per page, swiped sideways and snapped to a page; while
 * playing (from the start) it turns to the next page (after the last, the first) every four
 * seconds.
 */
public class BnrLayout extends FrameLayout {

    /**
     * Told the position and id of the banner the user tapped.
     */
    public interface OnBannerClickListener {
        void onBannerClick(int position, String id);
    }

    private static final long INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = (layoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(next);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BnrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // The View constructor calls this before the list exists when the layout sets it.
        if (recyclerView != null) recyclerView.setNestedScrollingEnabled(enabled);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoPlaying(boolean playing) {
        this.playing = playing;
        handler.removeCallbacks(turn);
        if (playing && isAttachedToWindow()) handler.postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlaying(playing);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
