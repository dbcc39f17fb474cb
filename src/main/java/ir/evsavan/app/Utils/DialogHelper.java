/*
 * Builds and shows the app's dialogs and bottom sheets. These include access prompts that send the
 * user to registration or profile editing, a VIP rule-confirmation sheet, phone-number pickers
 * that dial, location pickers, a QR code of the user's encrypted national code, a facilities list,
 * a GPS prompt and a plain message box. showActionDialog picks one of the private overloads named
 * a and b by a type string, and retries with simpler sheets for "call" and "test" when the first
 * attempt throws. Both location sheets write the chosen country, city and sub-city into static
 * fields, which their listeners update and the location sheet's confirm handler reads.
 * showAccessDeniedDialog and showGpsDialog retry a failed primary dialog with a plain AlertDialog
 * and swallow any second failure.
 */
package ir.evsavan.app.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.R;
import ir.evsavan.app.Register;
import ir.evsavan.app.U.V.txtV.ExTxtVChBox;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.all.profile.EditUserProfileActivity;
import ir.evsavan.app.all.scanner.qrcode.QrEncoder;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.FacilitiesAdapter;
import ir.evsavan.app.all.vip.VipActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.Utils.crypto.AesCrypto;
import ir.evsavan.botdi.BottomDialog;
import ir.evsavan.ccp.CCP;
import ir.evsavan.customalert.CustomAlertDialogue;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.evsavan.gdialoglib.GDialog;
import ir.evsavan.searchablespinnerlibrary.SearchableSpinner;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the only state kept between calls is the static selection fields
 * below; each sheet builder overwrites them when it is built.
 */
public class DialogHelper {

    private static int dialogMode = 0;

    /**
     * Primary location selections. They are written by the location sheet's country picker and
     * spinners and by the first spinner row of the select sheet, and the location sheet's confirm
     * handler reads them. Being static, they keep their last values after a sheet closes, until
     * some sheet is built again and reseeds them.
     */
    private static String country, city, subCity;
    /**
     * Second-row selections, written only by the select sheet's lower spinners. They are reseeded
     * from the country, city and sub-city arrays each time that sheet is built.
     */
    private static String secondCountry, secondCity, secondSubCity;

    /**
     * Package-private accessor used by the location sheet's confirm handler to fill COUNTRY_KEY.
     * It returns null until a location sheet has been built in this process, because the static
     * field starts out null.
     */
    static String getCountry() {
        return country;
    }

