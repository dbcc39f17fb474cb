/*
 * A RelativeLayout counter with increment and decrement image buttons around a TxtVP that shows
 * the value. The constructor loads default drawables, then inflates item_counter_view and applies
 * styled attributes; the stroke attributes rebuild the background as a GradientDrawable border.
 * The displayed text is the only store of the count: increment, onClick and getCounterValue all
 * read it back, so it must hold an integer string before any click. Increments stop at maxValue,
 * set through setMaxInc, and a listener registered through setOnCounterChangeListener hears each
 * attempt.
 */
package ir.evsavan.app.U.V.CounterView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class IncDecView extends RelativeLayout implements View.OnClickListener {
    
    public static final String TAG = "IncDecView";
    
    /**
     * Pixel width stored by applyStrokeWidth; applyStrokeColor reuses it, or uses the stroke_width
     * dimen while it is 0.
     */
    private float strokeWidth;
    /**
     * Read with default 0, so 0 means no width was given and applyStrokeWidth is skipped.
     */
    private float strokeWidthAttr;//stroke width attribute
    /**
     * 0 means unset, so an explicit fully transparent black is also skipped.
     */
    private int strokeColor;
    /**
     * May be null; every callback is guarded by a null check.
     */
    private CounterListener listener;
    private ImageButton incButton;
    private ImageButton decButton;
    private TxtVP valueText;
    /**
     * Stays 0 until setMaxInc, and increments happen only while the value is below it, so each
     * increment before then is refused.
     */
    private int maxValue;
    private int count;

    //attributes

    private Drawable addIcon;
    /**
     * Defaults from loadDrawables; when attrs is non-null these are overwritten by the styled
     * values, null for an absent attribute, and only non-null ones are applied.
     */
    private Drawable removeIcon;
    private Drawable background;
    private Drawable buttonBackground;

    private String initialText;
    private int textColor;

    /**
     * Target of the background and border drawables.
     */
    private RelativeLayout rootView;

    public IncDecView(Context context, AttributeSet attrs) {
        super(context, attrs);

        count = 0;

        // Runs before initViews so that the attribute reads there replace the defaults rather than
        // the reverse.
        loadDrawables(context);

        initViews(context, attrs, 0);

    }



    /**
     * apply border to background if added
     * @param strokeWidth with in pixels (.setStroke() method takes pixel,not dp)
     */

    private IncDecView applyStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // A new drawable replaces the whole background, including one set from the background
        // attribute.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getDimen(R.dimen.inc_dec_counter_view_corner_radius));

        // The color here is fixed to darker_gray; the int cast truncates, so 2.7px gives a 2px
        // stroke.
        gd.setStroke((int) strokeWidth,
                getResources().getColor(android.R.color.darker_gray));

        if (rootView != null) {
            rootView.setBackgroundDrawable(gd);
        }
        return this;
    }



    /**
     * apply border color to background if added
     * @param strokeColor with in color int
     */
    private IncDecView applyStrokeColor(int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getDimen(R.dimen.inc_dec_counter_view_corner_radius));

        // Example: only a color attribute set, so strokeWidth is 0 and the stroke_width dimen
        // supplies the width.
        float strokeWidthToUse = strokeWidth == 0
                ? getDimen(R.dimen.inc_dec_counter_view_stroke_width)
                : this.strokeWidth;

        gd.setStroke((int) (strokeWidthToUse), strokeColor);

        if (rootView != null) {
            rootView.setBackgroundDrawable(gd);
        }
        return this;
    }



    /**
     * @param context used to retrieve drawables
     */
    private void loadDrawables(Context context) {
        addIcon = context.getResources().getDrawable(R.drawable.ic_add);
        removeIcon = context.getResources().getDrawable(R.drawable.ic_remove);
        buttonBackground = context.getResources().getDrawable(R.drawable.inc_dec_counter_view_button_background);
        background = context.getResources().getDrawable(R.drawable.inc_dec_counter_view_background);
    }



    /**
     * @param context used for inflater
     * @param defStyleAttr default resource style id
     */
    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaches the layout to this view, so the findViewById calls below can resolve its
        // children.
        inflate(context, R.layout.item_counter_view, this);

        rootView = (RelativeLayout) findViewById(R.id.root_view);

        valueText = (TxtVP) findViewById(R.id.item_counter_value);
        incButton = (ImageButton) findViewById(R.id.inc_button);
        decButton = (ImageButton) findViewById(R.id.dec_button);
        
        incButton.setOnClickListener(this);
        decButton.setOnClickListener(this);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IncDecView,
                    defStyleAttr, 0);

            // attribute indices within R.styleable.IncDecView
            try {
                // Positional indices; they must match the attribute order in the generated
                // styleable array, or values land in the wrong fields.
                addIcon = a.getDrawable(5);
                removeIcon = a.getDrawable(3);
                background = a.getDrawable(7);
                buttonBackground = a.getDrawable(4);
                // getDimension already converts to pixels, matching what setStroke takes.
                strokeWidthAttr = a.getDimension(1, 0f);
                strokeColor = a.getColor(0, 0);
                initialText = a.getString(6);
                textColor = a.getColor(2, 0);
                
            } catch (Exception e) {
                // A failure midway leaves the fields read so far, and the rest keep their previous
                // values.
                Log.i(TAG, "init: " + e.getLocalizedMessage());
            } finally {
                // Runs in finally so the TypedArray is released even after an exception.
                a.recycle();
            }
            
            
            //add custom icons if set
            
            if (addIcon != null) {
                incButton.setImageDrawable(addIcon);
            }
            if (removeIcon != null) {
                decButton.setImageDrawable(removeIcon);
            }
            if (background != null) {
                // setBackground exists only from API 16.
                if (Build.VERSION.SDK_INT < 16) {
                    rootView.setBackgroundDrawable(background);
                } else {
                    rootView.setBackground(background);
                }
            }
            if (buttonBackground != null) {
                incButton.setBackgroundDrawable(buttonBackground);
                // The same Drawable object is passed to both buttons.
                decButton.setBackgroundDrawable(buttonBackground);
            }
            // Runs after the background step, so a border replaces any background attribute.
            if (strokeWidthAttr != 0) {
                applyStrokeWidth(strokeWidthAttr);
            }
            // Example: width 3px and red given, so applyStrokeWidth draws gray at 3px, then this
            // call redraws red at the stored 3px.
            if (strokeColor != 0) {
                applyStrokeColor(strokeColor);
            }
            if (initialText != null) {
                valueText.setText(initialText);
            }
            if (textColor != 0) {
                valueText.setTextColor(textColor);
            }
        }
    }

    private float getDimen(int resource) {
        // Resource dimensions come back in pixels for the current density.
        return this.getContext().getResources().getDimension(resource);
    }

    /**
     * @return this view
     */
    public IncDecView setOnCounterChangeListener(CounterListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * increments the counter value while it is below the maximum
     * and notifies the listener
     */
    public void increment(){
    	
    	// Throws NumberFormatException when the text is not an integer, such as an empty string.
    	int currentValue = Integer.parseInt(valueText.getText().toString());

        // Example: max 5 and text "5", so nothing changes and the listener gets isMax true with
        // "5".
        boolean belowMax = currentValue < this.maxValue;
        if (belowMax) {
            ++currentValue;
            if (!decButton.isShown()) {
                valueText.setVisibility(VISIBLE);
                decButton.setVisibility(VISIBLE);
            }
            valueText.setText(String.valueOf(currentValue));
        }
        
        if (listener != null) {
            // Reports the text after any update, so the listener sees the new value.
            listener.onValueChanged(!belowMax, valueText.getText().toString());
        }
    }
    
    public String getCounterValue() {
        if (valueText != null) {
            String valueOfCountView = valueText.getText().toString();
            return valueOfCountView;
        }
        // Reached only when valueText is null.
        return "";
    }

    /**
     * when the value drops below 1 the value and the decrement button are hidden
     */
    @Override
    public void onClick(View v) {

        // Parsed once before the switch, so both buttons need a numeric text.
        int currentValue = Integer.parseInt(valueText.getText().toString());

        switch (v.getId()) {
            case R.id.dec_button:
                --currentValue;
                // Example: text "1" becomes 0, so the value and decrement button hide and can't be
                // clicked below zero.
                if (currentValue < 1) {
                    valueText.setVisibility(GONE);
                    decButton.setVisibility(GONE);
                }
                // Set even when hidden, so getCounterValue then returns "0".
                valueText.setText(String.valueOf(currentValue));
                if (listener != null)
                    listener.onDecremented(valueText.getText().toString());
                break;

            case R.id.inc_button:
            // Same rule as increment(): no change at or above maxValue, but the listener is still
            // told.
            boolean belowMax = currentValue < this.maxValue;
            if (belowMax) {
                ++currentValue;
                if (!decButton.isShown()) {
                    valueText.setVisibility(VISIBLE);
                    decButton.setVisibility(VISIBLE);
                }
                valueText.setText(String.valueOf(currentValue));
            }

                if (listener != null) {
                    listener.onValueChanged(!belowMax, valueText.getText().toString());
                }
            	
            break;
        }
    }

    /**
     * @param counterValue to set the counter's text value
     * also checks if the counter value is 0 then hides the value and the decrement button
     */
    public void setCounterValue(String counterValue) {
        if (valueText != null) {
            valueText.setText(counterValue);
            // Only the exact string "0" hides; "00" or "-1" takes the else branch and shows both
            // views.
            if (counterValue.equals("0")) {
            	// Checks the button's own visibility, so a hidden ancestor does not stop the hiding.
            	if (decButton.getVisibility() == GONE)
					return;
                valueText.setVisibility(GONE);
                decButton.setVisibility(GONE);
            }else{
                // Any other value, including negatives, makes both views visible again.
                valueText.setVisibility(VISIBLE);
                decButton.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * sets the counter's text without changing any visibility
     * @param counterValue to set the counter's text value
     */
    public void setCounterValue_(String counterValue) {
        if (valueText != null) {
            valueText.setText(counterValue);
        }
    }


    /**
     * maxValue is the highest reachable value: with 3, text "2" steps to "3" and then stays.
     */
    public void setMaxInc (int max){
    	this.maxValue = max;
    }
}
