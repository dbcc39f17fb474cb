package com.stephentuso.welcome;

/**
 * Stand-in for the welcome-screen library's page, which can't be had here: an image above a title
 * and a description, on a background colour.
 */
public class BasicPage {
    final boolean parallax;
    final int drawableResId;
    final String title;
    final String description;
    int backgroundColorResId;

    /** With parallax the image moves slower than the page while swiping. */
    public BasicPage(boolean parallax, int drawableResId, String title, String description) {
        this.parallax = parallax;
        this.drawableResId = drawableResId;
        this.title = title;
        this.description = description;
    }

    public BasicPage background(int colorResId) {
        backgroundColorResId = colorResId;
        return this;
    }
}
