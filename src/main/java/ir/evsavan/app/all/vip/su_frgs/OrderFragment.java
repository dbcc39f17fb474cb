/*
 * Collects one step of a multi-step form shown under the activity's su_StepView. The user fills
 * tedadEdit, distance and an age range, and picks noePakhsh, province, city and jensiat values
 * from list dialogs. onCreateView restores earlier values from AppPreferences and starts the
 * provinces request. Picking a province starts a cities request, and both callbacks fill name and
 * id arrays that the dialogs index by list position. The continue button validates the inputs,
 * moves the step view forward, shows AdInfoFragment and saves the contract info. The back key
 * moves the step view back and shows ContractFragment; it is handled by a root-view listener and
 * by a separate listener on the text fields.
 */
package ir.evsavan.app.all.vip.su_frgs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.R;
import ir.evsavan.app.all.vip.su_StepView.su_StepView;
import ir.evsavan.app.all.vip.settings.AppPreferences;
import ir.evsavan.app.all.vip.settings.FontUtils;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.api.ApiClient;

/**
 * Registered as the click listener of the continue button and the four selection rows, and as the
 * key listener of the four text fields.
 */
public class OrderFragment extends Fragment implements View.OnClickListener, View.OnKeyListener {

    /**
     * Holds the dialog most recently opened from rows rs1 to rs3; their item listeners read this
     * field at click time, so they cancel whichever of these dialogs was created last.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private Button submitButton;
    private ListView noePakhshList;
    private TextView noePakhshValue;
    private TextView provinceValue;
    private TextView cityValue;
    private LinearLayout extraRowOne;
    private LinearLayout extraRowTwo;
    private RelativeLayout rowNoePakhsh;
    private RelativeLayout rowProvince;
    private RelativeLayout rowCity;
    private RelativeLayout rowJensiat;
    private su_StepView stepView;
    /**
     * 0 or 1, set by the noePakhsh dialog and restored from preferences; saved with the contract
     * info on continue.
     */
    private int noePakhshIndex;
    /**
     * 0 to 2, from the clicked position in the jensiat dialog, or restored from preferences.
     */
    private int jensiatIndex;
    private String[] noePakhshOptions;
    private String[] cityNames;
    private String[] provinceNames;
    /**
     * Parallel to provinceNames: index i of both comes from the same response entry, so one list
     * position yields both the title and its id.
     */
    private String[] provinceIds;
    /**
     * Parallel to cityNames in the same way, and refilled by every accepted cities response.
     */
    private String[] cityIds;
    private TextInputLayout inputLayout;
    private EditText distanceEdit;
    private EditText tedadEdit;
    private String savedNoePakhsh = "";
    private String savedProvince = "";
    private String savedCity = "";
    private String savedJensiat = "";
    private TextView distanceLabel;
    private View listItemView;
    private View dialogView;
    private LayoutInflater inflater;
    private TextView tedadLabel;
    private String selectedCity;
    private String selectedNoePakhsh;
    private String selectedProvince;
    private TextView provinceLabel;
    private ListView cityList;
    private String selectedJensiat;
    private TextView jensiatValue;
    private TextView jensiatLabel;
    private EditText maxAgeEdit;
    private EditText minAgeEdit;
    private int maxAge;
    private int minAge;
    private TextView ageLabel;
    private TextView cityLabel;
    private TextView titleLabel;
    private TextView noePakhshLabel;
    private LinearLayout sectionLayout;
    private View dropDownView;

    /**
     * Null until the provinces response has been processed; until then the province dialog opens
     * with an empty list.
     */
    private ArrayAdapter<String> provinceAdapter;
    /**
     * Replaced by each processed cities response and null before any, so the city dialog is empty
     * until a province has been picked and its cities have arrived.
     */
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> noePakhshAdapter;

    private Call<GetProvinces> provinceCall;
    private GetProvinces provincesData;
    private ApiService apiService;

    private View rootView ;
    private ListView provinceList;
    /**
     * Kept so onDestroy can cancel it; the cities callback also compares against it to drop
     * responses for an earlier province pick.
     */
    private Call<GetCities> cityCall;
    private GetCities citiesData;
    private Drawable dialogBgNoePakhsh;
    private Drawable dialogBgProvince;
    private Drawable dialogBgCity;
    private Drawable dialogBgJensiat;
    /**
     * Ids of the current picks; each change is also written to preferences at once through
     * setPlayProvinceId or setPlayCityId.
     */
    private String selectedProvinceId = "";
    private String selectedCityId = "";
    /**
     * Created in onCreateView only when a context is available; supplies the restored values there
     * and receives the ids and the contract info.
     */
    private AppPreferences orderPreferences;

