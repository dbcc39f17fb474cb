package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the welcome-screen library's settings, which can't be had here: the pages, their
 * default background, the fonts (asset paths) and whether the user may skip or swipe the screen
 * away.
 */
public class WelcomeConfiguration {

    /** STANDARD: a skip button at the start of the bottom bar, next (or done) at its end. */
    public enum BottomLayout { STANDARD }

    int defaultBackgroundColorResId;
    boolean canSkip = true;
    boolean swipeToDismiss;
    String titleTypefacePath;
    String descriptionTypefacePath;
    String skipButtonTypefacePath;
    String nextButtonTypefacePath;
    String doneButtonTypefacePath;
    final List<BasicPage> pages = new ArrayList<>();

    public static class Builder {
        private final WelcomeConfiguration configuration = new WelcomeConfiguration();

        public Builder(Context context) {
        }

        public Builder defaultBackgroundColor(int colorResId) {
            configuration.defaultBackgroundColorResId = colorResId;
            return this;
        }

        /** Swiping past the last page closes the screen as done. */
        public Builder swipeToDismiss(boolean swipeToDismiss) {
            configuration.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder canSkip(boolean canSkip) {
            configuration.canSkip = canSkip;
            return this;
        }

        public Builder defaultTitleTypefacePath(String path) {
            configuration.titleTypefacePath = path;
            return this;
        }

        public Builder defaultDescriptionTypefacePath(String path) {
            configuration.descriptionTypefacePath = path;
            return this;
        }

        public Builder skipButtonTypefacePath(String path) {
            configuration.skipButtonTypefacePath = path;
            return this;
        }

        public Builder nextButtonTypefacePath(String path) {
            configuration.nextButtonTypefacePath = path;
            return this;
        }

        public Builder doneButtonTypefacePath(String path) {
            configuration.doneButtonTypefacePath = path;
            return this;
        }

        /** STANDARD is the only layout there is. */
        public Builder bottomLayout(BottomLayout bottomLayout) {
            return this;
        }

        public Builder page(BasicPage page) {
            configuration.pages.add(page);
            return this;
        }

        public WelcomeConfiguration build() {
            return configuration;
        }
    }
}