    /**
     * Tells the user that an action needs a complete account. A logged-out user is offered
     * registration and a logged-in user is offered profile editing, and the positive action
     * replaces the whole task with that screen. It first tries a GDialog. If building or showing
     * it throws, it falls back to an AlertDialog built from dialog_custom, and a failure there is
     * swallowed. cat reaches GDialog as its background colour, and typeface is applied only to the
     * fallback's buttons.
     */
    public static void showAccessDeniedDialog(
            final Activity activity,
            int cat,
            Typeface typeface,
            String type) {

        // Login state is read once here and captured by both click handlers. Logging in while the
        // dialog is open therefore does not change the text or where the button leads.
        UserPreferences userPreferences = new UserPreferences(activity);
        final boolean isLogin = userPreferences.isLoggedIn();
        String header = activity.getString(R.string.dialog_access_is_not_allowed);
        String textLogin = activity.getString(R.string.dialog_sign_in);
        String textCompleteInformation = activity.getString(R.string.dialog_complete_account);
        String rightButton = activity.getString(R.string.dialog_create_account);
        String rightButtonNormal = activity.getString(R.string.dialog_edit_account);

        // type must not be null, because this comparison runs before the try and a null type
        // throws to the caller instead of reaching the fallback. Only "ads" swaps in the longer
        // complete-information text, and only the GDialog path uses it.
        if (type.equals("ads"))
            textCompleteInformation = activity.getString(R.string.dialog_complete_account_information);
        try {

            // Any exception while this chain builds or shows the GDialog sends control to the
            // catch below. The dialog is cancelable, so back or an outside touch closes it without
            // running either handler.
            new GDialog.DialogBuilder(activity).
                    setTitle(header).
                    setMessage(isLogin ? textCompleteInformation : textLogin).
                    setPositiveText(isLogin ? rightButtonNormal : rightButton).
                    setAccentColor("#FF4081").
                    setNegativeText(activity.getString(R.string.dialog_close_btn)).
                    setBackgroundColor(cat).
                    setIcon(R.drawable.travel_g).
                    setCancelable(true).
                    onNegativeClicked(new DialogClickListener() {
                        // Empty handler: pressing close runs no app code.
                        @Override
                        public void onClick() {
                        }
                    }).
                    onPositiveClicked(new DialogClickListener() {
                        @Override
                        public void onClick() {
                            // The target follows the same rule as the message: logged out (isLogin
                            // false) opens Register, logged in opens EditUserProfileActivity.
                            Intent intent = new Intent(activity, !isLogin ? Register.class : EditUserProfileActivity.class);
                            // NEW_TASK together with CLEAR_TASK makes the started screen the root
                            // of a fresh task and discards the existing back stack. With finish()
                            // below also closing the caller, back from the new screen does not
                            // return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            // overridePendingTransition has to follow startActivity so the fade
                            // pair applies to this transition.
                            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                            activity.finish();
                        }
                    }).show();

        } catch (Exception e) {
            // Fallback path. The custom layout has no icon or accent colour, and it ignores type:
            // logged-in users always get dialog_complete_account, even for "ads".
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Inflated with a null parent because the dialog supplies the container when
                // setView attaches the view; the InflateParams lint warning is suppressed.
                @SuppressLint("InflateParams") View v = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null);
                TxtVP title1 = (TxtVP) v.findViewById(R.id.title);
                TxtVP des1 = (TxtVP) v.findViewById(R.id.des);

                title1.setText(activity.getString(R.string.dialog_access_is_not_allowed));
                des1.setText(isLogin ? activity.getString(R.string.dialog_complete_account) : activity.getString(R.string.dialog_sign_in));
                final Button yesBtn = (Button) v.findViewById(R.id.yes);
                final Button noBtn = (Button) v.findViewById(R.id.no);

                // In this layout the yes button is labelled close and only dismisses, while the no
                // button carries the account action. The labels follow the action, not the view
                // ids.
                yesBtn.setText(activity.getString(R.string.dialog_close_btn));

                noBtn.setText(isLogin ? activity.getString(R.string.dialog_edit_account) : activity.getString(R.string.dialog_create_account));

                yesBtn.setTypeface(typeface);
                noBtn.setTypeface(typeface);

                builder.setView(v);
                final AlertDialog dialog = builder.create();
                // Unlike the GDialog path, an outside touch does not close this fallback. Back
                // still cancels it, because the builder leaves the dialog cancelable.
                dialog.setCanceledOnTouchOutside(false);
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, !isLogin ? Register.class : EditUserProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                        activity.finish();


                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Shows a non-cancelable bottom sheet that puts the rule text des into an expandable check-box
     * text view. Submitting opens VipActivity as the root of a new task, but only once that view
     * is no longer collapsed.
     */
    private static void a(
            final Activity activity,
            String title,
            String des,
            int color) {

        // getSystemService may return null. In that case nothing is built or shown, and the call
        // returns quietly.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            // Inflated with a null root; BottomDialog receives it as its custom view.
            final View view = layoutInflater.inflate(R.layout.bottomdialog_layout_vip_confirm, null);

            final ExTxtVChBox rules = (ExTxtVChBox) view.findViewById(R.id.rules);
            // The same color tints the sheet body and the submit button, while cancel stays black.
            view.setBackgroundColor(color);
            rules.setText(des);

            BottomDialog.BottomDialogBuilder builder =
                    new BottomDialog.BottomDialogBuilder(activity);

            builder.setTitle(title);
            builder.setCustomView(view);
            // Not cancelable, so only the two buttons close the sheet.
            builder.setCancelable(false);

            builder.setPositiveText(activity.getString(R.string.dialog_submit_request)).setPositiveColor(color).
                    onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(final BottomDialog dialog) {

                            // the rules have to be accepted before the request can be submitted
                            if (rules.getCollapsed()) {
                                // The sheet is left open after this toast, so the user can expand
                                // the rules and press submit again without reopening it.
                                ToastHelper.showToast(
                                        activity,
                                        true,
                                        android.R.drawable.ic_dialog_info,
                                        activity.getString(R.string.dialog_accept_rules_submit_request),
                                        1);
                            } else {

                                // Dismissed before VipActivity starts. Unlike the account paths,
                                // the calling activity is not finished explicitly here.
                                dialog.dismiss();

                                Intent intent = new Intent(activity, VipActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                            }

                            // Returns true on both branches, while the cancel callback below
                            // dismisses and returns false.
                            return true;
                        }
                    });
            builder.setNegativeText(activity.getString(R.string.cancel_title)).setNegativeColor(Color.BLACK).onNegative(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {

                    dialog.dismiss();

                    return false;
                }
            });

