/*
 * Holds one speed-dial action as a value with final fields, built through its nested Builder. The
 * builder fixes the id and icon in its constructor. It takes the label and colours through
 * chainable setters, and create copies every field into a new item. The copying Builder
 * constructor lets a caller make a changed item from an existing one.
 */
package ir.evsavan.speeddial;

/**
 * One action of a {@link SpeedDialView}: an id, an icon, a label and their colours. Colours left
 * at {@link #RESOURCE_NOT_SET} keep the button's defaults.
 */
public class SpeedDialActionItem {

    /**
     * Integer.MIN_VALUE marks a colour as unset. Because it is also an ordinary int, the colour
     * with exactly those bits cannot be chosen, since it reads as unset.
     */
    public static final int RESOURCE_NOT_SET = Integer.MIN_VALUE;

    private final int mId;
    private final int mFabImageResource;
    private final String mLabel;
    private final int mFabBackgroundColor;
    private final int mFabImageTintColor;
    private final int mLabelColor;
    private final int mLabelBackgroundColor;

    /**
     * The constructor is private, so items can be made only through Builder.create.
     */
    private SpeedDialActionItem(Builder builder) {
        mId = builder.mId;
        mFabImageResource = builder.mFabImageResource;
        mLabel = builder.mLabel;
        mFabBackgroundColor = builder.mFabBackgroundColor;
        mFabImageTintColor = builder.mFabImageTintColor;
        mLabelColor = builder.mLabelColor;
        mLabelBackgroundColor = builder.mLabelBackgroundColor;
    }

    public int getId() {
        return mId;
    }

    int getFabImageResource() {
        return mFabImageResource;
    }

    String getLabel() {
        return mLabel;
    }

    int getFabBackgroundColor() {
        return mFabBackgroundColor;
    }

    int getFabImageTintColor() {
        return mFabImageTintColor;
    }

    int getLabelColor() {
        return mLabelColor;
    }

    int getLabelBackgroundColor() {
        return mLabelBackgroundColor;
    }

    public static class Builder {
        /**
         * The id and icon are fixed when the builder is made; every other field can be changed
         * before create.
         */
        private final int mId;
        private final int mFabImageResource;
        private String mLabel;
        /**
         * Colours start unset, so only the colours a caller sets replace the view's defaults.
         */
        private int mFabBackgroundColor = RESOURCE_NOT_SET;
        private int mFabImageTintColor = RESOURCE_NOT_SET;
        private int mLabelColor = RESOURCE_NOT_SET;
        private int mLabelBackgroundColor = RESOURCE_NOT_SET;

        /**
         * The label starts null here, which hides the label view once the item is shown.
         */
        public Builder(int id, int fabImageResource) {
            mId = id;
            mFabImageResource = fabImageResource;
        }

        /** Starts from a copy of an item. */
        public Builder(SpeedDialActionItem item) {
            // Reads the item's private fields directly, which Java allows because Builder is
            // nested in the same class.
            mId = item.mId;
            mFabImageResource = item.mFabImageResource;
            mLabel = item.mLabel;
            mFabBackgroundColor = item.mFabBackgroundColor;
            mFabImageTintColor = item.mFabImageTintColor;
            mLabelColor = item.mLabelColor;
            mLabelBackgroundColor = item.mLabelBackgroundColor;
        }

        /**
         * Each setter returns the builder so calls can be chained before create.
         */
        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder setFabBackgroundColor(int color) {
            mFabBackgroundColor = color;
            return this;
        }

        public Builder setFabImageTintColor(int color) {
            mFabImageTintColor = color;
            return this;
        }

        public Builder setLabelColor(int color) {
            mLabelColor = color;
            return this;
        }

        public Builder setLabelBackgroundColor(int color) {
            mLabelBackgroundColor = color;
            return this;
        }

        /**
         * Each call makes a new item, so one builder can produce several items, and later setter
         * calls do not change items already made.
         */
        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
