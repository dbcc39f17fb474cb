/*
 * Shows the chosen country's calling code and localized name as its own text, opens a sorted
 * country dialog on tap, and re-checks the attached number field's validity after every edit and
 * every country change. The iso and code fields move together and are set only by a dialog pick.
 * The valid field holds the last state reported, so the validity listener hears only changes. Set
 * the listeners before setNumberEditText, which runs a first check at once.
 */
package ir.evsavan.ccp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import ir.evsavan.app.R;

/**
 * Country code picker: shows the selected country and its calling code, and opens a list of
 * countries when tapped. Given the phone number field, it keeps the full number (calling code
 * followed by the national number without its leading zeros) and tells its listener each time the
 * number turns valid or invalid. An Iranian number is valid as a mobile number: ten digits
 * starting with 9; elsewhere six digits up to the fifteen that a full number may hold.
 */
public class CCP extends AppCompatTextView {

    /**
     * FARSI gives the "fa" locale and ENGLISH gives Locale.ENGLISH; the choice sets both the names
     * shown and the order of the dialog's list.
     */
    public enum LanguageOption {FARSI, ENGLISH}

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    public interface PhoneValidityListener {
        void onValidityChanged(boolean isValidNumber);
    }

    /**
     * ISO country code followed by its calling code.
     */
    private static final String COUNTRIES = "AF93 AL355 DZ213 AD376 AO244 AR54 AM374 AU61 AT43 AZ994 BH973 BD880 BY375"
            + " BE32 BZ501 BJ229 BT975 BO591 BA387 BW267 BR55 BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 CF236"
            + " TD235 CL56 CN86 CO57 KM269 CG242 CD243 CR506 CI225 HR385 CU53 CY357 CZ420 DK45 DJ253 DO1 EC593 EG20"
            + " SV503 GQ240 ER291 EE372 ET251 FJ679 FI358 FR33 GA241 GM220 GE995 DE49 GH233 GR30 GT502 GN224 GW245"
            + " GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IL972 IT39 JM1 JP81 JO962 KZ7 KE254"
            + " KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370 LU352 MO853 MK389 MG261 MW265 MY60 MV960"
            + " ML223 MT356 MR222 MU230 MX52 MD373 MC377 MN976 ME382 MA212 MZ258 MM95 NA264 NP977 NL31 NZ64 NI505"
            + " NE227 NG234 KP850 NO47 OM968 PK92 PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 QA974 RO40 RU7 RW250"
            + " SA966 SN221 RS381 SC248 SL232 SG65 SK421 SI386 SO252 ZA27 KR82 SS211 ES34 LK94 SD249 SR597 SZ268 SE46"
            + " CH41 SY963 TW886 TJ992 TZ255 TH66 TG228 TT1 TN216 TR90 TM993 UG256 UA380 AE971 GB44 US1 UY598 UZ998"
            + " VE58 VN84 YE967 ZM260 ZW263";
    private static final Locale FARSI = new Locale("fa");

    /**
     * The default is Iran with code 98; iso decides which validity rule applies and code counts
     * toward the fifteen-digit cap.
     */
    private String iso = "IR";
    private String code = "98";
    private Locale language = FARSI;
    private Typeface dialogTypeface;
    private EditText numberEditText;
    /**
     * Starts false, so a field that is invalid at first is never reported; the listener first
     * hears once the number turns valid.
     */
    private boolean valid;
    private OnCountryChangeListener countryListener;
    private PhoneValidityListener validityListener;

