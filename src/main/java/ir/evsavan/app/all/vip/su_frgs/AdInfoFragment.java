/*
 * Collects the details of a new advertisement in one step of a multi-step form and uploads them as
 * one multipart request. onCreateView reads the choices made in earlier steps from AppPreferences,
 * binds the views and routes every button to onClick. Picker results for gallery images, a video
 * or banner, and a map location come back through onActivityResult, told apart by request codes 0,
 * 1, 3 and 4. A national ID check has to return Ok first, because it sets the customer and union
 * ids that submit requires. Submit parses the stored numbers, serializes a model with Gson and, on
 * an "Ok" reply, clears preferences and the form and opens the contracts list in a new task, while
 * back presses step the shared step view back and swap in OrderFragment.
 */
package ir.evsavan.app.all.vip.su_frgs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import ir.evsavan.app.all.guild.listAdsManagement.ListPagesGuildActivity;
import ir.evsavan.app.all.vip.settings.AppPreferences;
import ir.evsavan.app.all.vip.settings.FontUtils;
import ir.evsavan.app.all.vip.su_Models.su_CheckNationalidModel;
import ir.evsavan.app.all.vip.su_Models.su_ModelGsonConvertToJson;
import ir.evsavan.app.all.vip.su_Models.su_NationalIdModel;
import ir.evsavan.app.all.vip.su_Models.su_myResponse_AdsfrgModel;
import ir.evsavan.app.all.vip.su_StepView.su_StepView;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Handles clicks for every control registered in onCreateView and back keys on the text fields.
 * Most state lives in fields so that picker results, dialog choices and network callbacks can all
 * feed the final submit.
 */
public class AdInfoFragment extends Fragment implements View.OnClickListener, View.OnKeyListener {

    /**
     * Used only as permission request codes, 1 for gallery images and 2 for the banner; they are
     * separate from the activity request codes passed to startActivityForResult.
     */
    private int imageRequestCode, bannerRequestCode;
    private boolean isInteractive;
    private Button selectImageButton, selectVideoButton, locationButton, submitButton, selectBannerButton, checkNationalIdButton;
    private ApiService apiService;
    private AppPreferences appPreferences;
    private String selectedPayment;
    private File galleryFile, advertiseFile;
    private MultipartBody.Part filePart, advertisePart, galleryPart;
    private String advertiseJson;
    /**
     * Kept in a field so onDestroy can cancel an upload that is still in flight.
     */
    private Call<su_myResponse_AdsfrgModel> uploadCall;
    private String[] paymentOptions;
    private AlertDialog paymentDialog;
    private AlertDialog.Builder paymentDialogBuilder;
    /**
     * Shared by getPathFromUri; addGalleryPath uses its own local cursor instead.
     */
    private Cursor cursor;
    private LayoutInflater layoutInflater;
    private View itemView, dropDownView, dialogView, rootView;
    private Drawable dialogBackground;
    private Intent bannerIntent, videoIntent;
    private Bitmap primaryBitmap, secondaryBitmap;
    private ImageView primaryImage, secondaryImage;
    private Call<su_CheckNationalidModel> nationalIdCall;
    /**
     * Empty strings act as "not chosen yet" markers for the submit check: locationStatus becomes
     * "ok" only after a non-zero location, and selectedVideoPath is filled by either the video or
     * the banner picker. The age texts start at 10 and 50 and are overwritten in onCreateView.
     */
    private String paymentName = "", locationStatus = "", lastImagePath, contractAmountRaw, maxViewText, contractAmountText, minAgeText = "10", maxAgeText = "50", contractDurationText, contractAmountClean, lastUploadPath = "", customerId, unionId, selectedVideoPath = "";
    /**
     * paymentType 0 means no payment option has been picked; the payment dialog sets 1 or 2, and
     * submit refuses 0. publishGenderStatus starts at 2 until onCreateView reads the stored value.
     */
    private int publishGenderStatus = 2, paymentType = 0, playType, playDuration, playLimit, contractDuration, maxView, typeId, minAge, maxAge, contractAmount;
    private double latitude, longitude;
    private String longitudeText, websiteUrl, cityId, provinceId, latitudeText, interactivePage, customerPhone, region;
    private ListView paymentListView;
    private ArrayAdapter<String> paymentAdapter;
    private TextInputLayout titleInputLayout, descriptionInputLayout, phoneInputLayout, addressInputLayout, codeMelliInputLayout;
    private EditText edtCodeMeli, titleEdit, descriptionEdit, phoneEdit, addressEdit;
    private VideoView videoView;
    private int dataColumnIndex;
    /**
     * File paths of the chosen gallery images, appended by addGalleryPath one per picked image;
     * repeated picks keep adding, and the list is cleared only after a successful upload.
     */
    private List<String> galleryPaths = new ArrayList<>();
    /**
     * Rebuilt from galleryPaths on every submit.
     */
    private List<MultipartBody.Part> galleryParts = new ArrayList<>();
    private su_ModelGsonConvertToJson adRequest;
    private TextView contentTxt, titleLabel, descriptionLabel, phoneLabel, addressLabel, paymentLabel, paymentValue, locationLabel;
    private RelativeLayout paymentLayout;
    private Uri videoUri, imageUri;
    private su_StepView stepView;

