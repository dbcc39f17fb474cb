/*
 * Base fragment that loads its data lazily: loadData runs only when the view exists, the fragment
 * is visible and a load is pending or forced. onCreateView marks a load pending and binds views,
 * while visibility arrives through either onHiddenChanged or setUserVisibleHint and goes through
 * onShown and onHidden. Every path then funnels into tryLoadData, and onDestroyView unbinds.
 * onCreate reads the saved language, picks the matching font and passes non-empty arguments to
 * readArguments. It also offers cookie-bar messages with a toast fallback and a network check.
 */
package ir.evsavan.app.main;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.cookiebar2.CookieBar;

public abstract class BaseFragment extends Fragment {


    public String title;


    /**
     * Builds the root view; ButterKnife binds this fragment to the returned view right afterwards.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Expected to set title; getTitle calls it with null when title has not been set.
     */
    protected abstract void loadTitle(String prefix);

    protected abstract void loadData();

    /**
     * Makes the next tryLoadData load even when no load is pending, for example to refresh after
     * the data changed; it is cleared as the load starts.
     */
    private boolean forceLoad = false;

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /**
     * Called from onCreate only when the arguments bundle exists and holds at least one entry.
     */
    public void readArguments(Bundle bundle) {

    }


    /**
     * Zero for the title colour, message colour or icon means the white or info default; period is
     * the display time in milliseconds. Unlike showCookieBar, exceptions from CookieBar are not
     * caught here.
     */
    public void showCustomCookieBar(final boolean isAtTop, int background, final String str_title, int titleColor, final String str_content, int messageColor, int iconResource, int period) {
        if (getActivity() == null) {
            return;
        }
        CookieBar.build(getActivity()).setTitle(str_title)
                .setBackgroundColor(background)
                .setTitleColor(titleColor == 0 ? R.color.white : titleColor)
                .setMessage(str_content)
                .setMessageColor(messageColor == 0 ? R.color.white : messageColor)
                .setIcon(iconResource == 0 ? R.drawable.ic_info_white : iconResource)
                .setLayoutGravity(isAtTop ? Gravity.TOP : Gravity.BOTTOM)
                .setDuration((long) period)
                .show();


    }

    /**
     * Same type codes as the activity's version: "e", "w", "s", or anything else for info. isToast
     * is false only for "e". Nothing is shown when the fragment is not attached.
     */
    public void showCookieBar(final boolean isAtTop, final String str_title, final String str_content, final String str_type) {
        if (getActivity() == null) {
            return;
        }
        int back_color = R.color.md_grey800;
        int icon = R.drawable.ic_info_white;
        boolean  isToast = false;
        switch (str_type) {
            case "e":
                icon = R.drawable.ic_error_white;
                back_color = R.color.material_red600;
                break;
            case "w":
                icon = R.drawable.ic_warning_white;
                back_color = R.color.material_yellow800;
                isToast = true;
                break;
            case "s":
                icon = R.drawable.ic_done;
                back_color = R.color.md_green600;
                isToast = true;
                break;
            default:
                isToast = true;
                break;


        }
        try {


            CookieBar.build(getActivity()).setTitle(str_title)
                    .setBackgroundColor(back_color)
                    .setTitleColor(R.color.white)
                    .setMessage(str_content)
                    .setMessageColor(R.color.white)
                    .setIcon(icon)
                    .setLayoutGravity(isAtTop ? Gravity.TOP : Gravity.BOTTOM)
                    .setDuration(3000L)
                    .show();


        } catch (Exception e) {

            ToastHelper.showToast(getActivity(), isToast, icon, str_title + "\n" + str_content, Toast.LENGTH_LONG);


        }
    }

    public boolean isNetworkAvailable() {
        // A detached fragment reports the network as available.
        if (getActivity() == null) return true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWiFi = false;
        boolean isMobileData = false;
        boolean isConnected = false;
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if (networkInfo != null && networkInfo.isConnected()) {
            isWiFi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            isMobileData = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

        }

        if (networkInfo != null && (networkInfo.isConnectedOrConnecting() || isWiFi || isMobileData))
            isConnected = true;

        return isConnected;
    }

    /**
     * Starts true and is set true again on every onCreateView, so each recreated view loads once.
     */
    private boolean pendingLoad = true;
    private Unbinder unbinder;
    private PrefsHelper prefs;
    private Typeface typeface;
    private String language;

    public String getLanguage() {
        return language;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void onShown() {
        visibleToUser = true;
        tryLoadData();
    }

    public void onHidden() {
        visibleToUser = false;
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // A retained instance keeps its fields, including title and the flags, across
        // configuration changes.
        setRetainInstance(true);
        prefs = PrefsHelper.getInstance(getContext());
        // "fa" is the default language and picks the default font; any other value picks the
        // English font asset.
        language = prefs.getString("pref_app_lang", "fa");
        typeface = Typeface.createFromAsset(getContext().getAssets(), getString((language.equals("fa") ? R.string.default_font : R.string.default_font_en)));
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.size() > 0) {
                readArguments(arg);
            }
        }


    }

    // Loads data once the view exists and the fragment is visible, if a load is pending or forced.
    protected void tryLoadData() {
        // Both flags are cleared before loadData, so a loadData that sets forceLoad again gets one
        // more load on the next call. If the fragment becomes visible before its view exists,
        // nothing loads yet; onCreateView calls this again and the load happens then.
        if (isViewCreated() && isVisibleToUser() && (forceLoad || isPendingLoad())) {
            forceLoad = false;
            pendingLoad = false;
            loadData();

        }
    }

    private boolean viewCreated;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pendingLoad = true;
        View view = createContentView(inflater, container, savedInstanceState);
        // The unbinder is needed by onDestroyView, so that must run after this line.
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        tryLoadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this stops tryLoadData from loading while no view exists.
        viewCreated = false;
        unbinder.unbind();

    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Covers fragments shown and hidden through transactions rather than by a pager's user-visible
     * hint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShown();
        } else onHidden();
    }

    public boolean isPendingLoad() {
        return pendingLoad;
    }

    private boolean visibleToUser;

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public String getTitle() {
        // If loadTitle leaves title null, it is called again on the next getTitle, and "" is
        // returned meanwhile.
        if (title == null) loadTitle(null);
        return TextUtils.isEmpty(title) ? "" : title;
    }


    /**
     * Reads the hint back after super stores it, so onShown or onHidden follows the value just
     * set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint())
            onShown();
        else
            onHidden();
    }


}
