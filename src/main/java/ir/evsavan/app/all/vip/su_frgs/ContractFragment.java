/*
 * Drives one step of a multi-step contract form. onCreateView inflates the layout, restores the
 * form's fields from AppPreferences and registers this fragment as click, check, text and key
 * listener. The user picks a contract type from a list dialog, one of two radio options and a link
 * from a searchable dialog, and types amount, duration, tracking number and address; the amount is
 * regrouped with commas while typing. Next validates the fields, advances the activity's step
 * view, swaps in OrderFragment and saves the fields to the store. Back steps the view back,
 * restarts the list activity and clears the store.
 */
package ir.evsavan.app.all.vip.su_frgs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.evsavan.app.R;
import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.vip.su_StepView.su_StepView;
import ir.evsavan.app.all.vip.su_frgs.LinkSearchAdapter.LinkSelectionListener;
import ir.evsavan.app.all.vip.settings.AppPreferences;
import ir.evsavan.app.all.vip.settings.FontUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own listener for all five interfaces, so onClick switches on view id, and
 * onKey serves the four edit texts registered in onResume.
 */
public class ContractFragment extends Fragment implements TextWatcher, View.OnClickListener, View.OnKeyListener, RadioGroup.OnCheckedChangeListener, LinkSelectionListener {
    private RadioButton radioOption1;
    private RadioButton radioOption2;
    private RelativeLayout rowFirst;
    private RelativeLayout rowSecond;
    private RelativeLayout rowThird;
    /**
     * The unit labels next to duration and amount are hidden while their field is empty and shown
     * once it has text.
     */
    private TextView durationUnitLabel;
    private TextView amountUnitLabel;
    private TextView addressLabel;
    private TextInputLayout addressInputLayout;
    private RelativeLayout typeRow;
    private TextView selectedTypeText;
    private TextView contractTypeLabel;
    private TextView tamoliLabel;
    private RadioGroup typeRadioGroup;
    private TextView linkLabel;
    private TextView amountLabel;
    private TextView durationLabel;
    private EditText amountEdit;
    private TextView trackingLabel;
    private TextInputLayout firstInputLayout;
    private TextInputLayout secondInputLayout;
    private TextInputLayout thirdInputLayout;
    private EditText durationEdit;
    private EditText trackingEdit;
    private EditText extraEdit;
    private TextInputLayout fourthInputLayout;
    private EditText addressEdit;
    private TextView linkText;
    private Button nextButton;
    /**
     * Created in onCreateView and read or written by most handlers; LinkSearchAdapter also writes
     * the chosen link into its own instance, which onItemSelected then reads back through this
     * one.
     */
    private AppPreferences contractStore;
    /**
     * Found in the host activity's layout, not in this fragment's; Next moves it forward one step
     * and back moves it back one.
     */
    private su_StepView stepView;
    /**
     * Recreated with the US locale on each amount edit, so grouping uses commas whatever the
     * device locale.
     */
    private DecimalFormat amountFormat;
    /**
     * Empty means no radio option has been checked yet, and Next refuses to continue while it is
     * empty.
     */
    private String selectedRadioText = "";
    private String formattedAmount;
    private String defaultText = "";

    /**
     * Scratch values for afterTextChanged: the amount text with commas stripped, and its parsed
     * number.
     */
    private String rawAmountText;
    private Long amountValue;
    private View rootView;