    public CCP(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCountry();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountries();
            }
        });
    }

    /**
     * Sets the font of this view only; the dialog rows take the font from setDialogTypeFace.
     */
    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }

    /**
     * Read when each row is drawn, so a font set after the dialog was built still shows in the
     * next dialog opened.
     */
    public void setDialogTypeFace(Typeface typeface) {
        this.dialogTypeface = typeface;
    }

    /**
     * Only the label is redrawn; validity is not checked again because neither rule depends on the
     * language.
     */
    public void setLanguage(LanguageOption option) {
        language = option == LanguageOption.FARSI ? FARSI : Locale.ENGLISH;
        showCountry();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.countryListener = listener;
    }

    public void setPhoneNumberValidityChangeListener(PhoneValidityListener listener) {
        this.validityListener = listener;
    }

    /**
     * Each call adds another watcher to the given field, and the immediate check may report to a
     * listener already set.
     */
    public void setNumberEditText(EditText editText) {
        this.numberEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidity();
            }
        });
        checkValidity();
    }

    /**
     * The calling code without "+", e.g. "98".
     */
    public String getSelectedCountryCode() {
        return code;
    }

    public String getSelectedCountryName() {
        return new Locale("", iso).getDisplayCountry(language);
    }

    public String getSelectedCountryEnglishName() {
        return new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
    }

    /**
     * The number as typed, digits only (any script's digits as 0-9), e.g. "09121234567".
     */
    public String getNumber() {
        StringBuilder digits = new StringBuilder();
        CharSequence text = numberEditText == null ? "" : numberEditText.getText();
        for (int i = 0; i < text.length(); i++) {
            // Character.digit maps digits of any script to 0-9 and returns -1 for spaces, dashes
            // and "+", which are skipped; so "+98 912" gives "98912", and a typed calling code
            // stays in the number.
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0) digits.append(digit);
        }
        return digits.toString();
    }

    /**
     * Calling code and national number without leading zeros, e.g. "989121234567".
     */
    public String getFullNumber() {
        // With no field attached, getNumber is empty and this returns the calling code alone.
        return code + nationalNumber();
    }

    private String nationalNumber() {
        String number = getNumber();
        // Strips every leading zero: "0098912" becomes "98912", and an all-zero or empty entry
        // becomes "".
        int start = 0;
        while (start < number.length() && number.charAt(start) == '0') start++;
        return number.substring(start);
    }

    private boolean isValidNumber() {
        String national = nationalNumber();
        if (iso.equals("IR")) {
            // The length test runs first, so charAt never sees an empty string; "9121234567"
            // passes, while the nine digits "912123456" fail.
            return national.length() == 10 && national.charAt(0) == '9';
        }
        // The calling code counts toward the fifteen digits: with code "1", six to fourteen
        // national digits pass.
        return national.length() >= 6 && code.length() + national.length() <= 15;
    }

    private void checkValidity() {
        boolean now = isValidNumber();
        // Only a change is reported: a digit that keeps a valid number valid stays silent.
        if (now != valid) {
            valid = now;
            if (validityListener != null) validityListener.onValidityChanged(now);
        }
    }

    private void showCountry() {
        setText("+" + code + "  " + getSelectedCountryName());
    }

    private void showCountries() {
        // The list is rebuilt each time the dialog opens, so it follows the current language.
        final List<String[]> countries = new ArrayList<>();
        for (String entry : COUNTRIES.split(" ")) {
            // The first two characters are the ISO code and the rest is the calling code; several
            // countries share a code such as "1" or "7", so the ISO code is kept to tell them
            // apart.
            String isoCode = entry.substring(0, 2);
            countries.add(new String[]{isoCode, entry.substring(2), new Locale("", isoCode).getDisplayCountry(language)});
        }
        // Sorts by the language's collation rules rather than by character values.
        final Collator collator = Collator.getInstance(language);
        Collections.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return collator.compare(a[2], b[2]);
            }
        });
        List<String> rows = new ArrayList<>();
        for (String[] country : countries) rows.add(country[2] + "  +" + country[1]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (dialogTypeface != null) view.setTypeface(dialogTypeface);
                return view;
            }
        };
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ccp_select_country)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes rows, which were built from the sorted list in the same
                        // order, so it picks the matching country.
                        iso = countries.get(which)[0];
                        code = countries.get(which)[1];
                        showCountry();
                        // Re-checks at once because the rule depends on iso and the cap on the
                        // code's length: "9121234567" valid under IR may differ elsewhere.
                        checkValidity();
                        if (countryListener != null) countryListener.onCountrySelected();
                    }
                })
                .show();
    }
}
