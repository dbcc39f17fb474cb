/*
 * Shows the rooms of one capacity category from a JSON room list passed in the fragment's
 * arguments, and drives the reservation flow from the host activity's reserve button. newInstance
 * packs the arguments, createContentView reads them back and parses the rooms, and loadData, once
 * the view exists, sets up the lists and filters the rooms. Room selections are kept in
 * NewSingleActivity's static priceModels map, so every tab fragment writes to and totals the same
 * selection. Tapping reserve checks the session, then opens a bottom dialog whose inputs fill the
 * form fields. Submitting may first update the profile with a national code, then posts the
 * reservation; isRequesting blocks duplicate submissions.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.placeReserves.reserveAdd.PlaceReserveRooms;
import ir.evsavan.app.Models.newModels.placeReserves.reserveAdd.ReserveAdd;
import ir.evsavan.app.Models.newModels.rooms.Rooms;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.Utils.AppUtils;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.LinkTouchHandler;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.all.main.adapter.callback.TagPickCallback;
import ir.evsavan.app.all.main.adapter.sub.TopTagAdapter;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnPriceSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.chB.SmthChB;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.ccp.CCP;
import ir.evsavan.gdialoglib.GDialog;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as tag-pick callback for the category adapter, price listener for the room list adapter,
 * and callback target for the list adapter.
 */
public class ListTabsFragment extends BaseFragment implements TagPickCallback, OnPriceSelectedListener, TabsListMarker {

    /**
     * View fields are bound to the layout ids; onDestroyView and onDetach set the two
     * RecyclerViews to null, so they are valid only while the view exists.
     */
    @BindView(R.id.btn_load_again) Button btnLoadAgain;
    @BindView(R.id.mCategory) RecyclerView mCategoryRecyclerView;
    @BindView(R.id.mList) RecyclerView mListRecyclerView;
    @BindView(R.id.loading) FrameLayout mLoading;

    /**
     * Set in onAttach and used as the fallback context when getActivity() returns null in
     * createContentView.
     */
    private Activity activity;
    private Context context;

    private String singleType;

    /**
     * The preference helper supplies the theme colour; the session supplies login state and
     * profile values such as national code and birthday.
     */
    private PrefsHelper sharedPrefs;
    private UserPreferences session;
    private TopTagAdapter categoryAdapter;
    private AdapterListTabs listAdapter;
    /**
     * Both lists are emptied by clearLists before rooms are reloaded and when the view is torn
     * down.
     */
    private ArrayList<MainSingleItemModel> categoryItems;
    private List<Object> listItems;
    /**
     * Set to the country name each time the country picker in the reservation dialog changes.
     */
    private String selectedCountry;
    /**
     * attemptCount is reset to 1 each time the reservation dialog opens and counts confirm presses
     * made while the session has no national code.
     */
    private int themeColor, attemptCount;

    private String tabKey;

    private ApiService apiService;
    /**
     * Both calls are kept in fields so onDestroyView can cancel the profile call and onDetach can
     * cancel the reservation call.
     */
    private Call<UserProfile> profileCall;
    private Call<ReserveAdd> reserveCall;

    private InfoEntityListTabs infoEntity;

    /**
     * Capacity category id this tab filters rooms by; it is also the prefix of this tab's keys in
     * the shared priceModels map.
     */
    private int position;
    /**
     * Number of nights, handed to the list adapter through setCount before rooms are added.
     */
    private int days;
    /**
     * Room list as JSON, parsed into roomsWrapper with Gson in createContentView.
     */
    private String arrayAsString;
    private RoomListHolder roomsWrapper;
    /**
     * Form state from the reservation dialog, sent in the ReserveAdd request; isMale follows the
     * gender spinner, and description is overwritten from the dialog's text field on each submit.
     */
    private boolean isMale = true;
    private String description = "-";
    private boolean isOnline = false;
    private int paymentType = 0;
    /**
     * Dates arrive through the arguments; an empty value blocks submission with a toast.
     */
    private String checkInDate = "";
    private String checkOutDate = "";
    private String reservationRule = "";
    private int extraPersons = 0;
    /**
     * Mirrors the rules checkbox; without it the submit handler only shows a toast.
     */
    private boolean rulesAccepted = false;
    /**
     * Set just before a request path starts and cleared on each error or validation path, so a
     * second confirm press while a request is pending returns early.
     */
    private boolean isRequesting = false;
    /**
     * Looked up in the host activity's view tree, not in this fragment's layout, so every tab
     * fragment points at the same button.
     */
    private TxtVP reserveButton;

