/*
 * Binds the 44 view fields of MAct from a source view and clears them again. The constructor looks
 * up each layout id with findRequiredViewAsType, which fails with an error naming the field when
 * the view is missing or of a different class, so the layout must provide every id. unbind
 * releases the target and nulls each field in the same order.
 */
package ir.evsavan.app.main;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.tabs.alphaTV.AlphaTIndicator;
import ir.evsavan.app.U.V.txtV.TxtVP;

public class MAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it doubles as the flag that the bindings were already cleared.
     */
    private MAct target;

    /**
     * Runs in field order; the first lookup that fails stops the rest, so later fields stay
     * unassigned.
     */
    public MAct_ViewBinding(MAct target, View source) {
        this.target = target;

        // The header ids are bound as LinearLayout and FrameLayout; changing those view classes in
        // the layout needs the field types here changed too, or the typed lookup fails.
        target.linearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayout_header, "field 'linearLayoutHeader'", LinearLayout.class);
        target.frameLayout_header = Utils.findRequiredViewAsType(source, R.id.frameLayout_header, "field 'frameLayout_header'", FrameLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // Field and id names differ here: toolbar comes from default_toolbar, as bottomNavigation
        // does from bottom_nav.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigation'", AlphaTIndicator.class);
        // txBadage is bound from tx_badage as an AppCompatTextView; the shop cart's count uses a
        // separate field, badgeCount, from tv_badge_count.
        target.txBadage = Utils.findRequiredViewAsType(source, R.id.tx_badage, "field 'txBadage'", AppCompatTextView.class);
        target.mainNavBtn = Utils.findRequiredViewAsType(source, R.id.main_nav_btn, "field 'mainNavBtn'", ImageView.class);
        // Search and location are bound as LinearLayout containers; the location text is a
        // separate TxtVP field bound from tx_main_location.
        target.mainSearch = Utils.findRequiredViewAsType(source, R.id.layout_main_search, "field 'mainSearch'", LinearLayout.class);
        target.mainLocation = Utils.findRequiredViewAsType(source, R.id.layout_main_location, "field 'mainLocation'", LinearLayout.class);
        target.txMainLocation = Utils.findRequiredViewAsType(source, R.id.tx_main_location, "field 'txMainLocation'", TxtVP.class);
        // Drawer and navigation view come from drawer_layout and nav_view under prefixed field
        // names.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.txDorna = Utils.findRequiredViewAsType(source, R.id.tx_dorna, "field 'txDorna'", AppCompatTextView.class);
        target.txTabSelected = Utils.findRequiredViewAsType(source, R.id.tx_tab_selected, "field 'txTabSelected'", TxtVP.class);
        // The cart needs three views: its FrameLayout container, the icon, and the count text from
        // tv_badge_count.
        target.layoutShopCart = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart, "field 'layoutShopCart'", FrameLayout.class);
        target.shopCart = Utils.findRequiredViewAsType(source, R.id.shop_cart, "field 'shopCart'", ImageView.class);
        target.badgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'badgeCount'", AppCompatTextView.class);
        target.txDisplayName = Utils.findRequiredViewAsType(source, R.id.tx_display_name, "field 'txDisplayName'", TxtVP.class);
        // header_profile_image must be a CircleImageView in the layout, not a plain ImageView, or
        // the typed lookup fails.
        target.headerProfileImage = Utils.findRequiredViewAsType(source, R.id.header_profile_image, "field 'headerProfileImage'", CircleImageView.class);
        target.imageMenuBg = Utils.findRequiredViewAsType(source, R.id.image_menu_bg, "field 'imageMenuBg'", ImageView.class);
        // Names and ids diverge: navMenuBg is the ScrollView from nav_menu_scroll, while
        // navMenuBg_ with the trailing underscore is the LinearLayout from nav_menu_bg_.
        target.navMenuBg = Utils.findRequiredViewAsType(source, R.id.nav_menu_scroll, "field 'navMenuBg'", ScrollView.class);
        target.navMenuBg_ = Utils.findRequiredViewAsType(source, R.id.nav_menu_bg_, "field 'navMenuBg_'", LinearLayout.class);
        // Each menu entry from menu_user_account to menu_lang, plus travel_list, is bound as a
        // TxtVP.
        target.menuUserAccount = Utils.findRequiredViewAsType(source, R.id.menu_user_account, "field 'menuUserAccount'", TxtVP.class);
        target.menuRate = Utils.findRequiredViewAsType(source, R.id.menu_rate, "field 'menuRate'", TxtVP.class);
        target.menuMemoryAlbum = Utils.findRequiredViewAsType(source, R.id.menu_memory_album, "field 'menuMemoryAlbum'", TxtVP.class);
        target.travelList = Utils.findRequiredViewAsType(source, R.id.travel_list, "field 'travelList'", TxtVP.class);
        target.menuSpecialUser = Utils.findRequiredViewAsType(source, R.id.menu_special_user, "field 'menuSpecialUser'", TxtVP.class);
        target.menuMessages = Utils.findRequiredViewAsType(source, R.id.menu_messages, "field 'menuMessages'", TxtVP.class);
        target.menuScanner = Utils.findRequiredViewAsType(source, R.id.menu_scanner, "field 'menuScanner'", TxtVP.class);
        target.menuFinancial = Utils.findRequiredViewAsType(source, R.id.menu_financial, "field 'menuFinancial'", TxtVP.class);
        target.menuReservation = Utils.findRequiredViewAsType(source, R.id.menu_reservation, "field 'menuReservation'", TxtVP.class);
        target.menuSubCategory = Utils.findRequiredViewAsType(source, R.id.menu_subcategory, "field 'menuSubCategory'", TxtVP.class);
        target.menuChangeTheme = Utils.findRequiredViewAsType(source, R.id.menu_change_theme, "field 'menuChangeTheme'", TxtVP.class);
        target.menuSetting = Utils.findRequiredViewAsType(source, R.id.menu_setting, "field 'menuSetting'", TxtVP.class);
        target.menuLang = Utils.findRequiredViewAsType(source, R.id.menu_lang, "field 'menuLang'", TxtVP.class);
        // The four footer actions are FloatingActionButtons, as is mFab bound from fab at the end.
        target.menuFooterShare = Utils.findRequiredViewAsType(source, R.id.menu_footer_share, "field 'menuFooterShare'", FloatingActionButton.class);
        target.menuFooterAbout = Utils.findRequiredViewAsType(source, R.id.menu_footer_about, "field 'menuFooterAbout'", FloatingActionButton.class);
        target.menuFooterUpdate = Utils.findRequiredViewAsType(source, R.id.menu_footer_update, "field 'menuFooterUpdate'", FloatingActionButton.class);
        target.menuFooterInsta = Utils.findRequiredViewAsType(source, R.id.menu_footer_insta, "field 'menuFooterInsta'", FloatingActionButton.class);
        // List content and its states: mainRView is the RecyclerView, mLoading the loading frame,
        // and the empty state is split between a TxtVP from textView_holder and a frame from
        // view_holder.
        target.mainRView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mainRView'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mEmptyHolder = Utils.findRequiredViewAsType(source, R.id.textView_holder, "field 'mEmptyHolder'", TxtVP.class);
        target.mEmptyViewHolder = Utils.findRequiredViewAsType(source, R.id.view_holder, "field 'mEmptyViewHolder'", FrameLayout.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    /**
     * Reverses the constructor: it forgets the target, then nulls every field so MAct holds no
     * view references after unbinding.
     */
    @Override
    public void unbind() {
        MAct target = this.target;
        // A second call sees the target already cleared and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling follows the constructor's order; a field added to the constructor needs a
        // matching line here, or it keeps its view after unbind.
        target.linearLayoutHeader = null;
        target.frameLayout_header = null;
        target.linearLayout = null;
        target.toolbar = null;
        target.bottomNavigation = null;
        target.txBadage = null;
        target.mainNavBtn = null;
        target.mainSearch = null;
        target.mainLocation = null;
        target.txMainLocation = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.txDorna = null;
        target.txTabSelected = null;
        target.layoutShopCart = null;
        target.shopCart = null;
        target.badgeCount = null;
        target.txDisplayName = null;
        target.headerProfileImage = null;
        target.imageMenuBg = null;
        target.navMenuBg = null;
        target.navMenuBg_ = null;
        target.menuUserAccount = null;
        target.menuRate = null;
        target.menuMemoryAlbum = null;
        target.travelList = null;
        target.menuSpecialUser = null;
        target.menuMessages = null;
        target.menuScanner = null;
        target.menuFinancial = null;
        target.menuReservation = null;
        target.menuSubCategory = null;
        target.menuChangeTheme = null;
        target.menuSetting = null;
        target.menuLang = null;
        target.menuFooterShare = null;
        target.menuFooterAbout = null;
        target.menuFooterUpdate = null;
        target.menuFooterInsta = null;
        target.mainRView = null;
        target.mLoading = null;
        target.mEmptyHolder = null;
        target.mEmptyViewHolder = null;
        target.mFab = null;
    }
}