    /**
     * Makes the root view focusable and focused so it gets key events, then installs the exit
     * handler for back. It needs getView() to be non-null, so it is called from onResume and from
     * onKey, both after the view exists.
     */
    private void setupBackNavigation() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the release of back is acted on, so one press runs this once; the down
                    // event returns false and is left unhandled.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        stepView.goToStep((stepView.getCurrentStep() - 1), true);
                        stepView.setDone(false);

                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), ListPagesGuildActivity.class);
                            intent.putExtra("TITLE_KEY", "لیست قراردادهای کاربر ویژه");
                            intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");
                            // NEW_TASK together with CLEAR_TASK discards the task's existing
                            // activities, so back from the list activity won't return to this
                            // form.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getActivity().finish();
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_fadein,
                                    R.anim.activity_fadeout);
                        }
                        // The draft is cleared after the switch is started; returning true
                        // consumes the event so the default back handling doesn't also run.
                        contractStore.clearAll();
                        contractStore.clearLocation2();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onItemSelected() {
        linkText.setText(contractStore.getTaamoliLink());
        taamoliLink = contractStore.getTaamoliLink();
        linkDialog.cancel();
    }

    /**
     * Rebuilds the shown list from the full linkItems on every call, so deleting characters widens
     * the result again, and an empty query matches every item. Each item's text is lowercased
     * before the substring test; the query is compared as given.
     */
    public void filterLinks(String query) {
        List<TextHolder> filteredItems = new ArrayList<>();
        for (TextHolder item : linkItems) {
            if (item.getValue().toLowerCase().contains(query)) {
                filteredItems.add(item);
            }
        }
        linkAdapter.setItems(filteredItems);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (amountEdit.getText().toString().equals("")) {
            amountUnitLabel.setVisibility(View.GONE);
        } else {
            amountUnitLabel.setVisibility(View.VISIBLE);
        }
        // reformat with thousands separators without re-triggering this watcher
        amountEdit.removeTextChangedListener(this);
        try {
            // Commas from an earlier pass are stripped before parsing, e.g. "12,3456" becomes
            // "123456" and is shown again as "123,456".
            rawAmountText = s.toString();
            if (rawAmountText.contains(",")) {
                rawAmountText = rawAmountText.replaceAll(",", "");
            }
            // Empty text, other characters or a value above Long.MAX_VALUE throw
            // NumberFormatException, and the text then stays as typed.
            amountValue = Long.parseLong(rawAmountText);
            amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            amountFormat.applyPattern("#,###,###,###");
            formattedAmount = amountFormat.format(amountValue);
            amountEdit.setText(formattedAmount);
            // setText leaves the cursor at the start, so it is moved to the end; an edit in the
            // middle of the number therefore also ends with the cursor at the end.
            amountEdit.setSelection(amountEdit.getText().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Re-attached after the try/catch, so a failed parse doesn't leave later edits
        // unformatted.
        amountEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (radioOption1.isChecked()) {
            selectedRadioText = radioOption1.getText().toString();
            contractStore.setCheckedTaamoli(true);
            contractStore.setCheckedTaamoli2(false);
            Toast.makeText(getContext(), getString(R.string.su72), Toast.LENGTH_SHORT).show();
        } else if (radioOption2.isChecked()) {
            selectedRadioText = radioOption2.getText().toString();
            contractStore.setCheckedTaamoli2(true);
            contractStore.setCheckedTaamoli(false);
        }
    }

    private Drawable dialogBackground;
    private LayoutInflater layoutInflater;
    private ListView listView;
    private AlertDialog.Builder listDialogBuilder;
    private AlertDialog listDialog;
    private View listDialogView;
    private View listItemView;
    private View dropDownItemView;
    private AlertDialog.Builder linkDialogBuilder;
    private AlertDialog linkDialog;
    private Button addLinkButton;
    private EditText searchEdit;
    private TextView linkDialogTitle;
    private View linkDialogView;
    /**
     * Loaded on each click of the type row; list positions 0 and 1 map to type indexes 1 and 2.
     */
    private String[] noeOptions;
    /**
     * 1 or 2 once picked from the type dialog, otherwise the value restored in onCreateView; Next
     * saves it.
     */
    private int selectedTypeIndex;
    private String selectedOption;
    /**
     * Mirrors the stored link after a pick in the dialog; Next saves the stored value, not this
     * field.
     */
    private String taamoliLink = "";
    private RecyclerView linkRecycler;
    private LinkSearchAdapter linkAdapter;
    /**
     * Full, unfiltered list that filterLinks always starts from; it is rebuilt each time the link
     * dialog opens.
     */
    private List<TextHolder> linkItems;
    private LayoutInflater linkInflater;
    private ArrayAdapter<String> listAdapter;
    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // Three views send clicks here: the type row, the Next button and the link text.
        switch (v.getId()) {
            case R.id.rs1: {
                // Every click builds a fresh builder, adapter and dialog, overwriting the fields
                // from any earlier open.
                noeOptions = getResources().getStringArray(R.array.su_listNoegaradad);
                if (getContext() != null) {
                    listDialogBuilder = new AlertDialog.Builder(getContext());
                }
                layoutInflater = LayoutInflater.from(getContext());
                listDialogView = layoutInflater.inflate(R.layout.su_dialog_noegarardad, null);
                listView = listDialogView.findViewById(R.id.listviewTime);
                // Both getView and getDropDownView are overridden so each row is drawn in the app
                // font.
                listAdapter = new ArrayAdapter<String>(getContext(), R.layout.su_row_dialog_rs1, noeOptions) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        dropDownItemView = super.getDropDownView(position, convertView, parent);
                        ((TextView) dropDownItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                        return dropDownItemView;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        listItemView = super.getView(position, convertView, parent);
                        ((TextView) listItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                        return listItemView;
                    }
                };
                listView.setAdapter(listAdapter);
                listDialogBuilder.setView(listDialogView);
                listDialog = listDialogBuilder.create();
                listDialog.show();
                // The background drawable is applied after show(), guarded by a null check on the
                // dialog window.
                dialogBackground = getResources().getDrawable(R.drawable.su_dialog_bg);
                if (listDialog.getWindow() != null) {
                    listDialog.getWindow().setBackgroundDrawable(dialogBackground);
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        listDialog.cancel();
                        // The row text becomes the type label, which Next saves and also checks
                        // against the su_select placeholder.
                        selectedOption = listView.getItemAtPosition(position).toString();
                        selectedTypeText.setText(selectedOption);
                        // Maps position to a 1-based index, e.g. the second row gives 2; a third
                        // or later row, if the array has one, keeps the previous index and only
                        // sets the Posteri flag to false.
                        if (position == 0) {
                            selectedTypeIndex = 1;
                        } else if (position == 1) {
                            selectedTypeIndex = 2;
                        }
                        if (position == 0) {
                            contractStore.setPosteri(true);
                        } else {
                            contractStore.setPosteri(false);
                        }
                    }
                });
                break;
            }
            case R.id.btn_edame1: {
                // Checks run in this order and only the first failure is shown: type still at the
                // su_select placeholder, no radio choice, then empty amount, duration and tracking
                // fields. The address is not checked.
                if (selectedTypeText.getText().toString().equals(getString(R.string.su_select))) {
                    Toast.makeText(getContext(), getString(R.string.su67), Toast.LENGTH_SHORT).show();
                } else if (selectedRadioText.equals("")) {
                    Toast.makeText(getContext(), getString(R.string.su83), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.su7), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(durationEdit.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.su9), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(trackingEdit.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.su10), Toast.LENGTH_SHORT).show();
                } else {
                    // The step advances and the replace is committed before saving; commit() only
                    // schedules the transaction, so this fragment's views are still readable in
                    // the save call below.
                    stepView.goToStep((stepView.getCurrentStep() + 1), true);
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new OrderFragment()).commit();
                    }
                    // The amount is saved as displayed, commas included, and the link is taken
                    // from the store, not from taamoliLink.
                    contractStore.saveProfileInfo(
                            selectedTypeText.getText().toString(),
                            selectedTypeIndex,
                            selectedRadioText,
                            contractStore.getTaamoliLink(),
                            amountEdit.getText().toString(),
                            durationEdit.getText().toString(),
                            trackingEdit.getText().toString(),
                            addressEdit.getText().toString());
                }
                break;
            }
            case R.id.TextlinkTaamoli: {
                // Seven fixed entries alternating between two labels; because the list is rebuilt
                // on each click, a filter from an earlier open doesn't carry over.
                linkItems = new ArrayList<>();
                TextHolder holder = new TextHolder();
                holder.setValue("فروشگاه");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("رزرو");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("فروشگاه");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("رزرو");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("فروشگاه");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("رزرو");
                linkItems.add(holder);
                holder = new TextHolder();
                holder.setValue("فروشگاه");
                linkItems.add(holder);
                if (getContext() != null) {
                    linkInflater = LayoutInflater.from(getContext());
                }
                linkDialogView = linkInflater.inflate(R.layout.su_dialog_taamolilink, null);
                searchEdit = linkDialogView.findViewById(R.id.edtSearch);
                linkDialogTitle = linkDialogView.findViewById(R.id.tvt);
                searchEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
                linkDialogTitle.setTypeface(FontUtils.loadDefaultFont(getContext()));
                addLinkButton = linkDialogView.findViewById(R.id.btntaidd);
                addLinkButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
                // Every edit to the search box refilters the list through filterLinks.
                searchEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        filterLinks(editable.toString());
                    }
                });
                linkRecycler = linkDialogView.findViewById(R.id.recSearchTamoliLink);
                linkRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                linkRecycler.setHasFixedSize(true);
                // This fragment is passed as the listener, so tapping a row ends in
                // onItemSelected, which closes the dialog.
                linkAdapter = new LinkSearchAdapter(getContext(), linkItems, this);
                linkRecycler.setAdapter(linkAdapter);
                linkDialogBuilder = new AlertDialog.Builder(getContext());
                linkDialogBuilder.setView(linkDialogView);
                linkDialog = linkDialogBuilder.create();
                if (linkDialog.getWindow() != null) {
                    linkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The confirm button only closes the dialog; any choice was already stored when
                // its row was tapped.
                addLinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linkDialog.dismiss();
                    }
                });
                linkDialog.show();
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.su_fragment_mshkhst_general, container, false);
        if (getActivity() != null) {
            stepView = getActivity().findViewById(R.id.step_view);
        }
        if (getContext() != null) {
            contractStore = new AppPreferences(getContext());
        }

        rowFirst = rootView.findViewById(R.id.r7);
        rowSecond = rootView.findViewById(R.id.r3);
        rowThird = rootView.findViewById(R.id.r4);
        durationUnitLabel = rootView.findViewById(R.id.tvmah);
        durationUnitLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        amountUnitLabel = rootView.findViewById(R.id.tvtooman);
        amountUnitLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressLabel = rootView.findViewById(R.id.AddressWeb);
        addressEdit = rootView.findViewById(R.id.edt_AddressWeb);
        addressInputLayout = rootView.findViewById(R.id.textInputlayout5);
        addressLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        typeRow = rootView.findViewById(R.id.rs1);
        selectedTypeText = rootView.findViewById(R.id.text1selectNoegarardad);
        contractTypeLabel = rootView.findViewById(R.id.noeGharardad);
        tamoliLabel = rootView.findViewById(R.id.tamolidarad);
        typeRadioGroup = rootView.findViewById(R.id.radiogroup1);
        radioOption1 = typeRadioGroup.findViewById(R.id.radiobtn1);
        radioOption2 = typeRadioGroup.findViewById(R.id.radiobtn2);
        linkLabel = rootView.findViewById(R.id.linkTaamoli);
        amountLabel = rootView.findViewById(R.id.mablaghGharardad);
        durationLabel = rootView.findViewById(R.id.ModatGarardad);
        amountEdit = rootView.findViewById(R.id.edt_MablaghGarardad);
        trackingLabel = rootView.findViewById(R.id.ShomareTms);
        firstInputLayout = rootView.findViewById(R.id.textInputlayout1);
        secondInputLayout = rootView.findViewById(R.id.textInputlayout2);
        thirdInputLayout = rootView.findViewById(R.id.textInputlayout3);
        durationEdit = rootView.findViewById(R.id.edt_ModatGarardad);
        trackingEdit = rootView.findViewById(R.id.edt_ShomareTms);
        fourthInputLayout = rootView.findViewById(R.id.textInputlayout4);
        linkText = rootView.findViewById(R.id.TextlinkTaamoli);
        linkText.setTypeface(FontUtils.loadDefaultFont(getContext()));
        nextButton = rootView.findViewById(R.id.btn_edame1);
        amountEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        durationEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        trackingEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        firstInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        secondInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        thirdInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        amountLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        durationLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        trackingLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        tamoliLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        radioOption1.setTypeface(FontUtils.loadDefaultFont(getContext()));
        radioOption2.setTypeface(FontUtils.loadDefaultFont(getContext()));
        tamoliLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        selectedTypeText.setTypeface(FontUtils.loadDefaultFont(getContext()));
        contractTypeLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        linkLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        nextButton.setTypeface(FontUtils.loadDefaultFont(getContext()));

        // Listeners are attached before saved values are restored, so the restored amount passes
        // through afterTextChanged for grouping and its unit label, and restored radio checks pass
        // through onCheckedChanged.
        typeRow.setOnClickListener(this);
        typeRadioGroup.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(this);
        linkText.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        amountEdit.setText(contractStore.getMablaghGarardad());
        durationEdit.setText(contractStore.getModatGarardad());
        trackingEdit.setText(contractStore.getShomareTms());
        selectedTypeText.setText(contractStore.getNoegaradad());
        addressEdit.setText(contractStore.getWebsite());
        radioOption1.setChecked(contractStore.isCheckedTaamoli());
        radioOption2.setChecked(contractStore.isCheckedTaamoli2());
        linkText.setText(contractStore.getTaamoliLink());
        try {
            selectedTypeIndex = contractStore.getNoegaradad2();
        } catch (ClassCastException e) {
            // stored value has another type; keep the default index
        }
        // Attached after the duration is restored, so a restored value doesn't change the unit
        // label's visibility; it only toggles on later edits. Unlike the amount, the duration
        // isn't reformatted.
        durationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (durationEdit.getText().toString().equals("")) {
                    durationUnitLabel.setVisibility(View.GONE);
                } else {
                    durationUnitLabel.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (durationEdit != null) {
                durationEdit.clearFocus();
            }
            if (trackingEdit != null) {
                trackingEdit.clearFocus();
            }
            if (extraEdit != null) {
                extraEdit.clearFocus();
            }
            if (amountEdit != null) {
                amountEdit.clearFocus();
            }
            if (addressEdit != null) {
                addressEdit.clearFocus();
            }
            if (getView() != null) {
                getView().requestFocus();
            }
            if (durationEdit != null) {
                durationEdit.setFocusableInTouchMode(false);
            }
            if (durationEdit != null) {
                durationEdit.setFocusable(false);
            }
            if (trackingEdit != null) {
                trackingEdit.setFocusableInTouchMode(false);
            }
            if (trackingEdit != null) {
                trackingEdit.setFocusable(false);
            }
            if (extraEdit != null) {
                extraEdit.setFocusableInTouchMode(false);
            }
            if (extraEdit != null) {
                extraEdit.setFocusable(false);
            }
            if (amountEdit != null) {
                amountEdit.setFocusableInTouchMode(false);
            }
            if (amountEdit != null) {
                amountEdit.setFocusable(false);
            }
            if (addressEdit != null) {
                addressEdit.setFocusableInTouchMode(false);
            }
            if (addressEdit != null) {
                addressEdit.setFocusable(false);
            }
            setupBackNavigation();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupBackNavigation();
        durationEdit.setOnKeyListener(this);
        trackingEdit.setOnKeyListener(this);
        amountEdit.setOnKeyListener(this);
        addressEdit.setOnKeyListener(this);
    }


}
