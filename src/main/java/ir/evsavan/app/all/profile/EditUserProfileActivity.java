/*
 * Lets the signed-in user edit their profile: name, last name, email, national code, sex, birth
 * date, bank fields, province, city and picture. onCreate binds the views, starts a background
 * refresh of the stored user info, then initViews fills every field from UserPreferences and wires
 * the listeners. The province list comes from a local cache or the server, and choosing a province
 * loads its cities the same way. birthDate holds the Persian yyyy/MM/dd date whatever the display
 * language. On submit the fields are checked, sent as a JSON multipart part (with photoFile when
 * present), and on success the profile and location are saved before returning to MAct.
 */
package ir.evsavan.app.all.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.Models.newModels.Users.updateProfile.UserProfile;
import ir.evsavan.app.Models.newModels.Users.userInfo.UserInfo;
import ir.evsavan.app.Models.newModels.utilities.CcpModel;
import ir.evsavan.app.Models.newModels.utilities.getCities.DataGetCities;
import ir.evsavan.app.Models.newModels.utilities.getCities.GetCities;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.DataGetProvinces;
import ir.evsavan.app.Models.newModels.utilities.getProvinces.GetProvinces;
import ir.evsavan.app.R;
import ir.evsavan.app.U.crop.ImageCropper;
import ir.evsavan.app.U.datepicker.endatepicker.DatePicker;
import ir.evsavan.app.U.datepicker.endatepicker.DatePickerBuilder;
import ir.evsavan.app.U.datepicker.endatepicker.DatePickerDialog;
import ir.evsavan.app.U.datepicker.persiandatepicker.PersianDatePickerDialog;
import ir.evsavan.app.U.datepicker.persiandatepicker.PersianDatePickerListener;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.U.validator.ValidatedTextInputLayout;
import ir.evsavan.app.U.validator.ValidationRule;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.MultipartUtils;
import ir.evsavan.app.Utils.PersianDate;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.app.Utils.error.ErrorHelper;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.CityPreferences;
import ir.evsavan.app.preferences.ProvincePreferences;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.ccp.CCP;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.AppConfig;
import ir.brimerix.app.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pick listeners route a chosen image into startCrop, and every crop result comes back through
 * onActivityResult, which writes the picture into photoFile for upload.
 */
public class EditUserProfileActivity extends BaseActivity implements FilePickListener, ImagePickListener {
    @BindView(R.id.name)
    EditText eTextName;
    @BindView(R.id.last_name)
    EditText eTextLastName;
    @BindView(R.id.email_)
    ValidatedTextInputLayout eTextEmail_;
    @BindView(R.id.email)
    TextInputEditText eTextEmail;
    @BindView(R.id.nationalCode)
    TextInputEditText eTextNationalCode;
    @BindView(R.id.sex)
    Spinner spSex;