    /**
     * The keys written here must match the ones read back in createContentView; the date and rule
     * strings are copied as given.
     */
    public static ListTabsFragment newInstance(InfoEntityListTabs ent) {
        Bundle args = new Bundle();
        args.putString("SINGLE_TYPE_TYPE_KEY", ent.getSingleType());
        args.putString("ARRAY_LIST", ent.getArrayAsString());
        args.putString("KEY", ent.getKey());
        args.putInt("POSITION_KEY", ent.getPosition());
        args.putInt("DAYS_KEY", ent.getDays());
        args.putString("CHECK_IN_KEY", ent.getCheckInDate());
        args.putString("CHECK_OUT_KEY", ent.getCheckOutDate());
        args.putString("RESERV_RULE_KEY", ent.getReservationRule());
        ListTabsFragment fragment = new ListTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTagsPicked(int forTabBtn, ArrayList<String> checkedTags) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the base class is expected
        // to attach it.
        View view = inflater.inflate(R.layout.fragment_menu_list_tabs, container, false);

        // Prefers the live activity and falls back to the one stored in onAttach.
        context = getActivity() != null ? getActivity() : activity;
        session = new UserPreferences(context);
        sharedPrefs = PrefsHelper.getInstance(context);
        // A stored theme colour wins; otherwise the colour resource color1 is used for dialog
        // titles and buttons.
        themeColor = sharedPrefs.getInt("THEME_COLOR", context.getResources().getColor(R.color.color1));

        categoryItems = new ArrayList<>();
        listItems = new ArrayList<>();
        apiService = new ApiClient(getActivity()).getApiService();
        categoryAdapter = new TopTagAdapter(context);
        categoryAdapter.setListener(this);

        // The list adapter reports both tag picks and price selections back to this fragment.
        listAdapter = new AdapterListTabs(context);
        listAdapter.setCallback(this);
        listAdapter.setPriceListener(this);

        // loadRoomsByCategory iterates roomsWrapper, so these arguments must be set before
        // loadData runs.
        if (getArguments() != null) {
            singleType = getArguments().getString("SINGLE_TYPE_TYPE_KEY");
            tabKey = getArguments().getString("KEY");
            arrayAsString = getArguments().getString("ARRAY_LIST");
            position = getArguments().getInt("POSITION_KEY");

            days = getArguments().getInt("DAYS_KEY");
            checkInDate = getArguments().getString("CHECK_IN_KEY");
            checkOutDate = getArguments().getString("CHECK_OUT_KEY");
            reservationRule = getArguments().getString("RESERV_RULE_KEY");

            Logger.debug("mSingleType:" + singleType + " mArrayAsString:" + arrayAsString + " mTab:" + tabKey + " mPosition:" + position);

            // Gson maps the JSON onto RoomListHolder; its rooms list is the source that each
            // category filter reads.
            roomsWrapper = new Gson().fromJson(arrayAsString, RoomListHolder.class);
        }

        Logger.debug("******initViews******");

        // setOnClickListener replaces any earlier listener, so the fragment that created its view
        // last owns the shared button's click handling.
        reserveButton = getActivity().findViewById(R.id.tv_reserv);
        reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The priceModels map is shared by all tabs, so a room chosen in any tab is enough
                // to open the dialog.
                if (canReserve()) {
                    if (NewSingleActivity.priceModels.size() > 0) {
                        showReservationDialog();
                    } else {
                        ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.select_room_for_reservation), Toast.LENGTH_LONG);
                    }
                } else {
                    // Hides the fragment's loading overlay before showing the sign-in or
                    // complete-profile dialog.
                    if (mLoading != null) mLoading.setVisibility(View.GONE);
                    showAccessDeniedDialog();
                }
            }
        });

        return view;
    }

    @Override
    public void readArguments(Bundle bundle) {
        infoEntity = bundle.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    public void onPriceSelected(PriceModel priceModel, int pos, boolean isChecked) {
        // A row with a positive extra-person count is stored under a key made of the tab position
        // and row index, so rows in different tabs never collide; a count of zero or less removes
        // it. Example: tab 3, row 1 gives the key "3ARRAY_KEY_ROOMS1".
        if (priceModel.getExtraPersons() > 0) {
            //selected room pos
            NewSingleActivity.priceModels.put(position + "ARRAY_KEY_ROOMS" + pos, priceModel);
        } else {
            NewSingleActivity.priceModels.remove(position + "ARRAY_KEY_ROOMS" + pos);
        }

        // Totals are recomputed from the whole map, across all tabs, and only when the selected
        // model has a positive maximum capacity.
        if (getActivity() != null && priceModel.getMaxCapacity() > 0) {
            int changedRooms = 0;
            int changedPrice = 0;
            String extraText = "";
            String reservText = "";

            changedRooms = NewSingleActivity.priceModels.size();
            extraPersons = 0;

            // Example: entries with extra persons 2 and 1 and prices 500 and 300 give extraPersons
            // 3, changedPrice 800 and changedRooms 2.
            for (String key : NewSingleActivity.priceModels.keySet()) {
                PriceModel value = NewSingleActivity.priceModels.get(key);
                if (value != null) {
                    extraPersons += value.getExtraPersons();
                    changedPrice += value.getPrice();
                }
            }

            // With no extra persons the text falls back to the plain reservation label; with no
            // rooms the whole button text falls back to it as well.
            extraText = extraPersons != 0 ? getString(R.string.extraPersons_reservation, extraPersons) : " " + getString(R.string.reservation) + " ";
            reservText = changedRooms > 0 ? (extraText + " " + getString(R.string.room_reservation, changedRooms, changedPrice) + " ") : " " + getString(R.string.reservation) + " ";

            // The total price is stored on the activity so the reservation dialog can show it as
            // the final price.
            NewSingleActivity.pageCounter = changedPrice;
            reserveButton.setText(reservText);
        }
    }

    @Override
    protected void loadTitle(String title) {
        Logger.debug("******setDefaultFragmentTitle******");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    protected void loadData() {

        // loadData can be called before the view exists; in that case it only logs, and the lists
        // are set up on a later call.
        if (!isViewCreated()) {
            Logger.info("initData");
            return;
        }
        setupRecyclerViews();

        Logger.debug("----------------------------mPosition:" + position);
        // Only rooms whose capacity id equals this tab's position are shown.
        loadRoomsByCategory(position);

        mLoading.setVisibility(View.GONE);
        // The category strip is hidden when there are no category items.
        if (categoryItems.size() == 0) mCategoryRecyclerView.setVisibility(View.GONE);

        Logger.debug("******initData******");
    }

    /**
     * Rebuilds the room list from the parsed wrapper instead of calling the server. Example: with
     * rooms whose capacity ids are 1, 2 and 1 and posCategory 1, only the first and third rooms
     * are added.
     */
    private void loadRoomsByCategory(int posCategory) {
        clearLists();
        Logger.debug("-------------getFromLocal-------------posCategory:" + posCategory);
        listAdapter.clearRooms();
        // The night count must reach the adapter before rooms are added.
        listAdapter.setCount(days);
        Logger.debug("_________mDays:" + days);
        for (int i = 0; i < roomsWrapper.getRooms().size(); i++) {
            Rooms hh = roomsWrapper.getRooms().get(i);
            Logger.debug("hh.roomCapacityId:" + hh.roomCapacityId + " posCategory:" + posCategory);
            if (hh.roomCapacityId == posCategory)
                listAdapter.addRoom(roomsWrapper.getRooms().get(i));
        }

        // Called after all rooms are added so the adapter can leave its loading state.
        listAdapter.resetLoading();
    }

    /**
     * Posts the reservation built from the shared selection map and the form fields. The dialog's
     * own views (content, retry label, loading frame) are passed in so callbacks can toggle them.
     * On HTTP success with body status 200 it shows a success bar and dismisses the dialog;
     * otherwise it shows the retry label and clears isRequesting.
     */
    private void submitReservation(BottomDialog dialog, FrameLayout mLoading, LinearLayout mainLayout, TxtVP loadAgain) {
        Logger.debug("-------------getRoomsReservationFromServer-------------");
        mainLayout.setVisibility(View.GONE);
        loadAgain.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);

        // Each selected entry becomes one request row carrying its room id and extra-person count;
        // map order decides row order.
        List<PlaceReserveRooms> placeReserveRooms = new ArrayList<>();
        for (String key : NewSingleActivity.priceModels.keySet()) {
            PriceModel value = NewSingleActivity.priceModels.get(key);
            if (value != null) {
                PlaceReserveRooms room = new PlaceReserveRooms();
                room.roomId = value.getRoomId();
                room.extraPersons = value.getExtraPersons();
                placeReserveRooms.add(room);
            }
        }

        ReserveAdd call = new ReserveAdd();
        call.paymentType = paymentType;
        call.isOnline = isOnline;
        call.description = description;
        call.countryId = "000";
        // The request field takes the gender spinner value, where the first spinner entry maps to
        // true.
        call.maritalStatus = isMale;
        call.dateIn = checkInDate;
        call.dateOut = checkOutDate;
        if (NewSingleActivity.priceModels != null) call.placeReserveRooms = placeReserveRooms;

        // Kept in the field so onDetach can cancel it.
        reserveCall = apiService.addReserve(call);
        reserveCall.enqueue(new Callback<ReserveAdd>() {
            @Override
            public void onResponse(Call<ReserveAdd> call, Response<ReserveAdd> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().status == 200) {
                            showCookieBar(false, "", getString(R.string.reservation_successfully), "s");
                            dialog.dismiss();
                        } else {
                            isRequesting = false;
                            loadAgain.setVisibility(View.VISIBLE);
                            ToastHelper.showToast(context, false, R.drawable.ic_info_white, getString(R.string.reservation_not_successfully), Toast.LENGTH_SHORT);
                            // In debug builds ErrorHelper also shows details of the failed call.
                            if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                        }
                    } else {
                        isRequesting = false;
                        loadAgain.setVisibility(View.VISIBLE);
                    }

                    // Both the dialog's loading frame and the fragment's own overlay are hidden;
                    // the fragment's may already be null after onDestroyView.
                    mLoading.setVisibility(View.GONE);
                    if (ListTabsFragment.this.mLoading != null) ListTabsFragment.this.mLoading.setVisibility(View.GONE);
                } else {
                    isRequesting = false;
                    loadAgain.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                    if (ListTabsFragment.this.mLoading != null)
                        ListTabsFragment.this.mLoading.setVisibility(View.GONE);

                    // An HTTP error shows the response's status message as a toast.
                    ToastHelper.showToast(context, false, R.drawable.ic_info_white, "" + response.message(), Toast.LENGTH_SHORT);
                    if (AppConfig.DEBUG) ErrorHelper.showError(context, call, response);
                }
            }

            @Override
            public void onFailure(Call<ReserveAdd> call, Throwable t) {
                // The failure UI and messages run only when call.isCanceled() is false.
                if (!call.isCanceled()) {
                    loadAgain.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                    if (ListTabsFragment.this.mLoading != null)
                        ListTabsFragment.this.mLoading.setVisibility(View.GONE);

                    // The user sees either the raw exception message in debug builds or a fixed
                    // message in release builds.
                    Logger.error(t.getMessage());

                    if (AppConfig.DEBUG)
                        showCookieBar(false, "خطا", "" + t.getMessage(), "e");
                    else
                        showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                }
            }
        });
    }

    /**
     * Sends the full profile rebuilt from session values with the new national code as a multipart
     * form part. On success it stores the profile in the session and then chains into
     * submitReservation with the same dialog views; failures clear isRequesting and show the retry
     * label.
     */
    private void setNationalCodeOnServer(BottomDialog dialog, String nationalCode, FrameLayout mLoading, LinearLayout mainLayout, TxtVP loadAgain) {
        Logger.debug("-------------setNationalCodeServer-------------");
        mainLayout.setVisibility(View.GONE);
        loadAgain.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);

        final UserProfile profile = new UserProfile();
        profile.firstName = session.getNameFamily();
        profile.lastName = session.getLastname();
        // An empty or null typed code falls back to the code already stored in the session.
        profile.nationalCode = nationalCode != null && !nationalCode.isEmpty() ? nationalCode : session.getNationalCode();
        profile.email = session.getEmail();
        // A null city id is replaced by a fixed default so the profile always carries one.
        profile.cityId = session.getCitiesId() != null ? session.getCitiesId() : "00002301";
        profile.birthDate = session.getBirthday();
        profile.sex = session.getSex();
        profile.mobile = session.getPhoneNumber();
        profile.shaba = session.getShaba();
        profile.bankCardNumber = session.getBankCardNumber();

        String prof = new Gson().toJson(profile);
        // The profile JSON travels as a single form part named userProfile.
        profileCall = apiService.updateProfile(MultipartUtils.createFormPart("userProfile", prof));
        profileCall.enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Saving locally first means later dialogs see a stored national code and
                        // hide the national code field.
                        session.updateUserProfile(profile);
                        submitReservation(dialog, mLoading, mainLayout, loadAgain);
                    } else {
                        isRequesting = false;
                        loadAgain.setVisibility(View.VISIBLE);
                        mLoading.setVisibility(View.GONE);
                        if (ListTabsFragment.this.mLoading != null)
                            ListTabsFragment.this.mLoading.setVisibility(View.GONE);
                    }
                } else {
                    isRequesting = false;
                    loadAgain.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                    if (ListTabsFragment.this.mLoading != null)
                        ListTabsFragment.this.mLoading.setVisibility(View.GONE);

                    // Shows error details; any exception thrown while doing so is only printed, so
                    // the error bar below still appears.
                    try {
                        ErrorHelper.showError(context, call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    showCookieBar(false, "", "" + response.message(), "e");
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // A cancelled call, for example from onDestroyView, gets no UI updates.
                if (!call.isCanceled()) {
                    isRequesting = false;
                    loadAgain.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                    if (ListTabsFragment.this.mLoading != null)
                        ListTabsFragment.this.mLoading.setVisibility(View.GONE);

                    Logger.error(t.getMessage());

                    if (AppConfig.DEBUG)
                        showCookieBar(false, "خطا", "" + t.getMessage(), "e");
                    else
                        showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                }
            }
        });
    }

    /**
     * The categories scroll horizontally and the rooms vertically. Both overlays are hidden once
     * the adapters are attached.
     */
    private void setupRecyclerViews() {
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // setNestedScrollingEnabled is only called on API 21 and newer.
        if (android.os.Build.VERSION.SDK_INT >= 21)
            mCategoryRecyclerView.setNestedScrollingEnabled(true);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setAdapter(categoryAdapter);

        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (android.os.Build.VERSION.SDK_INT >= 21)
            mListRecyclerView.setNestedScrollingEnabled(true);
        mListRecyclerView.setAdapter(listAdapter);

        mLoading.setVisibility(View.GONE);
        btnLoadAgain.setVisibility(View.GONE);
    }

    /**
     * Builds the reservation bottom sheet from a fresh layout each time. Its widgets write into
     * this fragment's form fields, and its positive button validates them in order: network,
     * pending request, rules, dates, national code. Then it sends either the reservation or a
     * profile update followed by the reservation.
     */
    private void showReservationDialog() {
        // Each newly opened dialog restarts the national-code attempt count.
        attemptCount = 1;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View view = inflater.inflate(R.layout.fragment_single_reservation_view, null);

            LinearLayout mainLayout = view.findViewById(R.id.main_layout);
            TxtVP loadAgain = view.findViewById(R.id.load_again);

            LinearLayout layoutNationalCode = view.findViewById(R.id.layout_national_code);
            EditText nationalCode = view.findViewById(R.id.national_code);
            nationalCode.setTypeface(getTypeface());


            EditText discount = view.findViewById(R.id.discountـcode);
            discount.setTypeface(getTypeface());
            EditText description = view.findViewById(R.id.description);
            description.setTypeface(getTypeface());
            Button btnDiscount = view.findViewById(R.id.btn_discountـcode);
            btnDiscount.setTypeface(getTypeface());
            btnDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    if (discount.getText().toString().isEmpty())
                        ToastHelper.showToast(context, true, R.drawable.ic_info_white, "لطفا کد تخفیف را وارد کنید.", Toast.LENGTH_LONG);
                    else
                        ToastHelper.showToast(context, true, R.drawable.ic_info_white, "کد تخفیف وارد شده اشتباه است.", Toast.LENGTH_LONG);
                }
            });

            // The national code field is shown only when the session has no stored code.
            layoutNationalCode.setVisibility(session.getNationalCode().isEmpty() ? View.VISIBLE : View.GONE);

            CCP ccp = view.findViewById(R.id.ccp_getFullNumber);
            AppCompatButton entryDateBtn = view.findViewById(R.id.entry_date);
            AppCompatButton outDateBtn = view.findViewById(R.id.date_departure);

            TxtVP endPrice = view.findViewById(R.id.end_price);
            // Shows the total price stored by onPriceSelected.
            endPrice.setText(context.getString(R.string.final_price_, NewSingleActivity.pageCounter));

            final SmthChB ruleCheckBox = view.findViewById(R.id.checkbox_rule);
            TxtVP ruleTV = view.findViewById(R.id.tv_rule);
            // Clicking any link in the rules text ticks the checkbox; the show_reserv_rule link
            // also opens a dialog with the reservation rule text from the arguments.
            ruleTV.setMovementMethod(new LinkTouchHandler(new LinkTouchHandler.OnLinkClickListener() {
                @Override
                public void onLinkClick(TextView clickableText, String fullText, String hrefAttribute) {
                    if (hrefAttribute.equals("show_reserv_rule")) {
                        ruleCheckBox.setChecked(true);
                        DialogHelper.showMessageDialog(context, getString(R.string.rules_reservation), reservationRule);
                    } else {
                        ruleCheckBox.setChecked(true);
                    }
                }
            }));
            // The rules text is HTML so its links can reach the link handler above.
            ruleTV.setText(Html.fromHtml(getString(R.string.rules_reservation_html)));
            ruleCheckBox.setOnCheckedChangeListener(new SmthChB.ToggleCheckBoxListener() {
                @Override
                public void onCheckedChanged(SmthChB toggleButton, boolean isChecked) {
                    rulesAccepted = isChecked;
                }
            });

            AppCompatSpinner ganderSpinner = view.findViewById(R.id.gander);
            final FrameLayout mLoading = view.findViewById(R.id.layout_loading);

            ccp.setTypeFace(getTypeface());
            ccp.setDialogTypeFace(getTypeface());
            // The country picker follows the app language: Farsi when it is fa, English otherwise.
            ccp.setLanguage(getLanguage().equals("fa") ? CCP.LanguageOption.FARSI : CCP.LanguageOption.ENGLISH);
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    String countryNameCodeTitle = ccp.getSelectedCountryEnglishName();
                    String countryName = ccp.getSelectedCountryName();
                    Logger.debug(" CountryEnglishName:" + countryNameCodeTitle + " CountryName:" + countryName);
                    selectedCountry = countryName;
                }
            });

            // isMale is derived from the spinner index, so it depends on the order of this string
            // array.
            String[] ganderSpinnerAdapter = getActivity().getResources().getStringArray(R.array.item_gander_value);
            final ArrayAdapter<String> spinnerGander = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_item_black, ganderSpinnerAdapter);
            ganderSpinner.setAdapter(spinnerGander);
            ganderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    isMale = i == 0;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Reservation Dates
            String inDate = checkInDate;
            // Dates are shown unchanged in Persian UI; otherwise the stored date is split on
            // slashes and its parts are handed to the Persian converter as three separate strings.
            if (inDate != null && !inDate.isEmpty())
                if (!getLanguage().equals("fa")) {
                    String[] splitCheckInDate = inDate.split("/");
                    if (splitCheckInDate.length >= 2) {
                        String entryDate = new GregorianToPersianConverter().convert(splitCheckInDate[0], splitCheckInDate[1], splitCheckInDate[2]);
                        inDate = entryDate;
                    }
                }
            entryDateBtn.setText(inDate);

            String outDate = checkOutDate;
            if (outDate != null && !outDate.isEmpty())
                if (!getLanguage().equals("fa")) {
                    String[] splitCheckOutDate = outDate.split("/");
                    if (splitCheckOutDate.length >= 2) {
                        String departureDate = new GregorianToPersianConverter().convert(splitCheckOutDate[0], splitCheckOutDate[1], splitCheckOutDate[2]);
                        outDate = departureDate;
                    }
                }
            outDateBtn.setText(outDate);

            // The date buttons only display the dates; tapping them shows a toast pointing back to
            // the previous step.
            entryDateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.previous_step_select_date_entry), Toast.LENGTH_LONG);
                }
            });
            outDateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.previous_step_select_departure_date), Toast.LENGTH_LONG);
                }
            });

            entryDateBtn.setTypeface(getTypeface());
            outDateBtn.setTypeface(getTypeface());

            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(getActivity());
            builder.setTitle(getString(R.string.make_a_reservation));
            builder.setTitleColor(themeColor);
            builder.setCustomView(view);
            // The sheet cannot be dismissed by back or outside touch, so the negative button and a
            // successful reservation are the ways it closes.
            builder.setCancelable(false).setCanceledOnTouchOutside(false);
            builder.setPositiveText(getString(R.string.send_reservation)).setPositiveColor(themeColor).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(final BottomDialog dialog) {

                    dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRequesting = false;
                        }
                    });

                    // Offline presses only show a toast and leave isRequesting unchanged.
                    if (isNetworkAvailable()) {
                        // The typed description replaces the fragment-level default before any
                        // request is built.
                        ListTabsFragment.this.description = description.getText().toString();

                        boolean hasNationalCode = !session.getNationalCode().isEmpty();
                        String natCode = nationalCode.getText().toString();
                        boolean natCodeIsValid = AppUtils.isDigitsOnly(natCode) && AppUtils.isValidNationalCode(natCode);

                        // The guard comes after reading the inputs but before any request, so a
                        // press during a pending request does nothing.
                        if (isRequesting) return false;
                        isRequesting = true;

                        if (rulesAccepted) {
                            // Dates come from the arguments, not from the dialog, so an empty one
                            // cannot be fixed here.
                            if (checkInDate.isEmpty() || checkOutDate.isEmpty()) {
                                ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.specify_departure_date_entry), Toast.LENGTH_LONG);
                                isRequesting = false;
                            } else {
                                if (hasNationalCode) {
                                    // A stored national code skips the profile update entirely.
                                    submitReservation(dialog, mLoading, mainLayout, loadAgain);
                                } else {
                                    Logger.debug("NationalCode Empty");
                                    // Starting from 1, the seventh press in this branch raises
                                    // attemptCount to 8. From then on the profile update is sent
                                    // with whatever was typed, or the stored code if the field is
                                    // empty.
                                    attemptCount++;
                                    if (natCodeIsValid || attemptCount >= 8)
                                        setNationalCodeOnServer(dialog, natCode, mLoading, mainLayout, loadAgain);
                                    else
                                        isRequesting = false;
                                    // The invalid-code toast is shown whether or not the profile
                                    // update was sent.
                                    if (!natCodeIsValid) {
                                        if (natCode.isEmpty())
                                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.national_cod_has_not_been_completed), Toast.LENGTH_LONG);
                                        else
                                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.entered_national_code_is_not_correct), Toast.LENGTH_LONG);
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.must_accept_rules_for_reservation), Toast.LENGTH_LONG);
                            isRequesting = false;
                        }

                    } else {
                        ToastHelper.showToast(context, true, R.drawable.ic_info_white, getString(R.string.need_internet_connection_register_reservation), Toast.LENGTH_LONG);
                    }
                    return false;
                }
            });

            // Cancelling clears the request guard so a later dialog can submit again.
            builder.setNegativeText(getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    isRequesting = false;
                    dialog.dismiss();
                    return false;
                }
            });

            builder.show();
        }
    }

    private boolean isUserLoggedIn() {
        return session.isLoggedIn();
    }

    /**
     * Reservations need a logged-in session with a non-empty birthday.
     */
    private boolean canReserve() {
        return isUserLoggedIn() && !session.getBirthday().isEmpty();
    }

    /**
     * A logged-out user is offered account creation through Register; a logged-in user without a
     * birthday is offered profile editing.
     */
    private void showAccessDeniedDialog() {
        new GDialog.DialogBuilder(getActivity()).setTitle(getString(R.string.dialog_access_is_not_allowed)).setMessage(getString(!isUserLoggedIn() ? R.string.dialog_sign_in : R.string.dialog_complete_account)).setPositiveText(getString(!isUserLoggedIn() ? R.string.dialog_create_account : R.string.dialog_edit_account)).setAccentColor("#FF4081").setNegativeText(getString(R.string.dialog_close_btn)).setBackgroundColor(themeColor).setIcon(R.drawable.travel_g).setCancelable(true)
                .onNegativeClicked(new DialogClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .onPositiveClicked(new DialogClickListener() {
                    @Override
                    public void onClick() {
                        Intent i = new Intent(getActivity(), !isUserLoggedIn() ? Register.class : EditUserProfileActivity.class);
                        // The new activity starts in a cleared task and the current activity
                        // finishes, so back does not return to this screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        getActivity().finish();
                    }
                }).show();
    }

    /**
     * Detaches adapters and drops the views so the adapters keep no references to them. A pending
     * profile call is cancelled, and its onFailure then skips UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
        if (profileCall != null) {
            if (!profileCall.isCanceled()) profileCall.cancel();
            profileCall = null;
            apiService = null;
        }
    }

    /**
     * Repeats the view cleanup in case onDestroyView did not clear it, and cancels a pending
     * reservation call so its callbacks skip UI work.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (categoryAdapter != null && mCategoryRecyclerView != null) {
            mCategoryRecyclerView.setAdapter(null);
            mCategoryRecyclerView = null;
        }
        if (reserveCall != null) {
            if (!reserveCall.isCanceled()) reserveCall.cancel();
            reserveCall = null;
        }
        apiService = null;
        if (listAdapter != null && mListRecyclerView != null) {
            mListRecyclerView.setAdapter(null);
            mListRecyclerView = null;
            clearLists();
        }
    }

    /**
     * Both lists are created in createContentView, so this must not run before it.
     */
    private void clearLists() {
        categoryItems.clear();
        listItems.clear();
    }
}
