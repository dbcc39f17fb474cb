/*
 * A SpannableString whose text and spans are all fixed when build() runs. Each property that was
 * set becomes one span over the whole text, and unset ones add none, so the text otherwise keeps
 * the style of wherever it is placed. Many Builder setters, and all three getters, are aliases
 * that call one method or return the object itself. A private MetricAffectingSpan applies the font
 * family and letter spacing to both measuring and drawing.
 */
package ir.evsavan.app.U.V.span;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

/**
 * A styled piece of text: the text (with any appended parts, each after a space) in one colour,
 * size (sp), style (Typeface.BOLD, ITALIC...), font and letter spacing, for TextUtils.concat.
 * The builder answers to the several names the screens call its setters by.
 */
public class TextStyleBuilder extends SpannableString {

    private TextStyleBuilder(Builder b) {
        super(b.text);
        int end = length();
        if (b.color != null) setSpan(new ForegroundColorSpan(b.color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Rounded to whole units and scaled by display density (the true flag), e.g. 14.6 becomes
        // 15; a size of 0 or less adds no span.
        if (b.size > 0) setSpan(new AbsoluteSizeSpan(Math.round(b.size), true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // NORMAL is 0, so only a non-normal style adds a StyleSpan.
        if (b.style != Typeface.NORMAL) setSpan(new StyleSpan(b.style), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One FontSpan carries both the font and the spacing, and it is added if either of them is
        // set.
        if (b.typeface != null || b.spacing != 0) setSpan(new FontSpan(b.typeface, b.spacing), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * getText, toText and toCharSequence all return this object, which is already a CharSequence.
     */
    public CharSequence getText() {
        return this;
    }

    public CharSequence toText() {
        return this;
    }

    public CharSequence toCharSequence() {
        return this;
    }

    public static class Builder {
        private String text = "";
        /**
         * Boxed so that null means unset; any int, even 0, counts as a real colour.
         */
        private Integer color;
        /**
         * 0 means no size span is added.
         */
        private float size;
        private int style = Typeface.NORMAL;
        private Typeface typeface;
        private float spacing;

        public Builder setText(String text) {
            // Null becomes empty, so the constructor never gets a null string.
            this.text = text != null ? text : "";
            return this;
        }

        public Builder text(String text) {
            return setText(text);
        }

        /**
         * The text is the count, e.g. of unread messages.
         */
        public Builder setCount(int count) {
            // Replaces any earlier text, e.g. 7 becomes "7".
            return setText(String.valueOf(count));
        }

        public Builder append(String part) {
            // Always joins with one space, even when the text is still empty, e.g. append("km") on
            // empty text gives " km".
            text = text + " " + part;
            return this;
        }

        public Builder appendText(String part) {
            return append(part);
        }

        public Builder setTextColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setColor(int color) {
            return setTextColor(color);
        }

        public Builder color(int color) {
            return setTextColor(color);
        }

        public Builder textColor(int color) {
            return setTextColor(color);
        }

        /**
         * Text size in sp.
         */
        public Builder setTextSize(float size) {
            this.size = size;
            return this;
        }

        public Builder textSize(float size) {
            return setTextSize(size);
        }

        public Builder setSize(int size) {
            // The int is widened to float and stored in the same field as setTextSize.
            return setTextSize(size);
        }

        public Builder size(int size) {
            return setTextSize(size);
        }

        /**
         * A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
         */
        public Builder setTextStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setStyle(int style) {
            return setTextStyle(style);
        }

        public Builder style(int style) {
            return setTextStyle(style);
        }

        public Builder setType(int style) {
            return setTextStyle(style);
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            return setTypeface(typeface);
        }

        /**
         * Extra space between letters, in tenths of the text size.
         */
        public Builder spacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public TextStyleBuilder build() {
            return new TextStyleBuilder(this);
        }
    }

    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final float spacing;

        FontSpan(Typeface typeface, float spacing) {
            this.typeface = typeface;
            this.spacing = spacing;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // The same changes are applied when measuring and when drawing, so the measured width
            // matches what is drawn.
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            if (typeface != null) {
                // Keeps any bold or italic style already on the paint, e.g. from a StyleSpan,
                // while changing the font family.
                int style = paint.getTypeface() != null ? paint.getTypeface().getStyle() : Typeface.NORMAL;
                paint.setTypeface(Typeface.create(typeface, style));
            }
            // setLetterSpacing takes ems, so spacing 1 gives 0.1em.
            if (spacing != 0) paint.setLetterSpacing(spacing / 10f);
        }
    }
}