    @BindView(R.id.btn_birthday)
    AppCompatButton btnBirthday;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_edited)
    Button btnEdited;

    @BindView(R.id.city)
    SearchableSpinner spCity;
    @BindView(R.id.sub_city)
    SearchableSpinner spSubCity;

    @BindView(R.id.ccp)
    CCP country;

    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.profile_image)
    CircleImageView profileImageView;

    @BindView(R.id.nationalCode_)
    ValidatedTextInputLayout nationalCode_;

    @BindView(R.id.shaba)
    TextInputEditText eTextShaba;
    @BindView(R.id.bank_card_number)
    TextInputEditText eTextBankCardNumber;
    @BindView(R.id.shaba_)
    ValidatedTextInputLayout eTextShaba_;
    @BindView(R.id.bank_card_number_)
    ValidatedTextInputLayout eTextBankCardNumber_;

    /**
     * Source of the values shown when the screen opens and destination of the saved profile and
     * location after a successful update.
     */
    private UserPreferences userSession;
    /**
     * Tracks the sex spinner: position 0 means true and any other position means false; it is sent
     * as UserProfile.sex.
     */
    private boolean isMale = true;
    private List<DataGetProvinces> provinces;
    private List<DataGetCities> cities;
    /**
     * Current province and city selection, overwritten by the spinner listeners; only cityId is
     * sent to the server, while all four are saved locally through CcpModel after success.
     */
    private String provinceId, provinceTitle, cityId, cityTitle;

    /**
     * Only appears in the debug log in submitProfile; it is not part of the request.
     */
    private String countryId = "000";
    private String language;
    private Typeface typeface;

    /**
     * Birth date in the Persian calendar, yyyy/MM/dd.
     */
    private String birthDate = "1367/04/07";

    private ApiService apiService;
    private Call<GetProvinces> provincesCall;
    private Call<GetCities> citiesCall;
    /**
     * Each pending Retrofit call is kept in a field so onDestroy can cancel it.
     */
    private Call<UserProfile> profileCall;
    private Call<UserInfo> userInfoCall;


    private String countryName;

    /**
     * Assigned in onCreate to a file in the app's external "temp" directory; crop results are
     * written here and submitProfile uploads it when it exists as a regular file.
     */
    private File photoFile = null;

    private int themeColor;

    private PrefsHelper prefs;
    /**
     * Key for both the province cache and the getProvinces request, so provinces are never looked
     * up for countryName.
     */
    private String defaultCountryId = "000";

    /**
     * Reads the MediaStore DATA column for the URI; returns null when the query yields no cursor
     * or no rows, and closes the cursor in every case. Used in onActivityResult only as a non-null
     * check before cropping.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(column_index);
        }
        if (cursor != null) cursor.close();
        return filePath;
    }

    /**
     * Shows the cropped image's URI only on RESULT_OK; the file itself is rescaled and rewritten
     * separately in onActivityResult.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = ImageCropper.getOutput(result);
            profileImageView.setImageURI(resultUri);
        }
    }

    /**
     * Asks the system crop activity for a square 128x128 crop with return-data, so the bitmap
     * arrives in the result extras under "data" for request code 1. If no activity handles that
     * action, it falls back to a content chooser and then to ACTION_PICK, both under the same
     * request code.
     */
    private void startCrop(Uri picUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");

            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 128);
            cropIntent.putExtra("outputY", 128);
            cropIntent.putExtra("return-data", true);

            startActivityForResult(cropIntent, 1);
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent cropIntent = new Intent(Intent.ACTION_GET_CONTENT);
                cropIntent.setType("image/*");
                cropIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(cropIntent, ""), 1);
            } catch (Exception e) {
                Intent cropIntent = new Intent(Intent.ACTION_PICK);
                cropIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(Intent.createChooser(cropIntent, ""), 1);
            }

        }
    }

    /**
     * Crops with ImageCropper straight into photoFile, capped at the avatar view's current width
     * and height.
     */
    private void startImageCrop(Uri picUri) {
        ImageCropper.of(picUri, Uri.fromFile(photoFile))
                .withMaxSize(profileImageView.getWidth(), profileImageView.getHeight())
                .start(this);
    }

    private void initViews() {
        // The typeface was chosen in onCreate from the language, so onCreate must set language and
        // typeface before calling initViews.
        btnCancel.setTypeface(typeface);
        btnEdited.setTypeface(typeface);
        eTextNationalCode.setTypeface(typeface);
        eTextShaba.setTypeface(typeface);
        eTextBankCardNumber.setTypeface(typeface);
        eTextName.setTypeface(typeface);
        eTextLastName.setTypeface(typeface);
        eTextEmail.setTypeface(typeface);
        btnBirthday.setTypeface(typeface);

        /*Get user image if exist*/
        String image = userSession.getImage();
        // The stored value is a file name, appended to the profiles base path; nothing is loaded
        // when it is empty.
        if (!image.isEmpty()) {
            ImageUtils.loadImage(
                    this, "http://testapi.example/FileManager/Profiles/" + image,
                    profileImageView,
                    0, 0, 0.0F,
                    null
            );
        }

        eTextNationalCode.setText(userSession.getNationalCode());
        eTextName.setText(userSession.getNameFamily());
        eTextLastName.setText(userSession.getLastname());
        // The stored birthday is Persian; Persian-language users see it as is, others see it
        // converted to Gregorian.
        birthDate = userSession.getBirthday();
        if (language.equals("fa"))
            btnBirthday.setText(birthDate);
        else {
            PersianDate pDate = new PersianDate();
            // Only the part count is checked, and each part must parse as an integer; a value that
            // does not split into three parts falls back to the default Persian date.
            String[] dateParts = birthDate.split("/");
            if (dateParts.length == 3)
                pDate.setPersianDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]));
            else
                pDate.setPersianDate(1367, 4, 7);

            // Month and day are zero-padded, so a Gregorian date with month 6 and day 5 shows as
            // "YYYY/06/05".
            String enDateBirth = (pDate.getGregorianYear() + "/"
                    + String.format(Locale.ENGLISH, "%02d", pDate.getGregorianMonth()) + "/"
                    + String.format(Locale.ENGLISH, "%02d", pDate.getGregorianDay()));
            btnBirthday.setText(enDateBirth);
        }
        // Read before the spinner is set up so the setSelection call below reflects the stored
        // value.
        isMale = userSession.getSex();

        eTextShaba.setText(userSession.getShaba());
        eTextBankCardNumber.setText(userSession.getBankCardNumber());


        eTextEmail.setText(userSession.getEmail());

        profileImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Storage permission is needed before picking; when granted the picker result
                // returns through onActivityResult, and when denied a cookie bar explains the
                // need.
                AndPermission.with(EditUserProfileActivity.this)
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> ImageCropper.pickImage(EditUserProfileActivity.this))
                        .onDenied(permissions -> showCookieBar(true, "", EditUserProfileActivity.this.getString(R.string.confirm_license_access_storage), "e"))
                        .start();
            }
        });

        // Read once here; it is not used when loading provinces, which rely on defaultCountryId.
        countryName = country.getSelectedCountryName();

        // Fills the province spinner; its selection listener then chains into loadCities, so the
        // city list depends on this call.
        loadProvinces();


        /*
         *  ----------------Gender---------------
         */
        String[] strings = getResources().getStringArray(R.array.item_sex_value);
        ArrayAdapter<String> genderArAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item_black, strings);
        spSex.setAdapter(genderArAdapter);
        spSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                isMale = position == 0;
                Logger.debug("*****************mGander:" + isMale);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The listener is attached before this call, so the resulting selection event writes the
        // same value back into isMale.
        spSex.setSelection(isMale ? 0 : 1);


        Logger.debug("-------------------mGander:" + isMale);


        btnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdatePicker();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });

        btnEdited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name, last name and birth date are required; national code and email may be left
                // empty but must pass their validators when filled.
                String email = eTextEmail_.getValue();
                String nationalCode = nationalCode_.getValue();
                boolean isNationalCodeValidate = nationalCode_.isValid();
                if (
                        !eTextName.getText().toString().isEmpty() &&
                                !eTextLastName.getText().toString().isEmpty() &&
                                !birthDate.isEmpty() &&
                                (
                                        nationalCode.isEmpty() ||
                                                isNationalCodeValidate
                                ) &&
                                (
                                        email.isEmpty() ||
                                                eTextEmail_.isValid()

                                )
                ) {
                    submitProfile();
                } else {
                    // The message checks run in the same order as the conditions above, so the
                    // first failing field is reported; for example a filled name with an empty
                    // last name yields fill_last_name.
                    int stringResId;
                    if (eTextName.getText().toString().isEmpty())
                        stringResId = R.string.fill_field_name;
                    else if (eTextLastName.getText().toString().isEmpty())
                        stringResId = R.string.fill_last_name;
                    else if (birthDate.isEmpty())
                        stringResId = R.string.select_date_birth;
                    else if (!nationalCode.isEmpty() && !isNationalCodeValidate)
                        stringResId = R.string.national_code_not_correct;
                    else if (!eTextEmail_.isValid())
                        stringResId = R.string.write_correct_email;
                    else stringResId = R.string.fill_required_fields;

                    String providentBody = EditUserProfileActivity.this.getString(stringResId);
                    showCookieBar(false, "", providentBody, "e");
                }
            }
        });
    }

    /**
     * Does nothing but show a cookie bar when there is no network; otherwise builds the request
     * from the current field values and the tracked selections.
     */
    private void submitProfile() {
        if (isNetworkAvailable()) {

            String email = eTextEmail_.getValue();

            String firstName = eTextName.getText().toString();
            String lastName = eTextLastName.getText().toString();
            String nationalCode = nationalCode_.getValue();
            String shaba = eTextShaba_.getValue();
            String bankCardNumber = eTextBankCardNumber_.getValue();

            Logger.debug(
                    " firstName:" + firstName +
                            " lastName:" + lastName +
                            " nationalCode:" + nationalCode +
                            " email:" + email +
                            " countryId:" + countryId +
                            " cityId:" + provinceId +
                            " provinceId:" + cityId +
                            " cityId:" + provinceId +
                            " provinceId:" + cityId +
                            " birthDate:" + birthDate +
                            " sex:" + isMale +
                            " mobile:" + userSession.getPhoneNumber()
            );

            UserProfile user = new UserProfile();

            user.firstName = firstName;
            user.lastName = lastName;
            user.nationalCode = nationalCode;
            // A value without "@" is sent as an empty email.
            user.email = email.contains("@") ? email : "";
            // Only the city id goes to the server; the province selection is kept locally through
            // saveLocation after success.
            user.cityId = cityId;
            user.birthDate = birthDate;
            user.sex = isMale;
            user.mobile = userSession.getPhoneNumber();
            user.shaba = shaba;
            user.bankCardNumber = bankCardNumber;

            // The whole profile is serialized by Gson and sent as the "userProfile" form part in
            // both request variants.
            String userProfile = new Gson().toJson(user);

            Logger.debug("isFile:" + photoFile.isFile());
            // The file is written by the crop handling in onActivityResult, so a picture is
            // attached whenever that file is present.
            if (photoFile != null && photoFile.isFile()) {
                profileCall = apiService.updateProfileWithImage(
                        MultipartUtils.createFormPart("userProfile", userProfile),
                        MultipartUtils.createImagePart("image", photoFile)
                );
            } else {
                profileCall = apiService.updateProfile(
                        MultipartUtils.createFormPart("userProfile", userProfile)
                );
            }

            // The loading overlay is shown before the request and hidden on every response and
            // failure path below.
            if (mLoading != null) mLoading.setVisibility(View.VISIBLE);
            profileCall.enqueue(new Callback<UserProfile>() {
                @Override
                public void onResponse(Call<UserProfile> call, final Response<UserProfile> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The HTTP call can succeed while the body reports a non-200 status;
                            // that case shows the server's message instead of saving.
                            if (response.body().status == 200) {
                                userSession.saveUserProfile(response.body());

                                CcpModel ccpModel = new CcpModel();
                                ccpModel.setProvincesId(provinceId);
                                ccpModel.setProvincesTitle(provinceTitle);

                                ccpModel.setCitiesId(cityId);
                                ccpModel.setCitiesTitle(cityTitle);

                                // Saves the selected province and city so later screens read the
                                // location the user just chose.
                                userSession.saveLocation(ccpModel, true, false, true, true);
                                ToastHelper.showToast(getBaseContext(), true,
                                        android.R.drawable.ic_dialog_info,
                                        EditUserProfileActivity.this.getString(R.string.user_profile_was_updated_successfully),
                                        Toast.LENGTH_LONG);
                                // goToMain finishes this activity; the overlay is still hidden
                                // just below.
                                goToMain();
                            } else
                                showCookieBar(false, "", response.body().message + "", "e");
                        }

                        if (mLoading != null) mLoading.setVisibility(View.GONE);
                    } else {
                        if (mLoading != null) mLoading.setVisibility(View.GONE);
                        // ErrorHelper may throw on an unexpected error body; that is caught so the
                        // HTTP message below is still shown.
                        try {
                            ErrorHelper.showError(EditUserProfileActivity.this, call, response);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                        showCookieBar(false, "", response.message() + "", "e");

                    }
                }

                @Override
                public void onFailure(Call<UserProfile> call, Throwable t) {
                    if (mLoading != null) mLoading.setVisibility(View.GONE);

                    Logger.error(t.getMessage());

                    // Debug builds show the raw exception message; release builds show a fixed
                    // text.
                    if (AppConfig.DEBUG) showCookieBar(false, "خطا", t.getMessage() + "", "e");
                    else showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                }
            });
        } else
            showCookieBar(false, "لطفا به اینترنت متصل شوید.", "", "e");

    }

    /**
     * Refreshes the stored user info in the background. Retrofit delivers the callback on the main
     * thread after onCreate has returned, so the fields initViews already filled keep the values
     * stored before this fetch.
     */
    private void loadUserInfo() {
        userInfoCall = apiService.getUserProfile();
        userInfoCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        UserPreferences userPrefs = new UserPreferences(EditUserProfileActivity.this);
                        userPrefs.saveUserInfo(response.body());
                        Logger.debug("response.body:" + response.body().toString());
                    }
                    // The early return keeps the shared setVisibility call below from running on a
                    // missing overlay.
                    if (mLoading == null) return;
                } else {
                    Logger.debug("response.message:" + response.message());
                    Logger.debug("response.code:" + response.code());
                    try {
                        ErrorHelper.showError(EditUserProfileActivity.this, call, response);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    if (mLoading == null) return;
                }
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                if (mLoading != null) mLoading.setVisibility(View.GONE);
                Logger.error(t.getMessage());
            }
        });
    }

    /**
     * Opens MAct as a non-guest and finishes this screen so back does not return to it.
     */
    private void goToMain() {
        Intent intent = new Intent(getBaseContext(), MAct.class);
        intent.putExtra("is_guest", false);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the province cache for defaultCountryId when it has entries, otherwise fetches from the
     * server. Both branches build parallel id and title lists, preselect the user's province and
     * attach a listener that reloads cities on each change.
     */
    private void loadProvinces() {
        ProvincePreferences provincePrefs = new ProvincePreferences(this, defaultCountryId);
        // A cache size of zero or less counts as empty and triggers the network request.
        if (provincePrefs.getSize() <= 0) {
            provincesCall = apiService.getProvinces(defaultCountryId);
            provincesCall.enqueue(new Callback<GetProvinces>() {
                @Override
                public void onResponse(Call<GetProvinces> call,
                              Response<GetProvinces> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            provinces = response.body().data;

                            final ArrayList<String> idList = new ArrayList<>();
                            final List<String> titleList = new ArrayList<>();
                            for (int a = 0; a < provinces.size(); a++) {
                                Logger.debug(provinces.get(a).id + "");
                                Logger.debug(provinces.get(a).title + "");
                                idList.add(provinces.get(a).id);
                                // Titles are normalized for display only; ids stay as received so
                                // indexOfItem can match stored ids.
                                titleList.add(StringHelper.normalizePersian(
                                        provinces.get(a).title));
                            }

                            // The first entry is the default until a selection event arrives; the
                            // list must not be empty, since get(0) throws on an empty list.
                            provinceId = idList.get(0);
                            provinceTitle = titleList.get(0);
                            spCity.setAdapter(new ArrayAdapter<>(
                                    EditUserProfileActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    titleList));

                            String userCity = userSession.getUserProvincesTitle();
                            Logger.debug("userCity:" + userCity + " AsroConstant.ProvincesTitleتهران");
                            // When the stored province title equals the fixed title, the
                            // auto-detected province id is matched; otherwise the user's saved
                            // province id is matched.
                            spCity.setSelection(StringHelper.indexOfItem(
                                    idList,
                                    userCity.equals("تهران") ? userSession.getAutoProvincesId() : userSession.getUserProvincesId()
                            ));

                            // Attached after setSelection; the spinner reports its selection once
                            // it is laid out, which triggers the first loadCities for the
                            // preselected province.
                            spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(
                                        AdapterView<?> adapterView, View view, int position, long id) {
                                    provinceTitle = titleList.get(position);
                                    provinceId = idList.get(position);
                                    loadCities();
                                }

                                @Override
                                public void onNothingSelected(
                                        AdapterView<?> adapterView) {
                                }
                            });
                        }

                    } else if (AppConfig.DEBUG) {
                        // Non-successful province responses are reported only in debug builds;
                        // release builds leave the spinner empty.
                        ErrorHelper.showError(EditUserProfileActivity.this, call, response);
                    }
                }

                @Override
                public void onFailure(Call<GetProvinces> call, Throwable t) {
                    // Errors are shown only while call.isCanceled() is false. onDestroy tests the same isCanceled()
                    // before calling b().
                    if (!call.isCanceled()) {
                        // Debug builds show the raw exception message; release builds show a fixed
                        // text.
                        if (AppConfig.DEBUG)
                            showCookieBar(false, "خطا", t.getMessage() + "", "e");
                        else
                            showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                        Logger.error("" + t.getMessage());
                    }
                }
            });
        } else {
            // Same list building as the network branch, but from cached Locality entries.
            final ArrayList<String> idList = new ArrayList<>();
            final List<String> titleList = new ArrayList<>();
            for (int a = 0; a < provincePrefs.getSize(); a++) {
                Locality locality = (Locality) provincePrefs.loadProvinces().get(a);
                Logger.debug(locality.getId() + "");
                Logger.debug(locality.getTitle() + "");
                idList.add(locality.getId());
                titleList.add(StringHelper.normalizePersian(locality.getTitle()));
            }

            provinceId = idList.get(0);
            provinceTitle = titleList.get(0);
            spCity.setAdapter(new ArrayAdapter<>(
                    EditUserProfileActivity.this,
                    android.R.layout.simple_spinner_dropdown_item,
                    titleList));

            String userCity = userSession.getUserProvincesTitle();
            Logger.debug("userCity:" + userCity + " AsroConstant.ProvincesTitleتهران");

            // Same rule as the network branch: the fixed title selects the auto-detected id, any
            // other title the saved one.
            spCity.setSelection(StringHelper.indexOfItem(
                    idList,
                    userCity.equals("تهران") ? userSession.getAutoProvincesId() : userSession.getUserProvincesId()
            ));

            spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        AdapterView<?> adapterView, View view,
                        int position, long id) {
                    provinceTitle = titleList.get(position);
                    provinceId = idList.get(position);
                    loadCities();
                }

                @Override
                public void onNothingSelected(
                        AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Loads the cities of the current provinceId, from its cache when it has entries, otherwise
     * from the server. Each call resets cityId to the first city and then reselects the user's
     * saved city.
     */
    private void loadCities() {
        CityPreferences cityPrefs = new CityPreferences(this, provinceId);
        if (cityPrefs.getSize() <= 0) {
            // A new province replaces citiesCall, so onDestroy can only cancel the most recent
            // city request.
            citiesCall = apiService.getCities(provinceId);
            citiesCall.enqueue(new Callback<GetCities>() {
                @Override
                public void onResponse(Call<GetCities> call, Response<GetCities> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            cities = response.body().data;

                            final ArrayList<String> idList = new ArrayList<>();
                            final List<String> titleList = new ArrayList<>();
                            for (int a = 0; a < cities.size(); a++) {
                                Logger.debug(cities.get(a).id + "");
                                Logger.debug(cities.get(a).title + "");
                                idList.add(cities.get(a).id);
                                titleList.add(StringHelper.normalizePersian(
                                        cities.get(a).title));
                            }

                            // This overwrites the cityId that onCreate read from the session, so
                            // the submitted city is whatever this list and its spinner hold.
                            cityId = idList.get(0);
                            cityTitle = titleList.get(0);

                            spSubCity.setAdapter(new ArrayAdapter<>(
                                    EditUserProfileActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    titleList));

                            String userSubCity = userSession.getUserCitiesTitle();
                            Logger.debug("userSubCity:" + userSubCity + " AsroConstant.CitiesTitleتهران");
                            // When the stored city title equals the fixed title, the auto-detected
                            // city id is matched; otherwise the user's saved city id is matched.
                            spSubCity.setSelection(StringHelper.indexOfItem(
                                    idList,
                                    userSubCity.equals("تهران") ? userSession.getAutoCitiesId() : userSession.getUserCitiesId()
                            ));

                            spSubCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(
                                        AdapterView<?> adapterView, View view, int position, long id) {
                                    cityTitle = titleList.get(position);
                                    cityId = idList.get(position);
                                }

                                @Override
                                public void onNothingSelected(
                                        AdapterView<?> adapterView) {
                                }
                            });
                        }


                    } else if (AppConfig.DEBUG) {
                        ErrorHelper.showError(EditUserProfileActivity.this, call, response);
                    }
                }

                @Override
                public void onFailure(Call<GetCities> call, Throwable t) {
                    // A call canceled in onDestroy also ends here; the isCanceled check keeps a
                    // closing screen from showing an error.
                    if (!call.isCanceled()) {
                        if (AppConfig.DEBUG)
                            showCookieBar(false, "خطا", t.getMessage() + "", "e");
                        else
                            showCookieBar(false, "", "مشکلی در ارتباط پیش آمده دوباره امتحان کنید", "e");
                        Logger.error("" + t.getMessage());
                    }
                }
            });
        } else {
            final ArrayList<String> idList = new ArrayList<>();
            final List<String> titleList = new ArrayList<>();
            for (int a = 0; a < cityPrefs.getSize(); a++) {
                Locality locality = (Locality) cityPrefs.loadCities().get(a);
                Logger.debug(locality.getId() + "");
                Logger.debug(locality.getTitle() + "");
                idList.add(locality.getId());
                titleList.add(StringHelper.normalizePersian(locality.getTitle()));
            }

            // The cached list must not be empty, since get(0) throws on an empty list.
            cityId = idList.get(0);
            cityTitle = titleList.get(0);

            spSubCity.setAdapter(new ArrayAdapter<>(
                    EditUserProfileActivity.this,
                    android.R.layout.simple_spinner_dropdown_item,
                    titleList));

            String userSubCity = userSession.getUserCitiesTitle();
            Logger.debug("userSubCity:" + userSubCity + " AsroConstant.CitiesTitleتهران");

            spSubCity.setSelection(StringHelper.indexOfItem(
                    idList,
                    userSubCity.equals("تهران") ? userSession.getAutoCitiesId() : userSession.getUserCitiesId()
            ));

            spSubCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        AdapterView<?> adapterView, View view,
                        int position, long id) {
                    cityTitle = titleList.get(position);
                    cityId = idList.get(position);

                }

                @Override
                public void onNothingSelected(
                        AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Any single picked image goes straight to the system crop flow.
     */
    @Override
    public void onImagePicked(Uri uri, String type) {
        startCrop(uri);
    }

    @Override
    public void onImagesPicked(List<Uri> uris, String type) {
        // Only the first image is used; the list must hold at least one URI.
        startCrop(uris.get(0));
    }

    /**
     * Decodes photoFile into the avatar view; does nothing when the file is missing.
     */
    public void refreshPhotoFromFile() {
        if (photoFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(photoFile.getPath());
            profileImageView.setImageBitmap(bm);
        }
    }

    /**
     * Persian-language users get a Persian calendar dialog; others get a Gregorian picker whose
     * result is converted back to Persian. Either way birthDate ends up as Persian yyyy/MM/dd,
     * while the button shows the date in the user's calendar.
     */
    public void showBirthdatePicker() {
        if (this.language.equals("fa")) {
            GregorianToPersianConverter persianConverter = new GregorianToPersianConverter();
            // The dialog opens at the fixed default date, not at the current birthDate.
            persianConverter.setPersianDate(1367, 4, 7);
            PersianDatePickerDialog picker = new PersianDatePickerDialog(this)
                    .setPositiveButtonText(getString(R.string.dialog_confirmation))
                    .setNegativeButtonText(getString(R.string.dialog_close_btn))
                    .setTodayButtonText(getString(R.string.go_to_today))
                    .setTodayButtonVisible(false)
                    .setMinYear(1300)
                    .setMaxYear(-1)
                    .setInitDate(persianConverter)
                    .setActionTextColor(Color.GRAY)
                    .setTypeface(this.typeface)
                    .setListener(new PersianDatePickerListener() {
                        @Override
                        public void onDismissed() {
                        }

                        @Override
                        public void onDateSelected(GregorianToPersianConverter date) {
                            int month = date.getPersianMonth();
                            int day = date.getPersianDay();
                            try {
                                // Month and day are zero-padded, so year 1370, month 3, day 5
                                // becomes "1370/03/05"; if formatting throws, the numbers are
                                // joined unpadded.
                                birthDate = "" + date.getPersianYear() + "/" + String.format(Locale.ENGLISH, "%02d", month) + "/" + String.format(Locale.ENGLISH, "%02d", day);
                            } catch (Exception ex) {
                                birthDate = "" + date.getPersianYear() + "/" + month + "/" + day;
                            }

                            btnBirthday.setText(birthDate);
                        }
                    });
            picker.show();
        } else {
            DatePickerBuilder pickerBuilder = new DatePickerBuilder()
                    .setContext(this)
                    .setMinDate(1900, 0, 1)
                    .setMaxDate(2100, 0, 1)
                    .setCallback(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            PersianDate pDate2 = new PersianDate();
                            // monthOfYear is zero-based, hence +1 before converting to the Persian
                            // calendar.
                            pDate2.setGregorianDate(year, monthOfYear + 1, dayOfMonth);

                            birthDate = (pDate2.getPersianYear() + "/"
                                    + String.format(Locale.ENGLISH, "%02d", pDate2.getPersianMonth()) + "/"
                                    + String.format(Locale.ENGLISH, "%02d", pDate2.getPersianDay()));


                            // monthOfYear is zero-based
                            String enDateBirth = (year + "/"
                                    + String.format(Locale.ENGLISH, "%02d", monthOfYear + 1) + "/"
                                    + String.format(Locale.ENGLISH, "%02d", dayOfMonth));

                            // The button shows the Gregorian date while birthDate keeps its
                            // Persian form for the server.
                            btnBirthday.setText(enDateBirth);

                        }
                    });
            // The spinner style must be set on the builder before build creates the dialog.
            pickerBuilder.setSpinnerTheme(R.style.DatePickerSpinner);
            pickerBuilder.build().show();
        }
    }

    /**
     * Handles three flows: request code 1 from startCrop (bitmap in the extras), the ImageCropper
     * pick and crop codes, and 434 for a gallery pick. Each successful crop ends with an image
     * written to photoFile.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Logger.debug("-------------------onActivityResult-------------------" + reqCode);
        if (reqCode == 1 && data != null) {
            //get the returned data
            Bundle extras = data.getExtras();
            //get the cropped bitmap
            if (extras != null) {
                // Only the return-data crop puts a bitmap under "data"; results without it show
                // and save nothing here.
                Bitmap thePic = extras.getParcelable("data");
                if (thePic != null) {

                    //display the returned cropped image
                    profileImageView.setImageBitmap(thePic);

                    FileOutputStream saved = null;
                    try {
                        // The bitmap is saved as JPEG at quality 100; if writing fails the file is
                        // deleted so submitProfile does not upload a partial image.
                        saved = new FileOutputStream(photoFile);

                        Bitmap photo = thePic;
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, saved);
                    } catch (Exception e) {
                        e.printStackTrace();
                        photoFile.delete();
                    } finally {
                        // The stream is closed in finally whether or not compression succeeded.
                        thePic.recycle();
                        if (saved != null) {
                            try {
                                saved.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // 9162: an image was picked, 6709: cropping finished
        if (reqCode == 9162 && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            startImageCrop(selectedImage);
        } else if (reqCode == 6709) {
            // This shows the crop URI; the RESULT_OK block below then rescales and rewrites the
            // same file and reloads the view.
            handleCropResult(resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {

            if (reqCode == 434) {
                // The path is used only to confirm the media entry resolves; cropping uses the URI
                // itself.
                String picturePath = getPathFromUri(this, data.getData());
                if (picturePath != null) {
                    Uri selectedImage = data.getData();
                    startImageCrop(selectedImage);
                }
            } else if (reqCode == 6709) {
                Bitmap source = BitmapFactory.decodeFile(photoFile.getPath());
                // The cropped file is scaled to the avatar view's current size before saving.
                Bitmap thumb = ThumbnailUtils.extractThumbnail(source, profileImageView.getWidth(), profileImageView.getHeight());
                // extractThumbnail can hand back the source bitmap itself, so the source is
                // recycled only when it is a different object.
                if (thumb != source) source.recycle();

                FileOutputStream saved = null;
                try {
                    saved = new FileOutputStream(photoFile);

                    Bitmap photo = thumb;
                    // The thumbnail replaces the crop output in photoFile; on failure the file is
                    // deleted, as with the other save path.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, saved);
                } catch (Exception e) {
                    e.printStackTrace();
                    photoFile.delete();
                } finally {
                    thumb.recycle();
                    if (saved != null) {
                        try {
                            saved.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reloads the view from the rewritten file so it shows exactly what will be
                // uploaded.
                refreshPhotoFromFile();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MAct rather than to whatever screen opened this one.
        startActivity(new Intent(this, MAct.class));
        finish();
        super.onBackPressed();
    }

    /*-------------------------Start Life Cycle----------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_profile);
        // Binding must come first because every later step reads the bound views.
        ButterKnife.bind(this);

        prefs = PrefsHelper.getInstance(this);
        // Falls back to the color1 resource when no theme color is stored.
        themeColor = prefs.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setStatusAndNavBarColor(themeColor);

        keepScreenOn();

        userSession = new UserPreferences(this);
        // The language defaults to "fa"; it decides the font here and the date format in initViews
        // and showBirthdatePicker.
        language = prefs.getString("pref_app_lang", "fa");
        typeface = Typeface.createFromAsset(getAssets(), getString(language.equals("fa") ? R.string.default_font : R.string.default_font_en));

        // Created before loadUserInfo and initViews, both of which start requests through it.
        apiService = new ApiClient(this).getApiService();

        // The overlay shown here is hidden by the loadUserInfo callback.
        if (mLoading != null) mLoading.setVisibility(View.VISIBLE);
        loadUserInfo();

        initViews();

        // Assigned after initViews; initViews only wires listeners that read photoFile later, on
        // user action.
        photoFile = new File(getExternalFilesDir("temp"), "asro_profile.jpg");
        // This session value stands until loadCities replaces it with the city list's selection.
        cityId = userSession.getCitiesId();

        // Adds a rule to the national code validator, whose isValid result gates submitting.
        nationalCode_.addRule(new ValidationRule(getString(R.string.entered_national_code_is_not_correct)));
    }

    /**
     * Cancels every request still pending so no callback reaches this closed activity; canceled
     * calls end in onFailure with isCanceled true, which the province and city handlers check
     * before showing an error.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (profileCall != null) {
            if (!profileCall.isCanceled()) profileCall.cancel();
            profileCall = null;
        }
        if (userInfoCall != null) {
            if (!userInfoCall.isCanceled()) userInfoCall.cancel();
            userInfoCall = null;
        }
        if (provincesCall != null) {
            if (!provincesCall.isCanceled()) provincesCall.cancel();
            provincesCall = null;
        }
        if (citiesCall != null) {
            if (!citiesCall.isCanceled()) citiesCall.cancel();
            citiesCall = null;
        }

        if (apiService != null) {
            apiService = null;
        }
    }
}
