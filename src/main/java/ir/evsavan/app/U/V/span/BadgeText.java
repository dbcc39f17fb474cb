/*
 * Builds one spanned CharSequence. A ReplacementSpan covers the badge text and draws it as white
 * glyphs on a rounded box. The suffix is appended after a space, outside the span, so it takes the
 * style of the surrounding text. The span keeps the Builder itself and reads its colour, radius
 * and typeface each time it measures or draws, so setters called on the same builder after build()
 * still change badges already built.
 */
package ir.evsavan.app.U.V.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * A badge: the text in white on a rounded box of the background colour, followed by an optional
 * plain suffix (e.g. a score and the word for "score").
 */
public class BadgeText {

    private final CharSequence text;

    private BadgeText(Builder b) {
        SpannableStringBuilder s = new SpannableStringBuilder(b.text);
        // Set before the suffix is appended; as an EXCLUSIVE_EXCLUSIVE span it does not grow over
        // the appended text.
        s.setSpan(new BadgeSpan(b), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null or empty suffix adds nothing, not even the space.
        if (b.suffix != null && !b.suffix.isEmpty()) s.append(" ").append(b.suffix);
        text = s;
    }

    public CharSequence getText() {
        return text;
    }

    public static class Builder {
        /**
         * Empty by default, and setText maps null to empty, so the SpannableStringBuilder always
         * gets a string.
         */
        private String text = "";
        private String suffix;
        private int backgroundColor = Color.GRAY;
        private float cornerRadius;
        private Typeface typeface;

        /**
         * Corner radius in dp.
         */
        public Builder setCornerRadius(int radius) {
            // Converted with the system display density, e.g. 4dp on a density-2 screen becomes
            // 8px.
            cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text != null ? text : "";
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public BadgeText build() {
            return new BadgeText(this);
        }
    }

    private static class BadgeSpan extends ReplacementSpan {
        private final Builder b;

        BadgeSpan(Builder b) {
            this.b = b;
        }

        private float padding(Paint paint) {
            // A third of the text size on each side, e.g. 12px on a 36px paint.
            return paint.getTextSize() / 3;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The badge typeface is set only for measuring and the old one is put back, because
            // the paint is shared with the rest of the line.
            Typeface old = paint.getTypeface();
            if (b.typeface != null) paint.setTypeface(b.typeface);
            float width = paint.measureText(text, start, end);
            paint.setTypeface(old);
            // e.g. 50px of text on a 36px paint gives round(50 + 2 * 12) = 74.
            return Math.round(width + 2 * padding(paint));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int color = paint.getColor();
            Typeface old = paint.getTypeface();
            if (b.typeface != null) paint.setTypeface(b.typeface);
            // Measured the same way as in getSize, so the box matches the space the span reserved.
            float width = paint.measureText(text, start, end) + 2 * padding(paint);
            paint.setColor(b.backgroundColor);
            // The box fills the line from its top to its bottom.
            canvas.drawRoundRect(new RectF(x, top, x + width, bottom), b.cornerRadius, b.cornerRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, start, end, x + padding(paint), y, paint);
            // Colour and typeface are restored because the same paint goes on to draw the text
            // after the badge.
            paint.setColor(color);
            paint.setTypeface(old);
        }
    }
}
