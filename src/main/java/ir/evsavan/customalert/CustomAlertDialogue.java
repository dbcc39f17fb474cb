package ir.evsavan.customalert;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ir.evsavan.app.R;

/**
 * One dialog for several styles: a selector or action sheet (a list of items, destructive ones in
 * red, at the bottom), a dialogue (title, message, two buttons) and login/input forms (text fields
 * whose values the positive button hands back). Given the window's decor view, it lays a blurred
 * copy of the screen behind itself. The last one built is reachable through getInstance().
 */
public class CustomAlertDialogue extends Dialog {

    public enum Style {SELECTOR, LOGIN, DIALOGUE, ACTIONSHEET, INPUT}

    public interface PositiveClickListener {
        void onClick(View view, Dialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(View view, Dialog dialog);
    }

    public interface FooterClickListener {
        void onClick(View view, Dialog dialog);
    }

    public interface InputClickListener {
        void onClick(View view, Dialog dialog, ArrayList<String> inputs);
    }

    private static CustomAlertDialogue instance;
    private static final int BLUR_SCALE = 8;

    private final ArrayList<EditText> inputs = new ArrayList<>();

    public static CustomAlertDialogue getInstance() {
        return instance;
    }

    private static void releaseOnDestroy(final Activity activity, final CustomAlertDialogue dialog) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) return;
                if (instance == dialog) instance = null;
                app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    private CustomAlertDialogue(final Builder b) {
        super(b.activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customalert_layout);
        setCancelable(b.cancelable);
        boolean list = b.style == Style.SELECTOR || b.style == Style.ACTIONSHEET;
        setText(R.id.customalert_title, b.title, b.titleColor, null);
        setText(R.id.customalert_message, b.message, 0, null);
        if (b.style == Style.LOGIN || b.style == Style.INPUT) {
            LinearLayout box = (LinearLayout) findViewById(R.id.customalert_inputs);
            addInputs(box, b.inputHints, b.inputTexts, false);
            addInputs(box, b.extraInputHints, b.extraInputTexts, true);
        }
        if (list) {
            showItems(b);
        }
        Button footer = (Button) setText(R.id.customalert_footer, list ? b.footerText : null, 0, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.onFooter != null) b.onFooter.onClick(v, CustomAlertDialogue.this);
            }
        });
        Button positive = (Button) setText(R.id.customalert_positive, list ? null : b.positiveText, b.positiveColor, b.positiveTypeface);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.onInput != null && (b.style == Style.LOGIN || b.style == Style.INPUT)) {
                    ArrayList<String> values = new ArrayList<>();
                    for (EditText input : inputs) values.add(input.getText().toString());
                    b.onInput.onClick(v, CustomAlertDialogue.this, values);
                } else if (b.onPositive != null) {
                    b.onPositive.onClick(v, CustomAlertDialogue.this);
                }
            }
        });
        Button negative = (Button) setText(R.id.customalert_negative, list ? null : b.negativeText, b.negativeColor, b.negativeTypeface);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.onNegative != null) b.onNegative.onClick(v, CustomAlertDialogue.this);
            }
        });
        Window window = getWindow();
        window.setGravity(list ? Gravity.BOTTOM : Gravity.CENTER);
        Bitmap backdrop = blur(b.decorView);
        if (backdrop != null) {
            window.setBackgroundDrawable(new BitmapDrawable(b.activity.getResources(), backdrop));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout) findViewById(R.id.customalert_root)).setGravity(list ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private View setText(int id, String text, int colorRes, Typeface typeface) {
        TextView view = (TextView) findViewById(id);
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        }
        view.setText(text);
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    private void addInputs(LinearLayout box, ArrayList<String> hints, ArrayList<String> texts, boolean multiLine) {
        if (hints == null) return;
        for (int i = 0; i < hints.size(); i++) {
            EditText input = new EditText(getContext());
            input.setHint(hints.get(i));
            if (texts != null && i < texts.size() && texts.get(i) != null) input.setText(texts.get(i));
            if (multiLine) input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            box.addView(input);
            inputs.add(input);
        }
    }

    private void showItems(final Builder b) {
        final int destructive = b.destructiveItems == null ? 0 : b.destructiveItems.size();
        ArrayList<String> items = new ArrayList<>();
        if (b.destructiveItems != null) items.addAll(b.destructiveItems);
        if (b.otherItems != null) items.addAll(b.otherItems);
        ListView listView = (ListView) findViewById(R.id.customalert_items);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(position < destructive ? Color.RED : Color.DKGRAY);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (b.onItem != null) b.onItem.onItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * A small copy of the screen; stretched back to full size it shows blurred.
     */
    private static Bitmap blur(View decorView) {
        if (decorView == null || decorView.getWidth() < BLUR_SCALE || decorView.getHeight() < BLUR_SCALE) {
            return null;
        }
        Bitmap shot = Bitmap.createBitmap(decorView.getWidth() / BLUR_SCALE, decorView.getHeight() / BLUR_SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
        decorView.draw(canvas);
        canvas.drawColor(0x66000000);
        return shot;
    }

    public static class Builder {
        private final Activity activity;
        private Style style = Style.DIALOGUE;
        private String title;
        private int titleColor;
        private String message;
        private String positiveText;
        private int positiveColor;
        private Typeface positiveTypeface;
        private PositiveClickListener onPositive;
        private String negativeText;
        private int negativeColor;
        private Typeface negativeTypeface;
        private NegativeClickListener onNegative;
        private boolean cancelable = true;
        private ArrayList<String> otherItems;
        private ArrayList<String> destructiveItems;
        private AdapterView.OnItemClickListener onItem;
        private String footerText;
        private FooterClickListener onFooter;
        private InputClickListener onInput;
        private ArrayList<String> inputHints;
        private ArrayList<String> inputTexts;
        private ArrayList<String> extraInputHints;
        private ArrayList<String> extraInputTexts;
        private View decorView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveColor(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public Builder setPositiveTypeface(Typeface typeface) {
            this.positiveTypeface = typeface;
            return this;
        }

        public Builder setOnPositiveClickListener(PositiveClickListener listener) {
            this.onPositive = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeColor(int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public Builder setNegativeTypeface(Typeface typeface) {
            this.negativeTypeface = typeface;
            return this;
        }

        public Builder setOnNegativeClickListener(NegativeClickListener listener) {
            this.onNegative = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOtherItems(ArrayList<String> items) {
            this.otherItems = items;
            return this;
        }

        /**
         * Listed first, in red.
         */
        public Builder setDestructiveItems(ArrayList<String> items) {
            this.destructiveItems = items;
            return this;
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.onItem = listener;
            return this;
        }

        public Builder setFooterText(String text) {
            this.footerText = text;
            return this;
        }

        public Builder setOnFooterClickListener(FooterClickListener listener) {
            this.onFooter = listener;
            return this;
        }

        public Builder setOnInputClickListener(InputClickListener listener) {
            this.onInput = listener;
            return this;
        }

        public Builder setInputHints(ArrayList<String> hints) {
            this.inputHints = hints;
            return this;
        }

        public Builder setInputTexts(ArrayList<String> texts) {
            this.inputTexts = texts;
            return this;
        }

        /**
         * Multi-line fields after the plain ones.
         */
        public Builder setExtraInputHints(ArrayList<String> hints) {
            this.extraInputHints = hints;
            return this;
        }

        public Builder setExtraInputTexts(ArrayList<String> texts) {
            this.extraInputTexts = texts;
            return this;
        }

        public Builder setDecorView(View decorView) {
            this.decorView = decorView;
            return this;
        }

        public CustomAlertDialogue build() {
            instance = new CustomAlertDialogue(this);
            releaseOnDestroy(activity, instance);
            return instance;
        }
    }
}
