package com.stephentuso.welcome;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the welcome-screen library's activity, which can't be had here: it pages through
 * the pages of {@link #configuration()} with a skip button and a next button that reads "Done" on
 * the last page; done, skip or swiping past the last page (where allowed) closes it for good.
 */
public abstract class WelcomeActivity extends Activity {
    private WelcomeConfiguration config;
    private ViewPager pager;
    private Button next;

    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = configuration();
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.pages.size() + (config.swipeToDismiss ? 1 : 0);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = position < config.pages.size() ? pageView(config.pages.get(position)) : new View(WelcomeActivity.this);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                Object image = page.getTag();
                if (image instanceof ImageView) {
                    ((ImageView) image).setTranslationX(-position * page.getWidth() / 2);
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == config.pages.size()) {
                    complete();
                }
                showNextText();
            }
        });

        Button skip = button("Skip", config.skipButtonTypefacePath);
        skip.setVisibility(config.canSkip ? View.VISIBLE : View.INVISIBLE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        next = button("", null);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPage()) {
                    complete();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        showNextText();

        // Only the skip and next buttons are shown here, with no page indicator dots, unlike the
        // library's activity, which shows an indicator by default.
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private boolean isLastPage() {
        return pager.getCurrentItem() >= config.pages.size() - 1;
    }

    private void showNextText() {
        next.setText(isLastPage() ? "Done" : "Next");
        next.setTypeface(typeface(isLastPage() ? config.doneButtonTypefacePath : config.nextButtonTypefacePath));
    }

    /**
     * Back is not handled in this stub, so the platform's default finishes the activity without
     * calling WelcomeHelper.markCompleted; the library's activity by default steps back one page
     * instead.
     */
    private void complete() {
        WelcomeHelper.markCompleted(this);
        finish();
    }

    private View pageView(BasicPage page) {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        int color = page.backgroundColorResId != 0 ? page.backgroundColorResId : config.defaultBackgroundColorResId;
        if (color != 0) {
            view.setBackgroundColor(getResources().getColor(color));
        }
        ImageView image = new ImageView(this);
        image.setImageResource(page.drawableResId);
        view.addView(image);
        if (page.parallax) {
            view.setTag(image);
        }
        view.addView(text(page.title, 24, config.titleTypefacePath));
        view.addView(text(page.description, 16, config.descriptionTypefacePath));
        return view;
    }

    private TextView text(String text, int sizeSp, String typefacePath) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 16, 32, 16);
        view.setTypeface(typeface(typefacePath));
        return view;
    }

    private Button button(String text, String typefacePath) {
        Button button = new Button(this);
        button.setText(text);
        button.setTypeface(typeface(typefacePath));
        return button;
    }

    /** The font at that asset path, or null (the default font) where there is none. */
    private Typeface typeface(String path) {
        if (path == null) return null;
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