            builder.show();
        }

    }

    /**
     * Routes a request to one private sheet builder by type, checked in order: "test" or any type
     * containing "call", then "vip", "location", anything containing "select", and finally
     * "sabt_khatere". Any other type shows nothing. For example, "select_call" contains "call" and
     * so takes the first branch, never the select sheet. title, des and the two lists reach only
     * the builders whose parameters take them.
     */
    public static void showActionDialog(
            final Activity activity,
            String type,
            String title,
            String des,
            final ArrayList<String> stringArrayList,
            final ArrayList<String> stringArrayListNew,
            final int color) {

        try {
            // The "call" builder shows its selector only when type equals "call" exactly. A longer
            // type that merely contains "call" passes this test but gets no dialog from that
            // builder.
            if (type.equals("test") || type.contains("call"))
                a(activity, type, stringArrayList, color);
            else if (type.equals("vip"))
                a(activity, title, des, color);
            else if (type.equals("location"))
                b(activity, type, title, des, stringArrayList, stringArrayListNew, color);
            else if (type.contains("select"))
                b(activity, title, des, stringArrayList, stringArrayListNew, color);
            else if (type.equals("sabt_khatere"))
                a(activity, title, des, stringArrayList, stringArrayListNew, color);
        } catch (Exception e) {
            // Any exception from the chosen builder is logged with the AsroDialog prefix. Only an
            // exact "call" or "test" gets a second attempt, with the list-based call sheet or the
            // plain bottom sheet respectively. An exception from that retry is not caught and
            // reaches the caller.
            Logger.error("AsroDialog:" + e);
            if (type.equals("call"))
                b(activity, stringArrayList, color);
            if (type.equals("test"))
                a(activity, stringArrayList, color);
        }
    }

    /**
     * Shows the sabt_khatere layout under title, with a record button tinted color and a black
     * cancel button that has no callback of its own.
     */
    private static void a(
            final Activity activity,
            String title,
            String des,
            final ArrayList<String> stringArrayList,
            final ArrayList<String> stringArrayListNew,
            final int color) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            View view = layoutInflater.inflate(R.layout.bottomdialog_layout_sabt_khatere, null);
            BottomDialog.BottomDialogBuilder builder1 =
                    new BottomDialog.BottomDialogBuilder(activity);
            builder1.setTitle(title);
            builder1.setCustomView(view);
            builder1.setPositiveText(activity.getString(R.string.dialog_record)).setPositiveColor(color).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {
                    return false;
                }
            });
            builder1.setNegativeText(activity.getString(R.string.cancel_title)).setNegativeColor(Color.BLACK);
            builder1.show();
        }

    }

    /**
     * Handles the "call" and "test" types. For "call" with a non-empty list it shows a selector of
     * the numbers and dials the one tapped, and an empty list shows nothing. For "test" it sets
     * mode to 6 and shows the input dialogue built further down.
     */
    private static void a(
            final Activity activity,
            String type,
            final ArrayList<String> stringArrayList,
            int color) {
        if (type.equals("call") && stringArrayList.size() != 0) {
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.SELECTOR).
                    setOtherItems(stringArrayList).
                    setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            // The item callback gets no dialog reference, so it dismisses through
                            // CustomAlertDialogue.getInstance() before handing the number to
                            // IntentHelper.
                            CustomAlertDialogue.getInstance().dismiss();

                            new IntentHelper(activity).dialPhone(stringArrayList.get(i));

                        }
                    });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();

            // A 30 ms vibration follows the show. getSystemService can return null where no
            // vibrator service exists, which is why the null check guards the call.
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            if (v != null) {
                v.vibrate(30);
            }
        }

        // Only "test" changes mode, to 6; every other type leaves it at 0.
        int mode = 0;
        if (type.equals("test"))
            mode = 6;

        if (mode == 111) {
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.LOGIN).
                    setTitle("ورود/ثبت نام").
                    setMessage("").
                    setNegativeText("ورود").
                    setNegativeColor(R.color.negative).
                    setNegativeTypeface(Typeface.DEFAULT_BOLD).
                    setOnNegativeClickListener(new CustomAlertDialogue.NegativeClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialogg) {

                            dialogg.dismiss();
                        }
                    });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();
        }

        if (mode == 1) {
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.DIALOGUE).
                    setTitle("دیالوگ").
                    setMessage("-----------").
                    setNegativeText("تایید").
                    setNegativeColor(R.color.negative).
                    setNegativeTypeface(Typeface.DEFAULT_BOLD).
                    setOnNegativeClickListener(new CustomAlertDialogue.NegativeClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            dialog.dismiss();
                        }
                    });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();
        }
        if (mode == 2) {
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.DIALOGUE).
                    setCancelable(false).
                    setTitle("حذف آیتم ها").
                    setMessage("آیا میخواهی همه ی آیتم ها را حذف کنید؟").
                    setPositiveText("تایید").
                    setPositiveColor(R.color.negative).
                    setPositiveTypeface(Typeface.DEFAULT_BOLD).
                    setOnPositiveClickListener(new CustomAlertDialogue.PositiveClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            dialog.dismiss();
                            Toast.makeText(activity, "آیتم حذف شد", Toast.LENGTH_SHORT).show();
                        }
                    }).
                    setNegativeText("لغو").
                    setNegativeColor(R.color.positive).
                    setOnNegativeClickListener(new CustomAlertDialogue.NegativeClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            dialog.dismiss();
                        }
                    });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();
        }
        if (mode == 3) {
            ArrayList<String> left = new ArrayList<>();
            left.add("1");
            ArrayList<String> right = new ArrayList<>();
            right.add("2");
            right.add("3");
            right.add("4");
            right.add("5");
            right.add("6");
            right.add("7");
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.SELECTOR).
                    setDestructiveItems(left).setOtherItems(right).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    CustomAlertDialogue.getInstance().dismiss();
                    Toast.makeText(activity, " انتخاب شد " + i, Toast.LENGTH_SHORT).show();
                }
            });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();

            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        }
        if (mode == 4) {
            ArrayList<String> item_list = new ArrayList<>();
            item_list.add("کپی");
            item_list.add("ارسال");
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.ACTIONSHEET).
                    setTitle("پنجره پایین").
                    setTitleColor(R.color.text_default).
                    setFooterText("بیشتر ...").
                    setOnFooterClickListener(new CustomAlertDialogue.FooterClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
                            dialog.dismiss();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDeleteDetailDialog(activity);
                                }
                            }, 50);

                        }
                    }).
                    setOtherItems(item_list).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                    String selectedItem = parent.getItemAtPosition(i).toString();

                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);

                    switch (selectedItem) {

                        case "کپی":
                            CustomAlertDialogue.getInstance().dismiss();
                            Toast.makeText(activity, "کپی شد", Toast.LENGTH_SHORT).show();
                            break;

                        case "ارسال":
                            CustomAlertDialogue.getInstance().dismiss();
                            Toast.makeText(activity, "ارسال شد", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            break;
                    }
                }
            });
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();

            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        }
        if (mode == 5) {
            ArrayList<String> hints = new ArrayList<>();
            hints.add("نام کاربری");
            hints.add("آدرس ایمیل");
            hints.add("نام");
            hints.add("کدپستی");
            ArrayList<String> contents = new ArrayList<>();
            contents.add("alex");
            contents.add(null);
            contents.add("alex");
            ArrayList<String> styles = new ArrayList<>();
            styles.add("متن");
            ArrayList<String> hint = new ArrayList<>();
            hint.add("-متن-");
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.INPUT).
                    setTitle("ثبت نظر").
                    setMessage("----------").
                    setPositiveText("ثبت").
                    setPositiveColor(R.color.positive).
                    setPositiveTypeface(Typeface.DEFAULT_BOLD).
                    setOnInputClickListener(new CustomAlertDialogue.InputClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog, ArrayList<String> inputs) {

                            Toast.makeText(activity, "ارسال", Toast.LENGTH_SHORT).show();

                            for (String i : inputs) {
                                Logger.debug("Input:" + i);
                            }
                            dialog.dismiss();
                        }
                    }).
                    setNegativeText("لغو").
                    setNegativeColor(R.color.negative).
                    setOnNegativeClickListener(new CustomAlertDialogue.NegativeClickListener() {
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            dialog.dismiss();
                        }
                    }).
                    setInputHints(hints).
                    setInputTexts(contents).
                    setExtraInputHints(styles).
                    setExtraInputTexts(hint);
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();
        }
        // LOGIN-style dialogue fed four input hints, a contents list with a null second entry,
        // fourteen extra hints and one extra text. The library decides how those lists become
        // fields.
        if (mode == 6) {
            ArrayList<String> hints = new ArrayList<>();
            hints.add("نام کاربری");
            hints.add("آدرس ایمیل");
            hints.add("نام");
            hints.add("کدپستی");
            ArrayList<String> contents = new ArrayList<>();
            contents.add("alex");
            contents.add(null);
            contents.add("alex");
            ArrayList<String> styles = new ArrayList<>();
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            styles.add("متن");
            ArrayList<String> hint = new ArrayList<>();
            hint.add("-متن-");
            CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                    setStyle(CustomAlertDialogue.Style.LOGIN).
                    setTitle("ثبت نظر").
                    setMessage("----------").
                    setPositiveText("ثبت").
                    setPositiveColor(R.color.positive).
                    setPositiveTypeface(Typeface.DEFAULT_BOLD).
                    setOnInputClickListener(new CustomAlertDialogue.InputClickListener() {
                        // Receives the typed values, shows a toast, logs each value at debug level
                        // and then dismisses.
                        @Override
                        public void onClick(View view, Dialog dialog, ArrayList<String> inputs) {

                            Toast.makeText(activity, "ارسال", Toast.LENGTH_SHORT).show();

                            for (String i : inputs) {
                                Logger.debug("Input:" + i);
                            }
                            dialog.dismiss();
                        }
                    }).
                    setNegativeText("لغو").
                    setNegativeColor(R.color.negative).
                    setOnNegativeClickListener(new CustomAlertDialogue.NegativeClickListener() {
                        // Cancel only closes the dialogue.
                        @Override
                        public void onClick(View view, Dialog dialog) {

                            dialog.dismiss();
                        }
                    }).
                    setInputHints(hints).
                    setInputTexts(contents).
                    setExtraInputHints(styles).
                    setExtraInputTexts(hint);
            builder.setDecorView(activity.getWindow().getDecorView()).
                    build().
                    show();
        }
    }

    /**
     * Plain bottom sheet using bottomdialog_layout, with a fixed title, a yes button tinted color
     * whose callback returns false, and a black no button. showActionDialog uses it as the retry
     * for "test".
     */
    private static void a(
            final Activity activity,
            final ArrayList<String> stringArrayList,
            int color) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            View view = layoutInflater.inflate(R.layout.bottomdialog_layout, null);

            BottomDialog.BottomDialogBuilder builder =
                    new BottomDialog.BottomDialogBuilder(activity);
            builder.setTitle("عنوان");
            builder.setCustomView(view);
            builder.setPositiveText("بله").setPositiveColor(color).
                    onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            return false;
                        }
                    });
            builder.setNegativeText("خیر").setNegativeColor(Color.BLACK);
            builder.show();
        }
    }


    /**
     * Shows the user's national code as a QR image in an AlertDialog. The payload is "R-" followed
     * by the AesCrypto output, and hasLogo chooses whether a logo bitmap goes to the encoder. When
     * no national code is stored, it shows the access-denied dialog instead of the QR dialog,
     * which points the user to registration or profile editing.
     */
    public static void showBarcodeDialog(final Activity activity, final boolean hasLogo,
                         final int icon) {

        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.dialog_create_barcode, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptsView);

        ImageView imageView = (ImageView) promptsView.findViewById(R.id.contentIv);

        String content;
        String cipherNationalCode;

        // Read once and used both as the encryption input and in the empty check below. Encryption
        // is attempted before that check, so it also runs when the code is empty.
        String nationalCode = new UserPreferences(activity).getNationalCode();
        try {
            cipherNationalCode = AesCrypto.encrypt(activity, nationalCode);
            content = "R-" + cipherNationalCode;
        } catch (Exception e) {
            content = "R-" + new UserPreferences(activity).getNationalCode();
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats null and "" alike, so either one routes to the access-denied
        // dialog with an empty type, which never matches "ads".
        if (TextUtils.isEmpty(nationalCode)) {
            // Loaded here only for the access-denied dialog, which applies it just on its
            // AlertDialog fallback.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.default_font));
            // icon is forwarded as the cat argument, which showAccessDeniedDialog hands to GDialog
            // as a background colour.
            showAccessDeniedDialog(activity, icon, typeface, "");

        } else {

            Bitmap bitmap;
            // Both branches pass the same 400 and 400 and differ only in the last argument: null
            // here, and the decoded logo_a_2 drawable below. If encoding returns null, the image
            // view keeps its layout default and the dialog still opens.
            if (!hasLogo) {
                bitmap = QrEncoder.encode(content, 400, 400, null);
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            } else {
                bitmap = QrEncoder.encode(content, 400, 400,
                        BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_a_2));
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            }

            // An empty title and a single close button, which cancels the dialog; back and outside
            // touches also close it because it is cancelable.
            alertDialogBuilder.setTitle("")
                    .setCancelable(true).setNegativeButton(R.string.dialog_close_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Shows des as the dialog title and myDes as the body text of the dialog_massage_show layout,
     * with one accept button that cancels it. Any exception while building or showing is
     * swallowed, in which case nothing appears.
     */
    public static void showMessageDialog(Context context, String des, String myDes) {

        try {
            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.dialog_massage_show, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(promptsView);

            TxtVP textView = (TxtVP) promptsView.findViewById(R.id.text_view);
            textView.setText(myDes);

            alertDialogBuilder
                    .setTitle(des)
                    .setCancelable(true)
                    .setNegativeButton(R.string.accept, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        } catch (Exception ignored) {
        }

    }

    /**
     * Lists the given facilities in a vertical RecyclerView inside an AlertDialog, with a close
     * image button. The list goes to the adapter as given, so an empty list shows an empty list
     * area under the title.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void showFacilitiesDialog(final Context context, List<Facilities> facilitiesList) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View promptsView = layoutInflater.inflate(R.layout.dialog_facilities, null);

        TxtVP textViewTitle = (TxtVP) promptsView.findViewById(R.id.title);
        textViewTitle.setText(context.getString(R.string.dialog_room_facilities));

        RecyclerView recyclerView = (RecyclerView) promptsView.findViewById(R.id.rv_list);

        FacilitiesAdapter adapter = new FacilitiesAdapter(context, 0);
        adapter.setItems(facilitiesList);
        // Prefetching lets the layout manager prepare upcoming rows during idle frame time.
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip measuring itself again on those changes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Nested scrolling is turned on only from API 21; below that the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setAdapter(adapter);

        // keeps the parent from taking over the list's scroll gestures
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                recyclerView.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the RecyclerView still receives
                // it and scrolls the list itself.
                return false;
            }
        });
        final ImageView imageViewBtnClose = (ImageView) promptsView.findViewById(R.id.image_btn_close);

        alertDialogBuilder.setView(promptsView);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Cancelable, so back also closes the dialog in addition to the close image.
        alertDialog.setCancelable(true);
        imageViewBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks the user to turn on location, with a button that opens the system location settings.
     * showBtn controls whether a never-show-again check box is visible. Two preference keys record
     * the user's choice: the check box stores its state on every click, and the no button stores
     * true under a separate key. If the custom layout fails, a support AlertDialog with the same
     * text and a settings button appears instead, with no check box and no preference writes, and
     * a failure there is swallowed.
     */
    public static void showGpsDialog(final Context context, boolean showBtn) {
        try {

            // createFromAsset throws if default_font cannot be loaded, which sends the whole call
            // to the fallback dialog before anything is shown.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TxtVP title1 = (TxtVP) v.findViewById(R.id.title);
            TxtVP des1 = (TxtVP) v.findViewById(R.id.des);

            title1.setText(context.getString(R.string.dialog_turn_on_gps_title));
            des1.setText(context.getString(R.string.dialog_turn_on_gps_des));

            final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            // INVISIBLE rather than GONE keeps the check box's space in the layout when it is
            // hidden.
            checkBox.setVisibility(showBtn ? View.VISIBLE : View.INVISIBLE);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Written on every click with the current checked state, so unchecking stores
                    // false again. The preference always holds what the box showed at its last
                    // click.
                    PrefsHelper.getInstance(context).putBoolean2("CHECK_FIRST_MAP_ALWAYS_NOT_VIEW_AGAIN_DIALOG_KEY", checkBox.isChecked());
                }
            });

            // Unlike the access-denied dialog, these buttons keep the labels defined in the
            // layout.
            final Button yesBtn = (Button) v.findViewById(R.id.yes);
            final Button noBtn = (Button) v.findViewById(R.id.no);

            yesBtn.setTypeface(typeface);
            noBtn.setTypeface(typeface);

            builder.setView(v);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the system settings screen opens; the app gets no result
                    // back from that screen.
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored as true regardless of the check box, under a different key from the
                    // one the check box writes.
                    PrefsHelper.getInstance(context).putBoolean2("CHECK_FIRST_MAP_NOT_VIEW_AGAIN_DIALOG_KEY", true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            try {
                // Fallback built with the support-library builder. The settings button only starts
                // the intent, because AlertDialog buttons dismiss the dialog on their own after
                // the listener runs.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

                builder.setTitle(context.getString(R.string.dialog_turn_on_gps_title));

                builder.setMessage(context.getString(R.string.dialog_turn_on_gps_des));

                builder.setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });

                builder.setNegativeButton(context.getString(R.string.dialog_not_now), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        dialog.dismiss();
                    }
                });

                Dialog alertDialog = builder.create();
                // Outside touches are ignored here as well; back still cancels.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Selector with one destructive item and one ordinary item. The tapped row's label is matched
     * against the same two literals to choose the toast, so a label change has to be made in both
     * places. Each tap vibrates for 10 ms before the match.
     */
    private static void showDeleteDetailDialog(final Activity activity) {

        ArrayList<String> item_list = new ArrayList<>();
        item_list.add("حذف");

        ArrayList<String> item_list2 = new ArrayList<>();
        item_list2.add("جزییات");

        CustomAlertDialogue.Builder builder = new CustomAlertDialogue.Builder(activity).
                setStyle(CustomAlertDialogue.Style.SELECTOR).
                setDestructiveItems(item_list).setOtherItems(item_list2).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The label is read back from the adapter rather than derived from the index, so
                // the match holds whatever order the library lists destructive and other items in.
                String selectedItem = parent.getItemAtPosition(i).toString();

                ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);

                switch (selectedItem) {

                    case "حذف":
                        CustomAlertDialogue.getInstance().dismiss();
                        Toast.makeText(activity, "حذف", Toast.LENGTH_SHORT).show();
                        break;

                    case "جزییات":
                        CustomAlertDialogue.getInstance().dismiss();
                        Toast.makeText(activity, "جزییات", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        });
        builder.setDecorView(activity.getWindow().getDecorView()).
                build().
                show();
    }

    /**
     * Location sheet with a country picker and city and sub-city spinners. The confirm button
     * restarts MAct as the root of a new task, carrying the chosen values as extras. The
     * selections live in the static country, city and subCity fields. This method seeds them with
     * the picker's current country, the first city and the second sub-city, and the listeners
     * overwrite them as the user picks.
     */
    private static void b(
            final Activity activity,
            String type,
            String title,
            String des,
            final ArrayList<String> stringArrayList,
            final ArrayList<String> stringArrayListNew,
            final int color) {

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            // The app font is loaded from assets and applied both to the picker's own text and to
            // its country-selection dialog.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.default_font));


            View view = layoutInflater.inflate(R.layout.bottomdialog_layout_select_location_confirm, null);

            CCP ccp = (CCP) view.findViewById(R.id.ccp_getFullNumber);

            final SearchableSpinner cityItem = (SearchableSpinner) view.findViewById(R.id.city);
            final SearchableSpinner subCityItem = (SearchableSpinner) view.findViewById(R.id.subCity);

            // item_sub_city_value needs at least two entries because the default below reads index
            // 1, and item_city_value needs at least one; shorter arrays throw before the sheet
            // appears.
            final String[] cityValue = activity.getResources().getStringArray(R.array.item_city_value);
            final String[] subCityValue = activity.getResources().getStringArray(R.array.item_sub_city_value);


            ccp.setTypeFace(typeface);
            ccp.setDialogTypeFace(typeface);

            // Seeded from the picker before any change, so confirming without touching the picker
            // still sends its initial country.
            country = ccp.getSelectedCountryName();

            // The listener logs both the English and the localized name at debug level, but only
            // the localized name is stored.
            ccp.setOnCountryChangeListener(new CCP.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {

                    String countryNameEnglish = ccp.getSelectedCountryEnglishName();
                    String countryNameFa = ccp.getSelectedCountryName();


                    Logger.debug(" CountryEnglishName:" + countryNameEnglish + " CountryName:" + countryNameFa);

                    // A change of country overwrites the default taken from the picker when the
                    // sheet was built.
                    country = countryNameFa;
                }
            });

            // Seeded before the adapter is attached so confirm has a value even if no selection
            // event fires.
            city = cityValue[0];
            cityItem.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, cityValue));

            // The position maps straight into cityValue, the same array the adapter displays, so
            // index and value stay in step.
            cityItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    city = cityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The sub-city default is index 1, not 0. With an array of A, B, C, an untouched
            // spinner sends B unless a selection event replaces it.
            subCity = subCityValue[1];
            subCityItem.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, subCityValue));

            subCityItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    subCity = subCityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            BottomDialog.BottomDialogBuilder builder =
                    new BottomDialog.BottomDialogBuilder(activity);

            builder.setTitle(title);
            builder.setCustomView(view);
            builder.setPositiveText(activity.getString(R.string.dialog_confirmation)).setPositiveColor(color).
                    onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {

                            // POSITION_KEY is the fixed value 2. COUNTRY_KEY goes through
                            // getCountry(), while city and subCity are read directly, all taken
                            // from the static fields at the moment of the click.
                            Intent intent = new Intent(activity, MAct.class);
                            intent.putExtra("POSITION_KEY", 2);
                            intent.putExtra("COUNTRY_KEY", DialogHelper.getCountry());
                            intent.putExtra("CITY_KEY", city);
                            intent.putExtra("SUB_CITY_KEY", subCity);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // finish() is requested before startActivity. The activity is still
                            // usable until that finish completes, so the start and the transition
                            // override below still apply to it.
                            activity.finish();
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);

                            return false;
                        }
                    });
            builder.setNegativeText(activity.getString(R.string.cancel_title)).setNegativeColor(Color.BLACK);
            builder.show();
        }
    }


    /**
     * Bottom sheet with two rows of searchable spinners, each row choosing a country, city and
     * sub-city from the same three resource arrays. Selections are stored in the static first-row
     * and second-row fields as the user picks.
     */
    private static void b(
            final Activity activity,
            String title,
            String des,
            final ArrayList<String> stringArrayList,
            final ArrayList<String> stringArrayListNew,
            final int color) {

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            View view = layoutInflater.inflate(R.layout.bottomdialog_layout_select_city_confirm, null);

            // These local spinner names shadow the static fields, which is why every write below
            // qualifies them as DialogHelper.country, DialogHelper.city and so on. An unqualified
            // name here means the spinner.
            final SearchableSpinner country = (SearchableSpinner) view.findViewById(R.id.spinner_state_country_header);
            final SearchableSpinner city = (SearchableSpinner) view.findViewById(R.id.spinner_state_city_header);
            final SearchableSpinner subCity = (SearchableSpinner) view.findViewById(R.id.spinner_state_sub_city_header);

            final SearchableSpinner country2 = (SearchableSpinner) view.findViewById(R.id.spinner_state_country_header2);
            final SearchableSpinner city2 = (SearchableSpinner) view.findViewById(R.id.spinner_state_city_header2);
            final SearchableSpinner subCity2 = (SearchableSpinner) view.findViewById(R.id.spinner_state_sub_city_header2);


            // All six spinners share these arrays, so a position from either row indexes the same
            // values.
            final String[] countryValue = activity.getResources().getStringArray(R.array.item_country_value);
            final String[] cityValue = activity.getResources().getStringArray(R.array.item_city_value);
            final String[] subCityValue = activity.getResources().getStringArray(R.array.item_sub_city_value);


            // Both location sheets write the same static country, city and subCity, so building
            // this sheet replaces whatever the location sheet left there.
            DialogHelper.country = countryValue[0];
            country.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, countryValue));

            country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.country = countryValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            DialogHelper.city = cityValue[0];
            city.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, cityValue));

            city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.city = cityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The first row defaults to sub-city index 1, and the second row, further down,
            // defaults to index 0. The sub-city array therefore needs at least two entries for
            // this sheet to build.
            DialogHelper.subCity = subCityValue[1];
            subCity.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, subCityValue));

            subCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.subCity = subCityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Second-row seeds start from the first entries, so an untouched second row holds the
            // first country and the first city.
            DialogHelper.secondCountry = countryValue[0];
            country2.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, countryValue));

            country2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.secondCountry = countryValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            DialogHelper.secondCity = cityValue[0];
            city2.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, cityValue));

            city2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.secondCity = cityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            DialogHelper.secondSubCity = subCityValue[0];
            subCity2.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, subCityValue));

            subCity2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DialogHelper.secondSubCity = subCityValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            BottomDialog.BottomDialogBuilder builder =
                    new BottomDialog.BottomDialogBuilder(activity);

            builder.setTitle(title);
            builder.setCustomView(view);
            builder.setPositiveText(activity.getString(R.string.dialog_confirmation)).setPositiveColor(color).
                    onPositive(new BottomDialog.AppDialogCallback() {
                        @Override
                        public boolean onClick(BottomDialog dialog) {
                            return false;
                        }
                    });
            builder.setNegativeText(activity.getString(R.string.cancel_title)).setNegativeColor(Color.BLACK);
            builder.show();
        }
    }

    /**
     * Retry for the "call" type. It shows a single-choice list of the numbers inside
     * bottomdialog_layout, with the first row checked in advance, and a call button that dials
     * whichever row is checked.
     */
    private static void b(
            final Activity activity,
            final ArrayList<String> stringArrayList,
            int color) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {

            View view = layoutInflater.inflate(R.layout.bottomdialog_layout, null);
            final ListView listView = (ListView) view.findViewById(R.id.listView);
            // The list view is made visible explicitly here; the plain sheet that inflates the
            // same layout leaves it untouched.
            listView.setVisibility(View.VISIBLE);

            // Rows use the platform single-choice item layout, and the adapter reads
            // stringArrayList directly, so row positions equal list indices.
            ListAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, stringArrayList);

            listView.setAdapter(adapter);
            // Row 0 is checked before display, so pressing call without tapping any row dials the
            // first number.
            listView.setItemChecked(0, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (listView.isItemChecked(position)) {
                        listView.setItemChecked(position, true);
                    } else {
                        listView.setItemChecked(position, false);
                    }
                }
            });

            BottomDialog.BottomDialogBuilder builder =
                    new BottomDialog.BottomDialogBuilder(activity);
            builder.setTitle(activity.getString(R.string.dialog_calling_numbers));
            builder.setCustomView(view);
            builder.setPositiveText(activity.getString(R.string.dialog_call)).setPositiveColor(color).onPositive(new BottomDialog.AppDialogCallback() {
                @Override
                public boolean onClick(BottomDialog dialog) {

                    // The checked row's position indexes the same list the adapter shows. With
                    // rows 111 and 222 and the second one tapped, index is 1 and 222 is dialed.
                    int index = listView.getCheckedItemPosition();
                    new IntentHelper(activity).dialPhone(stringArrayList.get(index));

                    return false;
                }
            });
            builder.setNegativeText("لغو").setNegativeColor(Color.BLACK);
            builder.show();
        }
    }

}