    /**
     * Makes the root view focusable in touch mode and focuses it so it receives key events, then
     * installs the back handler. The handler moves the step view back one step, clears its done
     * flag and replaces the container with ContractFragment. Does nothing while getView() is null.
     */
    private void setupBackKeyListener(){
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Action value 1 is KeyEvent.ACTION_UP, so the step change runs once per
                    // press, on release, and not also on the down event.
                    if( event.getAction() == 1 ){
                        if( keyCode == KeyEvent.KEYCODE_BACK ){
                            stepView.goToStep(stepView.getCurrentStep()-1,true);
                            stepView.setDone(false);
                            if (getActivity() != null) {
                                FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                ContractFragment edit=new ContractFragment();
                                mFragmentTransaction.replace(R.id.container,edit).commit();
                            }
                            // Returning true consumes the event, so the activity does not also run
                            // its own back handling.
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Dispatches on the clicked view's id: btn_edame1 validates and moves forward, and rs1 to rs4
     * each open a list dialog for one value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The order of checks is: parse the ages, check the required fields for the shown
            // noePakhsh, check the age range, then advance. Each failing check shows a toast and
            // returns before anything is saved.
            case R.id.btn_edame1:
                // When either age fails to parse, both are set to 0, so the range check passes
                // and the ad step falls back to its default ages.
                if(!maxAgeEdit.getText().toString().equals("") ||
                        !minAgeEdit.getText().toString().equals("")){
                    try {
                        // Example: max "30" and min "40" parse to 30 and 40, and the range check
                        // below shows su73. Max "" with min "18" throws on the empty string
                        // instead.
                        maxAge = Integer.parseInt(maxAgeEdit.getText().toString());
                        minAge = Integer.parseInt(minAgeEdit.getText().toString());

                    } catch (Exception exp) {
                        maxAge = 0;
                        minAge = 0;
                    }
                }
                // When the shown noePakhsh equals su49 only tedadEdit is required. Any other value
                // also requires noePakhsh, province and city to differ from the su_select
                // placeholder.
                if(noePakhshValue.getText().toString().
                        equals(getString(R.string.su49))){
                    if(!TextUtils.isEmpty(tedadEdit.getText())){
                        if(maxAge < minAge) {
                            Toast.makeText(getContext(),getString(R.string.su73),Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Advances the activity's step view first, then swaps AdInfoFragment
                            // into the container. If the fragment is detached the transaction is
                            // skipped, but the step view has already moved.
                            stepView.goToStep(stepView.getCurrentStep() + 1, true);
                            if (getActivity() != null) {
                                FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                AdInfoFragment edit = new AdInfoFragment();
                                mFragmentTransaction.replace(R.id.container, edit).commit();
                            }
                        }}else {
                            Toast.makeText(getContext(),getString(R.string.su27),Toast.LENGTH_SHORT).show();
                            return;
                        }
                }else{
                    if(!TextUtils.isEmpty(tedadEdit.getText()) &&
                        !noePakhshValue.getText().toString().
                        equals(getString(R.string.su_select))&&
                            !provinceValue.getText().toString().
                        equals(getString(R.string.su_select)) &&!cityValue.getText().toString().
                        equals(getString(R.string.su_select))){
                        if(maxAge < minAge){
                            Toast.makeText(getContext(),getString(R.string.su73),Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            stepView.goToStep(stepView.getCurrentStep() + 1, true);
                            if (getActivity() != null) {
                                final FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                final AdInfoFragment edit = new AdInfoFragment();
                                mFragmentTransaction.replace(R.id.container, edit).commit();
                            }
                        }}else{
                            Toast.makeText(getContext(),getString(R.string.su27),Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                // Reached only when a branch above advanced. commit() only schedules the
                // transaction, so these views can still be read here. The two indices are stored
                // next to the texts so onCreateView can restore them.
                orderPreferences.saveContractInfo(tedadEdit.getText().toString(),
                        noePakhshValue.getText().toString(),
                        noePakhshIndex ,
                        distanceEdit.getText().toString(),
                        provinceValue.getText().toString(),
                        cityValue.getText().toString(),
                         maxAgeEdit.getText().toString(),
                         minAgeEdit.getText().toString(),
                         jensiatValue.getText().toString(),
                         jensiatIndex
                );
                break;

            case R.id.rs1:

                // Reloaded from su_listNoePakhsh on each open; positions 0 and 1 of this array
                // control the extra rows.
                noePakhshOptions = getResources().getStringArray(R.array.su_listNoePakhsh);
                if (getContext() != null)
                    dialogBuilder = new AlertDialog.Builder(getContext());
                inflater = LayoutInflater.from(getContext());
                dialogView = inflater.inflate(R.layout.su_dialog_noegarardad, null);
                noePakhshList = dialogView.findViewById(R.id.listviewTime);


                // The anonymous adapter applies the default font to each row and dropdown view.
                // The casts assume the root of su_row_dialog_rs1 is a TextView.
                noePakhshAdapter = new ArrayAdapter<String>(getContext(), R.layout.su_row_dialog_rs1, noePakhshOptions) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        dropDownView = super.getDropDownView(position, convertView, parent);
                        ((TextView) dropDownView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                        return dropDownView;
                    }


                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        listItemView = super.getView(position, convertView, parent);
                        ((TextView) listItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                        return listItemView;
                    }
                };
                noePakhshList.setAdapter(noePakhshAdapter);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();
                dialog.show();
                dialogBgNoePakhsh = getResources().getDrawable(R.drawable.su_dialog_bg);
                if( dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawable(dialogBgNoePakhsh);

                noePakhshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        // Dismisses the dialog first, then copies the clicked text into
                        // noePakhshValue.
                        dialog.cancel();
                        selectedNoePakhsh = noePakhshList.getItemAtPosition(position).toString();
                        noePakhshValue.setText(selectedNoePakhsh);
                        // Position 0 hides extraRowOne and extraRowTwo and stores index 0.
                        // Position 1 shows them and stores 1. Any later position only changes the
                        // text and leaves the index and the rows as they were.
                        if (position == 0) {
                            savedNoePakhsh = selectedNoePakhsh;
                            noePakhshIndex = 0;
                            extraRowOne.setVisibility(View.GONE);
                            extraRowTwo.setVisibility(View.GONE);
                        } else if (position == 1) {
                            extraRowOne.setVisibility(View.VISIBLE);
                            extraRowTwo.setVisibility(View.VISIBLE);
                            savedNoePakhsh = selectedNoePakhsh;
                            noePakhshIndex = 1;
                        }
                    }
                });
                break;

            // Uses provinceAdapter as built by the provinces callback, so the list stays empty
            // until that request has succeeded.
            case R.id.rs2:

                if (getContext() != null)
                    dialogBuilder = new AlertDialog.Builder(getContext());
                inflater = LayoutInflater.from(getContext());
                dialogView = inflater.inflate(R.layout.su_dialog_noegarardad, null);
                provinceList = dialogView.findViewById(R.id.listviewTime);
                provinceList.setAdapter(provinceAdapter);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();

                provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        dialog.cancel();
                        selectedProvince = provinceList.getItemAtPosition(position).toString();
                        provinceValue.setText(selectedProvince);
                        savedProvince = selectedProvince;
                        // Uses the same index into provinceIds as the clicked title, since both
                        // arrays were filled from one response.
                        selectedProvinceId = provinceIds[position];
                        orderPreferences.setPlayProvinceId(selectedProvinceId);
                        // Each pick starts a new cities request and overwrites cityCall, which
                        // makes any response still pending for an earlier pick stale.
                        cityCall = apiService.getCities(selectedProvinceId);
                        cityCall.enqueue(new Callback<GetCities>() {
                            @Override
                            public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                                // Drops stale responses: only the call most recently stored in
                                // cityCall may update the city arrays and cityValue.
                                if (call != cityCall) return;
                                citiesData = response.body();
                                // With a null body the arrays keep their old contents and
                                // citiesData is null. The loop below then throws, and the catch
                                // leaves the city state unchanged.
                                if (response.body() != null) {
                                    cityNames = new String[response.body().data.size()];
                                    cityIds = new String[response.body().data.size()];
                                }
                                try {
                                    for (int i = 0; i < citiesData.data.size(); i++) {
                                        cityNames[i] = citiesData.data.get(i).title;
                                        cityIds[i] = citiesData.data.get(i).id;
                                        // Shows the first city as the default pick; every pass of
                                        // the loop writes the same value again.
                                        cityValue.setText(cityNames[0]);

                                        // Rebuilt on each pass over the same cityNames array.
                                        // ArrayAdapter wraps that array as a list backed by it, so
                                        // the last instance sees every entry.
                                        cityAdapter = new ArrayAdapter<String>(getContext(), R.layout.su_row_dialog_rs1, cityNames) {
                                            @Override
                                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                                dropDownView = super.getDropDownView(position, convertView, parent);
                                                ((TextView) dropDownView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                                return dropDownView;
                                            }

                                            @Override
                                            public View getView(int position, View convertView, ViewGroup parent) {
                                                listItemView = super.getView(position, convertView, parent);
                                                ((TextView) listItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                                return listItemView;
                                            }
                                        };
                                    }
                                    // Preselects the first city's id to match the text set above.
                                    // For an empty list cityIds[0] throws, the catch swallows it,
                                    // and cityValue, cityAdapter and the stored city id stay as
                                    // before.
                                    selectedCityId = cityIds[0];
                                    orderPreferences.setPlayCityId(selectedCityId);
                                } catch (Exception ignored) {

                                }
                            }

                            @Override
                            public void onFailure(Call<GetCities> call, Throwable t) {
                                // A call cancelled in onDestroy also arrives here; the isCanceled
                                // check keeps that case silent.
                                if (!call.isCanceled()) {
                                    // Concatenating with "" turns a null message into the text
                                    // "null", so Log.d never receives null.
                                    Log.d("mylog", "" + t.getMessage());
                                    Toast.makeText(getContext(), "" + getString(R.string.su62), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                dialog.show();
                dialogBgProvince = getResources().getDrawable(R.drawable.su_dialog_bg);
                if( dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawable(dialogBgProvince);
                break;

            // Lists the cities of the latest processed response. A click stores the name and the
            // cityIds entry at the same position; these line up because cityAdapter wraps
            // cityNames, which is filled alongside cityIds.
            case R.id.rs3:

                if (getContext() != null)
                    dialogBuilder = new AlertDialog.Builder(getContext());
                inflater = LayoutInflater.from(getContext());
                dialogView = inflater.inflate(R.layout.su_dialog_noegarardad, null);
                cityList = dialogView.findViewById(R.id.listviewTime);
                cityList.setAdapter(cityAdapter);
                dialogBuilder.setView(dialogView);
                dialog = dialogBuilder.create();

                cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        dialog.cancel();
                        selectedCity = cityList.getItemAtPosition(position).toString();
                        cityValue.setText(selectedCity);
                        savedCity = selectedCity;
                        selectedCityId = cityIds[position];
                        orderPreferences.setPlayCityId(selectedCityId);
                    }
                });
                dialog.show();

                dialogBgCity = getResources().getDrawable(R.drawable.su_dialog_bg);
                if( dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawable(dialogBgCity);
                break;
            // Unlike rs1 to rs3, this case keeps its builder, view, list and dialog in locals, so
            // the item listener cancels exactly this dialog and not the shared dialog field.
            // Nothing happens without a context.
            case R.id.rs4:
                    jensiatOptions = getResources().getStringArray(R.array.su_listJensiat);
                    if (getContext() != null) {
                        AlertDialog.Builder jensiatBuilder = new AlertDialog.Builder(getContext());
                        View jensiatDialogView = LayoutInflater.from(getContext()).inflate(R.layout.su_dialog_noegarardad, null);
                        final ListView jensiatList = jensiatDialogView.findViewById(R.id.listviewTime);
                        ArrayAdapter<String> jensiatAdapter = new ArrayAdapter<String>(getContext(), R.layout.su_row_dialog_rs1, jensiatOptions) {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                dropDownView = super.getDropDownView(position, convertView, parent);
                                ((TextView) dropDownView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                return dropDownView;
                            }


                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                listItemView = super.getView(position, convertView, parent);
                                ((TextView) listItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                return listItemView;
                            }
                        };
                        jensiatList.setAdapter(jensiatAdapter);
                        jensiatBuilder.setView(jensiatDialogView);
                        final AlertDialog alertDialog = jensiatBuilder.create();
                        alertDialog.show();
                        dialogBgJensiat = getResources().getDrawable(R.drawable.su_dialog_bg);
                        if( alertDialog.getWindow() != null)
                            alertDialog.getWindow().setBackgroundDrawable(dialogBgJensiat);

                        jensiatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                                alertDialog.cancel();
                                selectedJensiat = jensiatList.getItemAtPosition(position).toString();
                                jensiatValue.setText(selectedJensiat);
                                savedJensiat = selectedJensiat;
                                // Positions 0 to 2 map to the same jensiatIndex; for any later row
                                // of su_listJensiat the index stays unchanged.
                                if (position == 0) {
                                    jensiatIndex = 0;
                                } else if (position == 1) {
                                    jensiatIndex = 1;
                                } else if (position == 2) {
                                    jensiatIndex = 2;
                                }
                            }
                        });
                    }
                break;
        }
    }


    /**
     * Binds the views, restores saved values, wires the listeners and starts the provinces
     * request. The request outlives this method, and its callback later fills provinceNames,
     * provinceIds and provinceAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.su_fragment_mshkhst_order, container, false);
        apiService = new ApiClient(getActivity()).getApiService();
        cityNames = null;

        // The step view lives in the activity's layout, not in rootView, so it is looked up
        // through getActivity().
        if (getActivity() != null)
            stepView = getActivity().findViewById(R.id.step_view);
        // orderPreferences is used without a check further down, so the rest of this method relies
        // on a context being present.
        if (getContext() != null)
            orderPreferences = new AppPreferences(getContext());

        extraRowOne = (LinearLayout) rootView.findViewById(R.id.r3);
        extraRowTwo = (LinearLayout) rootView.findViewById(R.id.r4);
        titleLabel = rootView.findViewById(R.id.mshkhasatbzrhdf);
        noePakhshValue = (TextView) rootView.findViewById(R.id.text1selectNoePakhsh);
        cityLabel = rootView.findViewById(R.id.Shahr);
        tedadLabel = rootView.findViewById(R.id.tedadBazdid);
        tedadEdit = rootView.findViewById(R.id.edt_TedadBazdid);
        // Each label, input and the button get the default font from FontUtils.
        tedadLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        tedadEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        jensiatLabel = rootView.findViewById(R.id.Jensiat);
        jensiatValue = (TextView) rootView.findViewById(R.id.text1selectJensiat);
        ageLabel = rootView.findViewById(R.id.Sen);
        maxAgeEdit = (EditText) rootView.findViewById(R.id.edt_SenMax);
        minAgeEdit = (EditText) rootView.findViewById(R.id.edt_SenMin);
        maxAgeEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        minAgeEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        ageLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        jensiatValue.setTypeface(FontUtils.loadDefaultFont(getContext()));
        jensiatLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        cityLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        cityValue = (TextView) rootView.findViewById(R.id.text1selectShahr);
        cityValue.setTypeface(FontUtils.loadDefaultFont(getContext()));
        rowNoePakhsh = (RelativeLayout) rootView.findViewById(R.id.rs1);
        rowProvince = (RelativeLayout) rootView.findViewById(R.id.rs2);
        rowCity = (RelativeLayout) rootView.findViewById(R.id.rs3);
        rowJensiat = (RelativeLayout) rootView.findViewById(R.id.rs4);
        noePakhshLabel = rootView.findViewById(R.id.noePakhsh);
        submitButton = (Button) rootView.findViewById(R.id.btn_edame1);
        inputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputlayout1);
        distanceEdit = (EditText) rootView.findViewById(R.id.edt_Fasele);
        distanceLabel = (TextView) rootView.findViewById(R.id.fasele);
        sectionLayout = (LinearLayout) rootView.findViewById(R.id.r2);
        provinceLabel = (TextView) rootView.findViewById(R.id.Ostan);
        provinceValue = (TextView) rootView.findViewById(R.id.text1selectOstan);
        provinceValue.setTypeface(FontUtils.loadDefaultFont(getContext()));
        provinceLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        noePakhshValue.setTypeface(FontUtils.loadDefaultFont(getContext()));
        titleLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        noePakhshLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        submitButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        inputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        distanceEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        distanceLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        // click listeners for the continue button and the rows rs1 to rs4
        submitButton.setOnClickListener(this);
        rowNoePakhsh.setOnClickListener(this);
        rowProvince.setOnClickListener(this);
        rowCity.setOnClickListener(this);
        rowJensiat.setOnClickListener(this);

        // fill editexts and textviews with saved data (if there is)
        noePakhshValue.setText(orderPreferences.getNoepakhsh());
        distanceEdit.setText(orderPreferences.getFasele());
        provinceValue.setText(orderPreferences.getOstan());
        cityValue.setText(orderPreferences.getShahr());
        maxAgeEdit.setText(orderPreferences.getSenmax());
        minAgeEdit.setText(orderPreferences.getSenmin());
        tedadEdit.setText(orderPreferences.getTedadBazdid());
        jensiatValue.setText(orderPreferences.getJensiat());
        // The saved fields and both indices are seeded from preferences too. Continuing without
        // reopening a dialog therefore saves the restored indices.
        savedNoePakhsh = orderPreferences.getNoepakhsh();
        noePakhshIndex = orderPreferences.getNoepakhsh2();
        savedProvince = orderPreferences.getOstan();
        savedCity = orderPreferences.getShahr();
        savedJensiat = orderPreferences.getJensiat();
        jensiatIndex = orderPreferences.getJensiat2();
        // show the extra rows when the saved distribution type is su82
        if (noePakhshValue.getText().toString().equals(getString(R.string.su82))) {
            extraRowOne.setVisibility(View.VISIBLE);
            extraRowTwo.setVisibility(View.VISIBLE);
        }
        // get provinces
        provinceCall = apiService.getProvinces("000");
        provinceCall.enqueue(new Callback<GetProvinces>() {
            @Override
            public void onResponse(Call<GetProvinces> call, Response<GetProvinces> response) {
                // A null body leaves provinceAdapter null, so the province dialog stays empty.
                if (response.body() != null) {
                    provincesData = response.body();
                    provinceNames = new String[response.body().data.size()];
                    provinceIds = new String[response.body().data.size()];
                    try {
                        for (int i = 0; i < response.body().data.size(); i++) {
                            provinceNames[i] = provincesData.data.get(i).title;
                            provinceIds[i] = provincesData.data.get(i).id;
                            // Rebuilt on each pass over the same provinceNames array; only the
                            // last instance stays in the field.
                            provinceAdapter = new ArrayAdapter<String>(getContext(), R.layout.su_row_dialog_rs1, provinceNames) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    dropDownView = super.getDropDownView(position, convertView, parent);
                                    ((TextView) dropDownView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                    return dropDownView;
                                }

                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    listItemView = super.getView(position, convertView, parent);
                                    ((TextView) listItemView).setTypeface(FontUtils.loadDefaultFont(getContext()));
                                    return listItemView;
                                }
                            };
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProvinces> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Swallows anything thrown by Log.d on a null message, or by getString and the
                    // toast after the fragment has detached.
                    try {
                        Log.d("mylog", t.getMessage());
                        Toast.makeText(getContext(), "" + getString(R.string.su62), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Filled from su_listJensiat each time the rs4 dialog opens.
     */
    private String[] jensiatOptions;

    /**
     * Cancels both requests so that pending callbacks take the cancelled path in onFailure and
     * show nothing, then drops the references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (provinceCall != null) {
            if (!provinceCall.isCanceled())
                provinceCall.cancel();
            provinceCall = null;
        }
        if (cityCall != null) {
            if (!cityCall.isCanceled())
                cityCall.cancel();
            cityCall = null;
        }
        apiService = null;
    }

    /**
     * Attached to the four text fields in onResume. On the back key it clears their focus, hands
     * focus to the root view, and makes all four unfocusable. It then reinstalls the root back
     * handler so the next back press goes through setupBackKeyListener. There is no action check,
     * so this runs for both the down and the up event. Nothing in this class makes the fields
     * focusable again. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            distanceEdit.clearFocus();
            maxAgeEdit.clearFocus();
            minAgeEdit.clearFocus();
            tedadEdit.clearFocus();
            if (getView() != null)
                getView().requestFocus();
            distanceEdit.setFocusableInTouchMode(false);
            distanceEdit.setFocusable(false);
            maxAgeEdit.setFocusableInTouchMode(false);
            maxAgeEdit.setFocusable(false);
            minAgeEdit.setFocusableInTouchMode(false);
            minAgeEdit.setFocusable(false);
            tedadEdit.setFocusableInTouchMode(false);
            tedadEdit.setFocusable(false);
            setupBackKeyListener();
        }
        return false;
    }

    /**
     * Reinstalls the root back handler on every resume, because getView() is non-null only after
     * onCreateView, and registers this fragment as the key listener of the four text fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupBackKeyListener();
        distanceEdit.setOnKeyListener(this);
        maxAgeEdit.setOnKeyListener(this);
        minAgeEdit.setOnKeyListener(this);
        tedadEdit.setOnKeyListener(this);
    }
}