    /**
     * Installs a key listener on the fragment's root view so a back press steps backward in the
     * form. The root is made focusable in touch mode and given focus, because otherwise it would
     * not receive key events while the user works with the touch screen. Does nothing if the view
     * has not been created yet.
     */
    private void bindBackKey() {
        if (getView() == null) {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //handling the key event if its coming from backButton only
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    // Key-down events and every other key pass on unhandled; only the release of
                    // back is acted on, so one press moves back only once.
                    return false;
                }

                // Moves the shared step indicator to the previous step, e.g. from step 3 to step
                // 2, and clears its done mark before the previous fragment is shown.
                stepView.goToStep(stepView.getCurrentStep() - 1, true);
                stepView.setDone(false);

                if (getActivity() != null) {
                    // Replaces this fragment in the container with a new OrderFragment without
                    // adding a back-stack entry.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(ir.evsavan.app.R.id.container, new OrderFragment()).commit();
                }
                // Consuming the event keeps the activity from also handling the same back press.
                return true;
            }

        });

    }

    /**
     * Resolves a content URI to a file path by querying that URI and reading the DATA column of
     * its first row. A missing DATA column makes getColumnIndexOrThrow throw; the callers in
     * onActivityResult catch this and show a toast.
     */
    public String getPathFromUri(Uri uri) {
        if (getContext() != null) {
            cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        }

        // Without a cursor the URI's own path component is returned, e.g. a URI whose path is
        // /sdcard/a.mp4 gives /sdcard/a.mp4.
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                return (cursor.getString(dataColumnIndex));
            } finally {
                // The finally block closes the cursor even when reading the column throws, so the
                // exception reaches the caller without leaving the cursor open.
                cursor.close();
            }
        }
    }

    /**
     * Takes the text after the last ':' as the media id. For example, "/document/image:42" splits
     * into "/document/image" and "42", so 42 is looked up. A path without ':' gives its last
     * '/' segment. When
     * no row matches or there is no context, nothing is added.
     */
    public void addGalleryPath(Uri uri) {
        // Wrapping the path in File normalizes it, for example collapsing duplicate separators,
        // before it is split.
        String wholeID = new File(uri.getPath()).getPath();
        String[] ids = wholeID.split("[:/]");
        wholeID = ids[ids.length - 1];
        Cursor cursor = null;
        if (getContext() != null) {
            // Looks the id up in the external images table, passing it as a selection argument
            // rather than joining it into the where clause.
            cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{wholeID}, null);
        }
        if (cursor != null) {
            // The cursor is closed after the path has been copied into the list, or when reading
            // it fails.
            try {
                cursor.moveToFirst();
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The DATA column holds the image's file path; it is kept in lastImagePath and
                // appended to galleryPaths, which submit later turns into upload parts.
                lastImagePath = cursor.getString(dataColumn);

                galleryPaths.add(lastImagePath);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Receives the results of the four pickers started in onClick, told apart by request code: 1
     * gallery images, 0 map location, 3 video, 4 banner image. The branches are independent of one
     * another, and only the image branch returns early.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the multi-select ClipData form and the single getData form are handled, because a
        // picker may deliver its result in either.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {// gallery with multiple images
            try {
                // With several images, ClipData lists them all; each is recorded and decoded in
                // turn, and every decode replaces the bitmap in secondaryImage, so the last picked
                // image is the one left on screen.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {

                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        addGalleryPath(imageUri);
                        Log.d("g", galleryPaths.get(i));
                        primaryBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);

                        secondaryImage.setImageBitmap(primaryBitmap);

                    }
                    // Returning here keeps the single-image path below from running for the same
                    // result.
                    return;
                }

                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    addGalleryPath(imageUri);
                    if (getContext() != null) {
                        primaryBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
                    }

                    secondaryImage.setImageBitmap(primaryBitmap);
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su_errorselectimage), Toast.LENGTH_SHORT).show();
            }
        }
        // The location branch ignores resultCode and the returned intent: coordinates are read
        // from AppPreferences, so whatever is stored there when the map screen closes is used,
        // even if the user cancelled it.
        if (requestCode == 0) {

            latitude = appPreferences.getLatitude();
            longitude = appPreferences.getLongitude();
            latitudeText = String.valueOf(appPreferences.getLatitude());
            longitudeText = String.valueOf(appPreferences.getLongitude());

            // Only exactly (0, 0) counts as no location: latitude 0.0 with longitude 51.4 still
            // sets "ok", while 0.0 and 0.0 leaves locationStatus empty and blocks submit.
            if (latitude != 0 || longitude != 0) {
                locationStatus = "ok";
            } else {
                locationStatus = "";
            }
        }
        // The video's file path is what submit uploads as the fileAdv part; the URI itself is only
        // used for the preview.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && null != data) {// video from gallery single video
            try {

                videoUri = data.getData();


                selectedVideoPath = getPathFromUri(videoUri);

                // Starts playback in the preview view straight away after the pick.
                videoView.setVideoURI(videoUri);
                videoView.requestFocus();
                videoView.start();
                Log.d("mylog", selectedVideoPath);
            } catch (Exception e) {
                // The exception message can be null; concatenating it with "" shows the text
                // "null" instead of failing.
                Toast.makeText(getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }

        // Poster mode hides the video picker and shows this banner picker instead, so the banner's
        // path is stored in selectedVideoPath; that is what satisfies the media check on submit
        // and becomes the fileAdv part.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && null != data) {// poster banner
            try {

                imageUri = data.getData();

                selectedVideoPath = getPathFromUri(imageUri);
                Log.d("mylog", selectedVideoPath);
                if (getContext() != null) {
                    secondaryBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
                }

                // The banner preview goes to primaryImage, while gallery previews go to
                // secondaryImage.
                primaryImage.setImageBitmap(secondaryBitmap);
            } catch (Exception e) {
                Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su_errorselectimage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The two image branches may request storage permission
     * first; that request is asynchronous, and the picker is started in the same click.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case ir.evsavan.app.R.id.btnSelectImageBaner:
                bannerRequestCode = 2;
                String[] permissions2 = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int permission2 = 0;
                // Without a context the value stays 0, which equals PERMISSION_GRANTED, so no
                // prompt is shown.
                if (getContext() != null) {
                    permission2 = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    if (getActivity() != null) {
                        // Uses bannerRequestCode 2 as the permission request code; the user's
                        // answer arrives through the activity's permission callback, not through
                        // onActivityResult.
                        ActivityCompat.requestPermissions(
                                getActivity(),
                                permissions2,
                                bannerRequestCode
                        );
                    }
                }

                bannerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                bannerIntent.setType("image/*");
                intent = bannerIntent;
                // Request code 4 routes the chosen image to the banner branch of onActivityResult.
                startActivityForResult(intent, 4);
                /*image intent*/
                break;
            case ir.evsavan.app.R.id.btnSelectImage:
                imageRequestCode = 1;
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int permission = 0;
                if (getContext() != null) {
                    permission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    if (getActivity() != null) {
                        ActivityCompat.requestPermissions(
                                getActivity(),
                                permissions,
                                imageRequestCode
                        );
                    }
                }
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                // EXTRA_ALLOW_MULTIPLE lets the user pick several images, which come back as
                // ClipData; request code 1 on the chooser selects the gallery branch.
                intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), 1);
                break;
            case ir.evsavan.app.R.id.btnSelectVideo:
                /*video intent*/
                videoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                videoIntent.setType("video/*");
                intent = videoIntent;
                // Request code 3 routes the result to the video branch.
                startActivityForResult(intent, 3);
                /*video intent*/
                break;
            case ir.evsavan.app.R.id.btnLocation:
                Intent intent_action = new Intent(getContext(), su_MapActivity.class);
                // Request code 0; the map screen's result is read back from AppPreferences rather
                // than from the returned intent.
                startActivityForResult(intent_action, 0);
                break;
            case ir.evsavan.app.R.id.btnTaid:
                // Submit needs non-empty title, description, phone and address, at least one
                // gallery image, a video or banner path, a payment option and a location; if any
                // item is missing, the generic toast below is shown and nothing is sent.
                if ((!TextUtils.isEmpty(titleEdit.getText()) &&
                        (!TextUtils.isEmpty(descriptionEdit.getText())) &&
                        (!TextUtils.isEmpty(phoneEdit.getText())) &&
                        (!TextUtils.isEmpty(addressEdit.getText()))) &&
                        (galleryPaths.size() != 0) &&
                        (!selectedVideoPath.equals("")) &&
                        paymentType != 0 &&
                        !locationStatus.equals("")) {
                    // customerId stays null until the national ID check returns Ok and sets it
                    // together with unionId; a union id of "0" is refused even then.
                    if ((customerId != null) && (!unionId.equals("0"))) {
                        try {
                            contractAmountRaw = contractAmountText;
                            // Commas are stripped before parsing, e.g. "1,250,000" becomes
                            // "1250000" and parses to 1250000. Values above Integer.MAX_VALUE or
                            // any other non-digit text throw NumberFormatException, which the
                            // catch below handles.
                            contractAmountClean = contractAmountRaw.replaceAll(",", "");
                            contractAmount = Integer.parseInt(contractAmountClean);
                            contractDuration = Integer.parseInt(contractDurationText);
                            maxView = Integer.parseInt(maxViewText);
                            // The age bounds come from onCreateView: either both stored values or
                            // the defaults 10 and 50.
                            minAge = Integer.parseInt(minAgeText);
                            maxAge = Integer.parseInt(maxAgeText);
                            adRequest = new su_ModelGsonConvertToJson();
                            adRequest.Latitude = latitudeText;
                            adRequest.CustomerId = customerId;
                            adRequest.UnionId = unionId;
                            adRequest.Longitude = longitudeText;
                            adRequest.OwnerMobile = phoneEdit.getText().toString();
                            adRequest.Website = websiteUrl;
                            adRequest.Telegram = "";
                            adRequest.Instagram = "";
                            // Fixed values go with every request: PrizeTime 15, AdvertiseType 1,
                            // empty Telegram and Instagram, and fixed country, province and city
                            // codes, while the play province and city come from preferences.
                            adRequest.PrizeTime = 15;
                            adRequest.MaxView = maxView;
                            adRequest.ContractAmount = contractAmount;
                            adRequest.TypeId = typeId;
                            adRequest.ContractDuration = contractDuration;
                            adRequest.PlayType = playType;
                            adRequest.PlayCountryId = "000"; //country Id
                            adRequest.PlayProviceId = provinceId; //prvince Id
                            adRequest.PlayCityId = cityId; //city Id
                            adRequest.IsInteractive = isInteractive;
                            adRequest.PublishGenderStatus = publishGenderStatus;
                            adRequest.InteractivePage = interactivePage;
                            adRequest.PaymentType = paymentType;
                            adRequest.AdvertiseType = 1;
                            adRequest.CustomerPhone = customerPhone;
                            adRequest.PublishMinAge = minAge;
                            adRequest.PublishMaxAge = maxAge;
                            adRequest.CountryId = "000";
                            adRequest.ProviceId = "000001"; //prvince Id
                            adRequest.CityId = "00000001"; //city Id
                            adRequest.Description = descriptionEdit.getText().toString();
                            adRequest.Address = addressEdit.getText().toString();
                            adRequest.Title = titleEdit.getText().toString();
                            /*convert to gson*/
                            Gson gson = new Gson();
                            // Gson names the JSON keys after the model's fields unless the model
                            // annotates them otherwise, so renaming a field of
                            // su_ModelGsonConvertToJson can change what the server receives.
                            advertiseJson = gson.toJson(adRequest);
                            Log.d("mylog", advertiseJson);
                            /*convert to gson*/
                            advertiseFile = new File(selectedVideoPath);
                            // The JSON is sent as a plain form field named "advertise", next to
                            // the file parts.
                            advertisePart = MultipartBody.Part.createFormData("advertise", advertiseJson);
                            // rebuild the gallery parts so a retried upload does not send images twice
                            galleryParts.clear();
                            for (int i = 0; i < galleryPaths.size(); i++) {
                                galleryFile = new File(galleryPaths.get(i));
                                galleryPart = MultipartBody.Part.createFormData("fileGallery", galleryFile.getName(),
                                        RequestBody.create(MediaType.parse("image/*"), galleryFile));
                                galleryParts.add(galleryPart);
                            }
                            // The video or banner goes as a single "fileAdv" part with a wildcard
                            // media type.
                            filePart = MultipartBody.Part.createFormData("fileAdv", advertiseFile.getName()
                                    , RequestBody.create(MediaType.parse("*/*"), advertiseFile));

                            uploadCall = apiService.addAdvertise(galleryParts,
                                    filePart, advertisePart);

                            // enqueue runs the request off the main thread, and Retrofit on
                            // Android delivers the callbacks on the main thread, so views can be
                            // updated directly inside them.
                            uploadCall.enqueue(new Callback<su_myResponse_AdsfrgModel>() {
                                @Override
                                public void onResponse(Call<su_myResponse_AdsfrgModel> call,
                                              Response<su_myResponse_AdsfrgModel> response) {
                                    try {
                                        // HTTP errors and empty bodies end here without any
                                        // message to the user.
                                        if (!response.isSuccessful() || response.body() == null) {
                                            return;
                                        }
                                        // Only the exact message "Ok" counts as success; any other
                                        // message is shown to the user as the server sent it.
                                        if (response.body().message.equals("Ok")) {

                                            stepView.setDone(true);
                                            Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su66), Toast.LENGTH_SHORT).show();
                                            // Both preference-clearing calls run first, then each
                                            // input, flag and preview in this fragment is reset.
                                            appPreferences.clearAll();
                                            appPreferences.clearLocation2();
                                            addressEdit.setText("");
                                            edtCodeMeli.setText("");
                                            titleEdit.setText("");
                                            phoneEdit.setText("");
                                            descriptionEdit.setText("");
                                            locationStatus = "";
                                            selectedVideoPath = "";
                                            lastUploadPath = "";
                                            customerId = "0";
                                            unionId = "";

                                            paymentValue.setText(getString(ir.evsavan.app.R.string.su_select));
                                            // Setting resource 0 first drops the current bitmap
                                            // before the placeholder is set.
                                            primaryImage.setImageResource(0);
                                            secondaryImage.setImageResource(0);
                                            primaryImage.setImageResource(ir.evsavan.app.R.drawable.su_plch);
                                            secondaryImage.setImageResource(ir.evsavan.app.R.drawable.su_plch);
                                            videoView.setVideoURI(null);
                                            videoView.setVisibility(View.GONE);
                                            galleryPaths.clear();
                                            Intent intent = new Intent(getActivity(), ListPagesGuildActivity.class);
                                            intent.putExtra("TITLE_KEY", "لیست قراردادهای کاربر ویژه");
                                            intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");

                                            // NEW_TASK with CLEAR_TASK makes the contracts list
                                            // the root of a fresh task, removing the form's
                                            // activities from it.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                            getActivity().finish();
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(ir.evsavan.app.R.anim.activity_fadein, ir.evsavan.app.R.anim.activity_fadeout);
                                        } else {

                                            Toast.makeText(getContext(), response.body().message, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception ex) {
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), ex.getMessage() + "", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<su_myResponse_AdsfrgModel> call, Throwable e) {
                                    // Network failures and calls cancelled in onDestroy both end
                                    // here and show the exception message.
                                    Toast.makeText(getActivity(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (NumberFormatException e) {
                            // invalid numeric settings: nothing is sent, and the user is asked to
                            // fill in the fields
                            Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su27), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the national ID has not been verified, or the union id is
                        // "0".
                        Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su76), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su27), Toast.LENGTH_SHORT).show();
                    // With the form incomplete, a second toast also asks for the national ID when
                    // its field is empty.
                    if (TextUtils.isEmpty(edtCodeMeli.getText())) {
                        Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su76), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case ir.evsavan.app.R.id.btnCheckCodeMelli:
                // Sends the entered national ID for checking; on an Ok reply the reply's union id
                // and customer id are kept as strings for the submit check.
                if (!TextUtils.isEmpty(edtCodeMeli.getText().toString())) {
                    su_NationalIdModel nationalIdCode = new su_NationalIdModel();
                    nationalIdCode.code = edtCodeMeli.getText().toString();
                    nationalIdCall = apiService.checkNationalIdModel(nationalIdCode);
                    nationalIdCall.enqueue(new Callback<su_CheckNationalidModel>() {
                        @Override
                        public void onResponse(Call<su_CheckNationalidModel> call, Response<su_CheckNationalidModel> response) {
                            if (!response.isSuccessful() || response.body() == null) {
                                return;
                            }
                            if (response.body().message.equals("Ok")) {
                                try {
                                    Toast.makeText(getContext(), "" + getString(ir.evsavan.app.R.string.su81), Toast.LENGTH_SHORT).show();
                                    // String.valueOf turns the ids into text, e.g. 7 becomes "7";
                                    // a union id of 0 becomes "0", which submit later refuses.
                                    unionId = String.valueOf(response.body().data.unionId);
                                    customerId = String.valueOf(response.body().data.id);
                                    Log.d("mylog", unionId + customerId);
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getContext(), response.body().message + "", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<su_CheckNationalidModel> call, Throwable e) {
                            Toast.makeText(getActivity(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(ir.evsavan.app.R.string.su77) + "", Toast.LENGTH_SHORT).show();
                }
                break;
            // The payment row opens a dialog that lists the options from a string array, each
            // drawn in the app's default font.
            case ir.evsavan.app.R.id.rs1:

                paymentOptions = getResources().getStringArray(ir.evsavan.app.R.array.su_listNoepardakht);
                if (getContext() != null) {
                    paymentDialogBuilder = new AlertDialog.Builder(getContext());
                }

                layoutInflater = LayoutInflater.from(getContext());
                dialogView = layoutInflater.inflate(ir.evsavan.app.R.layout.su_dialog_noegarardad, null);
                paymentListView = dialogView.findViewById(ir.evsavan.app.R.id.listviewTime);

                paymentAdapter = new ArrayAdapter<String>(
                        getContext(), ir.evsavan.app.R.layout.su_row_dialog_rs1, paymentOptions) {


                    // Both overrides cast the row to TextView, so the row layout su_row_dialog_rs1
                    // must have a TextView as its root view.
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        dropDownView = super.getDropDownView(position, convertView, parent);

                        ((TextView) dropDownView)
                                .setTypeface(FontUtils.loadDefaultFont(getContext()));

                        return dropDownView;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        itemView = super.getView(position, convertView, parent);

                        ((TextView) itemView)
                                .setTypeface(FontUtils.loadDefaultFont(getContext()));

                        return itemView;
                    }

                };
                paymentListView.setAdapter(paymentAdapter);
                paymentDialogBuilder.setView(dialogView);
                paymentDialog = paymentDialogBuilder.create();
                paymentDialog.show();
                // The custom background is applied after show(), when the dialog window exists.
                dialogBackground = getResources().getDrawable(ir.evsavan.app.R.drawable.su_dialog_bg);
                if (paymentDialog.getWindow() != null) {
                    paymentDialog.getWindow().setBackgroundDrawable(dialogBackground);
                }
                paymentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The dialog is closed before the choice is recorded.
                        paymentDialog.cancel();
                        selectedPayment = paymentListView.getItemAtPosition(position).toString();
                        paymentValue.setText(selectedPayment);
                        // Position 0 maps to paymentType 1 and position 1 to 2; any further
                        // position changes only the displayed text and leaves paymentType as it
                        // was.
                        if (position == 0) {
                            paymentName = selectedPayment;
                            paymentType = 1;
                        } else if (position == 1) {
                            paymentName = selectedPayment;
                            paymentType = 2;
                        }
                    }
                });

                break;
        }
    }

    /**
     * Reads every setting from earlier steps out of AppPreferences once, at view creation, so
     * values changed elsewhere later are not seen until the view is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ir.evsavan.app.R.layout.su_fragment_infomation_ad, container, false);
        // A new API client is built each time the view is created.
        apiService = new ApiClient(getActivity()).getApiService();

        if (getActivity() != null) {
            stepView = getActivity().findViewById(ir.evsavan.app.R.id.step_view);
        }

        if (getContext() != null) {
            appPreferences = new AppPreferences(getContext());
        }
        videoView = rootView.findViewById(ir.evsavan.app.R.id.video1);

        // The ids are stored as numbers, but the view count, amount and duration stay as text and
        // are parsed only on submit, so bad values surface as a toast then.
        typeId = appPreferences.getNoegaradad2();/*id gard*/
        isInteractive = appPreferences.isCheckedTaamoli();/*bool on taamoli*/
        interactivePage = appPreferences.getLinkTaamoli();/*web taamoli*/
        maxViewText = appPreferences.getTedadBazdid();/*teadad*/
        contractAmountText = appPreferences.getMablaghGarardad();/*mablagh*/
        contractDurationText = appPreferences.getModatGarardad();/*modat*/
        customerPhone = appPreferences.getShomareTms();/*number sale*/
        playType = appPreferences.getNoepakhsh2();/* id noe pakhsh*/
        region = appPreferences.getFasele();/*faselr*/
        playDuration = appPreferences.getOstan2();/*id ostan*/
        playLimit = appPreferences.getShahr2();/*id shahr*/
        // The ages are used only as a pair: if either stored bound is empty both fall back, e.g.
        // min "" with max "40" gives 10 to 50.
        if ((!appPreferences.getSenmax().equals("")) && (!appPreferences.getSenmin().equals(""))) {
            maxAgeText = appPreferences.getSenmax();
            minAgeText = appPreferences.getSenmin();
        } else {
            maxAgeText = "50";
            minAgeText = "10";
        }
        publishGenderStatus = appPreferences.getJensiat2();/*id jensiat*/
        provinceId = appPreferences.getPlayProvinceId();
        cityId = appPreferences.getPlayCityId();
        websiteUrl = appPreferences.getWebsite();
        paymentLayout = rootView.findViewById(ir.evsavan.app.R.id.rs1);
        locationLabel = rootView.findViewById(ir.evsavan.app.R.id.Location);
        locationButton = rootView.findViewById(ir.evsavan.app.R.id.btnLocation);
        titleLabel = rootView.findViewById(ir.evsavan.app.R.id.onvan);
        contentTxt = rootView.findViewById(ir.evsavan.app.R.id.CodeMeli);
        edtCodeMeli = rootView.findViewById(ir.evsavan.app.R.id.edt_CodeMeli);
        checkNationalIdButton = rootView.findViewById(ir.evsavan.app.R.id.btnCheckCodeMelli);
        codeMelliInputLayout = rootView.findViewById(ir.evsavan.app.R.id.textInputlayout5);
        // The default font is applied to each label, input and button one at a time.
        contentTxt.setTypeface(FontUtils.loadDefaultFont(getContext()));
        edtCodeMeli.setTypeface(FontUtils.loadDefaultFont(getContext()));
        codeMelliInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        descriptionLabel = rootView.findViewById(ir.evsavan.app.R.id.tozih);
        phoneLabel = rootView.findViewById(ir.evsavan.app.R.id.ShomareTamas);
        addressLabel = rootView.findViewById(ir.evsavan.app.R.id.Address);
        paymentLabel = rootView.findViewById(ir.evsavan.app.R.id.noePardakht);
        paymentValue = rootView.findViewById(ir.evsavan.app.R.id.text1selectNoePardakht);
        descriptionLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        phoneLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        paymentLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        paymentValue.setTypeface(FontUtils.loadDefaultFont(getContext()));

        titleInputLayout = rootView.findViewById(ir.evsavan.app.R.id.textInputlayout1);
        descriptionInputLayout = rootView.findViewById(ir.evsavan.app.R.id.textInputlayout2);
        phoneInputLayout = rootView.findViewById(ir.evsavan.app.R.id.textInputlayout3);
        addressInputLayout = rootView.findViewById(ir.evsavan.app.R.id.textInputlayout4);

        titleEdit = rootView.findViewById(ir.evsavan.app.R.id.edt_Onvan);
        descriptionEdit = rootView.findViewById(ir.evsavan.app.R.id.edt_Tozih);
        phoneEdit = rootView.findViewById(ir.evsavan.app.R.id.edt_ShomareTamas);
        addressEdit = rootView.findViewById(ir.evsavan.app.R.id.edt_Address);
        selectImageButton = rootView.findViewById(ir.evsavan.app.R.id.btnSelectImage);
        selectBannerButton = rootView.findViewById(ir.evsavan.app.R.id.btnSelectImageBaner);
        selectVideoButton = rootView.findViewById(ir.evsavan.app.R.id.btnSelectVideo);
        submitButton = rootView.findViewById(ir.evsavan.app.R.id.btnTaid);
        primaryImage = rootView.findViewById(ir.evsavan.app.R.id.image1);
        secondaryImage = rootView.findViewById(ir.evsavan.app.R.id.image2);
        locationLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        locationButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        submitButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        selectImageButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        selectBannerButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        selectVideoButton.setTypeface(FontUtils.loadDefaultFont(getContext()));
        titleLabel.setTypeface(FontUtils.loadDefaultFont(getContext()));
        titleInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        descriptionInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        phoneInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressInputLayout.setTypeface(FontUtils.loadDefaultFont(getContext()));
        titleEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        descriptionEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        phoneEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        addressEdit.setTypeface(FontUtils.loadDefaultFont(getContext()));
        // The six buttons and the payment row share onClick, which tells them apart by view id.
        paymentLayout.setOnClickListener(this);
        selectImageButton.setOnClickListener(this);
        selectBannerButton.setOnClickListener(this);
        selectVideoButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        checkNationalIdButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        /*upload file gallery , upload file video*/
        if (appPreferences.isPosteri()) {//POSTER  CHECK
            // Poster mode swaps the video picker and preview for the banner picker and shows a
            // placeholder in primaryImage; otherwise the video controls are shown and primaryImage
            // is left empty.
            selectVideoButton.setVisibility(View.GONE);
            selectBannerButton.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            primaryImage.setImageResource(ir.evsavan.app.R.drawable.su_plch);
        } else {
            selectVideoButton.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            selectBannerButton.setVisibility(View.GONE);
            primaryImage.setImageResource(0);
        }
        /*upload file gallery , upload file video*/
        return rootView;
    }

    /**
     * Cancels both in-flight calls, so their callbacks, which touch this fragment's views, go
     * through onFailure instead of the success path.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadCall != null && !uploadCall.isCanceled()) {
            uploadCall.cancel();
        }
        if (nationalIdCall != null && !nationalIdCall.isCanceled()) {
            nationalIdCall.cancel();
        }
        apiService = null;
    }

    /**
     * Attached to each text field in onResume. On a back key, focus leaves every field and returns
     * to the root view, and the root listener is installed again so the next back press reaches
     * it; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleEdit.clearFocus();
            addressEdit.clearFocus();
            phoneEdit.clearFocus();
            descriptionEdit.clearFocus();
            edtCodeMeli.clearFocus();
            if (getView() != null) {
                getView().requestFocus();
            }
            bindBackKey();
        }
        return false;
    }

    /**
     * Listeners are installed on every resume, because bindBackKey needs the created view and the
     * fields are only found in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindBackKey();
        titleEdit.setOnKeyListener(this);
        addressEdit.setOnKeyListener(this);
        phoneEdit.setOnKeyListener(this);
        descriptionEdit.setOnKeyListener(this);
        edtCodeMeli.setOnKeyListener(this);
    }

}
