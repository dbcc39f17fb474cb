/*
 * Static helpers that send the user to an app-market client or a web page, and that show the app's
 * rating, update and version dialogs and its custom toasts. Each dialog is built the same way:
 * inflate a layout, fill its views, then wrap it in an AlertDialog whose buttons either cancel or
 * start a market intent. The rating and app-page paths both ask isPackageInstalled whether the
 * market client has a launch intent. If it does, they target the client with its own URI scheme;
 * if not, they fall back to a web URL. The only state kept across calls is a counter in the
 * default SharedPreferences, which rateApp increments.
 */
package ir.brimerix.app.log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.evsavan.app.R;

public class MarketHelper {

    /**
     * The switch subject is a fixed literal, so every call returns the same string resource, and
     * the fallback at the end is reached only if that literal matches none of the cases.
     */
    @SuppressWarnings("unused")
    public static String getMarketName(Context activity)
    {
        // This build targets the Myket market
        switch ("myket")
        {
            case "bazaar":
                return activity.getString(R.string.bazaar);
            case "myket":
                return activity.getString(R.string.myket);
            case "iranApps":
                return activity.getString(R.string.iranApps);
            case "avalMarket":
                return activity.getString(R.string.avalMarket);
        }
        return activity.getString(R.string.google_play_store);
    }
    /**
     * The dialog has three buttons, and only the positive one calls rateApp before dismissing. Any
     * exception thrown while inflating, finding views or showing is swallowed, so the caller goes
     * on and no dialog appears.
     */
    public static void showRateDialog(final Activity activity, final int applicationIcon) {
        try {

            View dlg = LayoutInflater.from(activity).inflate(R.layout.dialog,null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            TextView textView =  dlg.findViewById(R.id.body_dialog);
            ImageView imageView = dlg.findViewById(R.id.image_dialog);
            textView.setText(R.string.c_ok);
            // The two literals compared here differ, so the second image is chosen on every call.
            imageView.setImageResource("myket".equals("bazaar") ? R.mipmap.bazaar : R.mipmap.myket);
            builder.setTitle(R.string.title_c_ok)
                    .setIcon(applicationIcon)
                    .setView(dlg)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            rateApp(activity);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ignored) {
        }
    }
    /**
     * This returns early for a finishing activity, because attaching a dialog window to it can
     * throw. Other failures are swallowed by the catch, as in showRateDialog.
     */
    public static void showNewsUpdateDialog(final Activity activity, final int applicationIcon,final int toastIcon) {
        try {
            if(activity.isFinishing())
                return;
            View dlg = LayoutInflater.from(activity).inflate(R.layout.dialog,null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            TextView textView =  dlg.findViewById(R.id.body_dialog);
            textView.setText(R.string.news_update_body);
            builder.setTitle(R.string.news_update)
                    .setIcon(applicationIcon)
                    .setView(dlg)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Both icon ids are passed through so that openAppPage can show its
                            // toast on the fallback path.
                            openAppPage(activity,applicationIcon,toastIcon);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ignored) {
        }
    }
    /**
     * On the client path the intent is pinned to the client package, so only that app resolves it.
     * On the fallback path, FLAG_ACTIVITY_NO_HISTORY keeps the browser page out of the back stack.
     */
    public static void openAppPage(Context activity,int applicationIcon,int toastIcon)
    {
        Intent intent;
        if (isPackageInstalled(activity,"ir.mservices.market")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("myket://developer/ir.evsavan.app"));
            intent.setPackage("ir.mservices.market");
        } else {
            // Style 1 selects the second background in showToast. toastIcon is passed as
            // showToast's textId, so callers must give a string resource id here.
            showToast(activity,1,applicationIcon,toastIcon,Toast.LENGTH_LONG);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setData(Uri.parse("https://myket.ir/sampleapp"));
        }
        activity.startActivity(intent);
    }

    /**
     * The style picks the background: a value below 1 picks shape a, so 0 gives a and 1 gives b.
     * If inflation or any view lookup throws, the catch shows a plain system toast with the same
     * text and always uses LENGTH_LONG, ignoring length.
     */
    @SuppressLint("InflateParams")
    public static void showToast(Context context,int style,int applicationIcon,int textId,int length)
    {
        try {

            View v = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            v.setBackgroundResource(style < 1 ? R.drawable.toast_shape_a : R.drawable.toast_shape_b);
            v.setPadding(10,10,10,10);
            ImageView applicationLogo = v.findViewById(R.id.image);
            applicationLogo.setImageResource(applicationIcon);
            TextView text = v.findViewById(R.id.text);
            text.setText(textId);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
            toast.setDuration(length);
            toast.setView(v);
            toast.show();
        } catch (Exception ex) {
            Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
        }
    }


    public static boolean isPackageInstalled(Context context,String packagename) {
        // The result starts as true, so an exception from the lookup makes the package count as
        // installed. A package with no launcher activity counts as not installed.
        boolean appInstalled = true;
        try {
            if (context.getPackageManager().getLaunchIntentForPackage(packagename) == null)
                appInstalled = false;
        } catch (Exception ignored) {
        }
        return appInstalled;
    }
    /**
     * This uses the same fixed-literal switch as getMarketName but returns a mipmap id, and the
     * context argument is never read.
     */
    public static int getMarketIcon(Context activity)
    {
        switch ("myket")
        {
            case "bazaar":
                return R.mipmap.bazaar;
            case "myket":
                return R.mipmap.myket;
        }
        return R.mipmap.google_play_store;
    }

    /**
     * This accepts any Context, unlike the other dialog methods, and shows one button that only
     * cancels. Exceptions are swallowed, so a failure shows nothing.
     */
    public static void showVersionNewsDialog(final Context context,final int applicationIcon,final int appLogo) {
        try {
            View dlg = LayoutInflater.from(context).inflate(R.layout.dialog_news,null);
            TextView tv = dlg.findViewById(R.id.app_version);
            ImageView iv = dlg.findViewById(R.id.imageView1); iv.setImageResource(appLogo);
            // getVersionName returns "" when the package lookup fails, and then the version label
            // is shown without a number.
            tv.setText(context.getString(R.string.app_name) + "\n" + context.getString(R.string.app_version) + getVersionName(context));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.news_title)
                    .setIcon(applicationIcon)
                    .setView(dlg);
            builder.setCancelable(true)
                    .setNegativeButton(R.string.know, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ignored) {
        }
    }
    /**
     * setFlags replaces any flags and addFlags ORs in FLAG_ACTIVITY_NEW_TASK, so both flags are
     * set. NEW_TASK is needed when context is not an Activity, since starting an activity from
     * such a context without it throws.
     */
    public static void openUrl(Context context,String siteUrl) {
        Intent webBrowserIntent = new Intent(Intent.ACTION_VIEW);
        webBrowserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        webBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webBrowserIntent.setData(Uri.parse(siteUrl));
        context.startActivity(webBrowserIntent);
    }

    /**
     * This looks up a fixed package name rather than context's own. If that package is not found,
     * it logs the stack trace and returns the empty string it started with.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo("ir.evsavan.app", 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * This follows the same lookup as getVersionName and returns 0 when the package is not found.
     */
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo("ir.evsavan.app", 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionCode;
    }

    @SuppressWarnings("unused")
    public static void rateApp(Context context) {
        Intent intent;
        if (isPackageInstalled(context,"ir.mservices.market")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key reads as 0, so the first rating stores 1. apply writes in the
            // background, and the counter only grows on the client path, never on the web
            // fallback.
            preferences.edit().putInt("star_pref_key",preferences.getInt("star_pref_key",0) +1)
                    .apply();
            // The literals differ, so the action is always ACTION_VIEW.
            intent = new Intent("myket".equals("bazaar")?Intent.ACTION_EDIT:Intent.ACTION_VIEW);
            intent.setData(Uri.parse("myket://comment?id=ir.evsavan.app"));
            intent.setPackage("ir.mservices.market");
        } else {
            // The early return is needed because openUrl has already started the activity, and
            // intent is never assigned on this path.
            openUrl(context,"https://myket.ir/sampleapp");
            return;
        }
        context.startActivity(intent);
    }

}
