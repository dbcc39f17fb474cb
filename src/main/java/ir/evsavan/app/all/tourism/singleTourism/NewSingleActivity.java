/*
 * Shows one tourism, reservation or ads item as a tabbed pager under a collapsing header, and
 * sends the user back to the screen that opened it. onCreate reads the intent extras, builds one
 * tab entity per tab title and installs the pager through setupTabs. Later the hosted fragment
 * calls setSliderAndHeader, which fills the slider list and configures the header in setupSlider.
 * setupSlider relies on tabLayout, which setupTabs assigns, so tabs must be set up first.
 * updateViewsForPage shows or hides the bottom buttons for the current page, and navigateBack
 * rebuilds the caller's intent from inActivityStatus and mainType. Static fields are shared by
 * every instance.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.old.SingleHeaderProfileModel;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.CordinTL.CordinTL;
import ir.evsavan.app.U.V.CordinTL.listener.BannerTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImageTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImgzmoveTabListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.V.vPgr.rtl.RtlVP;
import ir.evsavan.app.U.bnr.rvBnr.RecyclerViewBannerNormal;
import ir.evsavan.app.U.bnr.rvBnr.listener.BannerItemClickListener;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.all.myActivitys.MyActivityActivity;
import ir.evsavan.app.all.tourism.singleTourism.adapter.SingleTourismPagerAdapter;
import ir.evsavan.app.all.tourism.singleTourism.model.InfoEntitySingleTourismHome;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.Tp_NamayesheBarnameSafarSingleActivity;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.evsavan.bpick.listener.FilePickListener;
import ir.evsavan.bpick.listener.ImagePickListener;
import ir.evsavan.imgzmove.imgzmoveView;
import ir.brimerix.app.log.Logger;
import ir.brimerix.app.log.ViewAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewSingleActivity extends BaseActivity implements FragmentSingleTourismHome.OnFragmentInteractionListener,
    FilePickListener, ImagePickListener {
    /**
     * Static, so every instance and any class that can reach it share this map. onDestroy clears
     * it.
     */
    public static HashMap<String, PriceModel> priceModels = new HashMap<>();
    public static String lastMessage = "";
    public static int pageCounter = 0;
    /**
     * Static flag. When it is true, onBackPressed resets it to false and leaves without showing
     * the ads dialog.
     */
    public static boolean adsDialogShown = false;
    @BindView(R.id.coordinatortablayout)
    CordinTL mCoordinatorTabLayout;
    @BindView(R.id.pager)
    RtlVP mViewPager;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R.id.btn_ads_barandegan)
    Button btnAdsBarandegan;
    @BindView(R.id.layout_reserv)
    RelativeLayout layoutReserv;
    @BindView(R.id.layout_memory_album)
    LinearLayout layoutMemoryAlbum;
    @BindView(R.id.btn_sabt_memory_album)
    Button btnSabtMemoryAlbum;
    @BindView(R.id.btn_other_memory_album)
    Button btnOtherMemoryAlbum;
    private PrefsHelper preferences;
    private SingleTourismPagerAdapter tabAdapter;
    private TabLayout tabLayout;
    private int themeColor;
    private Typeface typeface;
    /**
     * Read from POSITION_KEY and handed back to ListActivity or MyActivityActivity by
     * navigateBack, so the caller can reopen the same tab.
     */
    private int tabPosition;

    private String mainType;
    private String subType;
    /**
     * Code for the screen that opened this activity. navigateBack chooses its target from it, for
     * example "2" leads to MyActivityActivity.
     */
    private String inActivityStatus;
    /**
     * Header images. setSliderAndHeader fills this list, and setupSlider reads it to choose the
     * header mode.
     */
    private ArrayList<SliderItemModel> sliderItems = new ArrayList<>();
    /**
     * onCreate overwrites this with a default of 0 whenever extras exist, so 1 survives only when
     * the intent has no extras.
     */
    private int mapType = 1;
    private String title = "";
    private boolean selectMode = false;

    private String itemId = "";
    private String categoryId = "";
    public String placeId = "";

    private String jsonString;
    /**
     * onCreate replaces this with the list from ARRAY_LIST, which may be null. That is why every
     * use is null-checked.
     */
    private ArrayList<String> tabItems = new ArrayList<>();
    private ArrayList<String> tabItemIds = new ArrayList<>();
    private List<InfoEntitySingleTourismHome> singleTourismItems = new ArrayList<>();

    private boolean hasRoom = false;
    private boolean hasReservation = false;

    private String secondJsonString;

    /**
     * Configures the header for the current slider images and tab count, then connects the tabs to
     * the pager. It uses tabLayout, so setupTabs must run before this method.
     */
    private void setupSlider(SingleHeaderProfileModel model) {


        Logger.log("------------setToSlider------------ allDataSlider.size:" + sliderItems.size());
        // Only reservation items with a model show the profile image, title and description in the
        // header. Each of the three is set only when its value is non-null.
        if (mainType.equals("reservation") && model != null) {
            mCoordinatorTabLayout.getHeaderProfileImage().setVisibility(View.VISIBLE);
            mCoordinatorTabLayout.getHeaderTitle().setVisibility(View.VISIBLE);
            mCoordinatorTabLayout.getHeaderDes().setVisibility(View.VISIBLE);


            if (model.image != null)
                ImageUtils.loadImage(this, model.image, mCoordinatorTabLayout.getHeaderProfileImage(), 0, 0, 0f, null);
            if (model.title != null)
                mCoordinatorTabLayout.getHeaderTitle().setText(model.title);
            if (model.des != null)
                mCoordinatorTabLayout.getHeaderDes().setText(model.des);

        }

        mCoordinatorTabLayout.setTitle(title, 16)
            .setBackBtnVisible(true)
            .withSliderItems(sliderItems)
            .withBackgroundColor(themeColor);
        // Only the first item's image is checked. For example, 3 tabs with 4 images take the
        // banner branch. 3 tabs with 1 image take the image-move branch. 1 tab, or a null tab
        // list, takes the plain image branch.
        if (sliderItems != null && sliderItems.size() > 0 && !sliderItems.get(0).getImage().isEmpty()) {
            if (tabItems != null && tabItems.size() != 1 && sliderItems.size() > 1) {
                mCoordinatorTabLayout.withBannerHandler(new BannerTabListener() {
                    @Override
                    public void onTabBound(RecyclerViewBannerNormal banners, TabLayout.Tab t) {
                        // The header calls this when a tab is bound, so the bottom buttons match
                        // that tab before any swipe happens.
                        updateViewsForPage(t.getPosition());
                        banners.initBanner(sliderItems, new BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The gallery opens at the clicked image and receives the whole
                                // slider list.
                                FullscreenGalleryFragment.newInstance(position, sliderItems).show(getSupportFragmentManager(), "GALLERY_SINGLE_TOURISM");
                            }
                        });
                        if (!banners.isPlaying())
                            banners.setAutoPlaying(true);
                    }
                });
            } else {
                if (tabItems != null && tabItems.size() > 1) {
                    mCoordinatorTabLayout.withImageMoveHandler(new ImgzmoveTabListener() {
                        @Override
                        public void onTabBound(imgzmoveView imgzmove, TabLayout.Tab t) {
                            updateViewsForPage(t.getPosition());
                            if (sliderItems.size() > 0)
                                ImageUtils.loadImage(NewSingleActivity.this, sliderItems.get(0).getImage(), imgzmove, 0, 0, 0f, null);
                        }
                    });
                } else {
                    mCoordinatorTabLayout.withImageTabHandler(new ImageTabListener() {
                        @Override
                        public void onTabBound(ImageView imageView, TabLayout.Tab t) {
                            updateViewsForPage(t.getPosition());
                            if (sliderItems.size() > 0)
                                ImageUtils.loadImage(NewSingleActivity.this, sliderItems.get(0).getImage(), imageView, 0, 0, 0f, null);
                        }
                    });
                }

            }
        } else {
            // Without a first image the header stays collapsed and cannot be scrolled open.
            mCoordinatorTabLayout.setExpandEnabled(false);
            mCoordinatorTabLayout.setAllowForScroll(false);
        }

        mCoordinatorTabLayout.setupTabs(mViewPager, tabItems);

        mViewPager.setCurrentItem(0);//GO TO PAGER 0
        // More than one tab gets a white selection indicator. A single tab gets the no_color
        // indicator and a different background mode.
        if (tabItems != null && tabItems.size() > 1) {
            setViewBackground(tabLayout, 190, themeColor, 0);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        } else {
            setViewBackground(tabLayout, 0, themeColor, 1);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.no_color));
        }

    }

    /**
     * Hands the tab entities to the adapter and sets the tab bar to fixed mode, with tabs filling
     * the width. The offscreen limit equals the tab count, for example 3 for 3 tabs, so all tab
     * fragments stay alive. With no tab list the limit falls back to 1.
     */
    private void setupTabs(String jsonString) {

        if (singleTourismItems != null)
            tabAdapter.setHomeInfos(singleTourismItems);
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setOffscreenPageLimit(tabItems != null ? tabItems.size() : 1);
        // tabLayout is first assigned here. setupSlider and updateViewsForPage depend on this
        // having happened.
        tabLayout = mCoordinatorTabLayout.getTabLayout();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // When there are tabs, the listener below refreshes the bottom buttons on every page selection.
        if (tabItems != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateViewsForPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    private void setSystemBarColor(int color) {
        // The navigation-bar and status-bar color setters on Window exist only from API 21, so
        // older devices keep their default bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(color);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The bottom buttons start hidden; updateViewsForPage shows those of the page on screen.
     */
    private void initViews() {
        btnSendComment.setVisibility(View.GONE);
        layoutReserv.setVisibility(View.GONE);
        btnAdsBarandegan.setVisibility(View.GONE);
        layoutMemoryAlbum.setVisibility(View.GONE);
    }

    /**
     * Maps a page index to the bottom controls. When the item has a room or a reservation, page 1
     * shows the reservation layout, page 2 shows the comment button and page 0 shows neither.
     * Otherwise only page 1 shows the comment button. For example, with hasRoom true and position
     * 2, the comment button slides in and becomes visible while the reservation layout slides out.
     */
    private void updateViewsForPage(int position) {
        if (hasRoom || hasReservation) {
            if (position == 2) {
                ViewAnimator.slideView(btnSendComment, true, btnSendComment.getHeight(), false);
            } else {
                ViewAnimator.slideView(btnSendComment, false, btnSendComment.getHeight(), false);
            }

            if (position == 1) {
                ViewAnimator.slideView(layoutReserv, true, layoutReserv.getHeight(), false);
            } else {
                ViewAnimator.slideView(layoutReserv, false, layoutReserv.getHeight(), false);
            }


            if (position == 0) {
                btnSendComment.setVisibility(View.GONE);
                layoutReserv.setVisibility(View.GONE);
            } else {
                if (position == 2) {
                    btnSendComment.setVisibility(View.VISIBLE);
                } else {
                    layoutReserv.setVisibility(View.VISIBLE);
                }
            }

        } else {
            layoutReserv.setVisibility(View.GONE);
            // In this branch the comment button is made visible only on page 1. On other pages it
            // is slid out, but its visibility is left unchanged.
            if (position == 1) {
                btnSendComment.setVisibility(View.VISIBLE);
            }
            if (position == 1) {
                ViewAnimator.slideView(btnSendComment, true, btnSendComment.getHeight(), false);
            } else {
                ViewAnimator.slideView(btnSendComment, false, btnSendComment.getHeight(), false);
            }
        }

        // Page 0 shows the ads button for ads items, or the memory album for other items. The
        // three listed subtypes show neither. Every other page hides both.
        if (position == 0 && !subType.equals("TYPE_RESERVATION_LIST_MATAB") && !subType.equals("tourism_single_more") && !subType.equals("tourism_more")) {
            if (mainType.equals("ads")) {
                btnAdsBarandegan.setVisibility(View.VISIBLE);
            } else {
                layoutMemoryAlbum.setVisibility(View.VISIBLE);
            }
        } else {
            btnAdsBarandegan.setVisibility(View.GONE);
            layoutMemoryAlbum.setVisibility(View.GONE);
        }


    }

    /**
     * Runs the default back handling, then starts the caller screen again with the extras it needs
     * to restore its state. The new intent clears the task, so the target becomes the only
     * activity left.
     */
    private void navigateBack() {
        super.onBackPressed();
        Intent intent;
        Bundle bundle = new Bundle();
        Logger.log(" finishActivity inActivityStatus:" + inActivityStatus + " mMainType:" + mainType);
        // Statuses "1", "11", "6" and "4" all return to ListActivity on the saved tab.
        if (inActivityStatus.equals("1")
            || inActivityStatus.equals("11")
            || inActivityStatus.equals("6")
            || inActivityStatus.equals("4")

        ) {
            intent = new Intent(NewSingleActivity.this, ListActivity.class);
            bundle.putInt("POSITION_KEY", tabPosition);
        } else if (inActivityStatus.equals("2")) {
            intent = new Intent(NewSingleActivity.this, MyActivityActivity.class);
            bundle.putInt("POSITION_KEY", tabPosition);
        } else if (inActivityStatus.equals("7")) {
            intent = new Intent(NewSingleActivity.this, Tp_NamayesheBarnameSafarSingleActivity.class);
        } else if (inActivityStatus.equals("10")) {
            intent = new Intent(NewSingleActivity.this, MAct.class);
            bundle.putInt("POSITION_KEY", 5);
            bundle.putInt("MAP_TYPE_KEY", mapType);
        } else {

            intent = new Intent(NewSingleActivity.this, MAct.class);
            int position2;
            // Later assignments override earlier ones. tourism gives 2, ads gives 3, and travel or
            // any other type gives 0.
            position2 = mainType.equals("tourism") ? 2 : 0;
            position2 = mainType.equals("ads") ? 3 : position2;
            position2 = mainType.equals("travel") ? 0 : position2;
            bundle.putInt("POSITION_KEY", position2);

        }
        // These extras are sent on every path, so the target receives the same identifiers this
        // activity was opened with.
        bundle.putString("ID_KEY", itemId);
        bundle.putString("CATEGORY_ID_KEY", categoryId);
        bundle.putString("PLACE_ID_KEY", placeId);
        bundle.putBoolean("SELECT_KEY", selectMode);
        bundle.putString("MAIN_TYPE_KEY", mainType);
        bundle.putString("SUB_TYPE_KEY", subType);

        if (mainType.equals("tourism")) {
            CategoryPreferences mySavedCategoryPreferences = new CategoryPreferences(NewSingleActivity.this, "category_tourism_main");
            CategoryPreferences myCategoryPreferences = new CategoryPreferences(NewSingleActivity.this, "category_tourism_more");
            // Tourism tab titles come from one of two saved category lists. tourism_more selects
            // the "more" list, and every other subtype selects the main list.
            bundle.putStringArrayList("ARRAY_LIST", subType.equals("tourism_more") ? myCategoryPreferences.loadCategoryTitles() : mySavedCategoryPreferences.loadCategoryTitles());
            if (tabItemIds != null)
                bundle.putStringArrayList("ARRAY_LIST_ID", tabItemIds);
        }
        if (mainType.equals("reservation")) {
            String[] namayesh_arr = getResources().getStringArray(R.array.item_matab_grid_value);
            bundle.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(namayesh_arr)));
            if (tabItemIds != null)
                bundle.putStringArrayList("ARRAY_LIST_ID", tabItemIds);
        }
        if (mainType.equals("ads")) {
            // ads_more uses the main ads list. Every other ads subtype uses the ad-placement list.
            String[] moreAdsListItems = subType.equals("ads_more") ? getResources().getStringArray(R.array.mainAdsListItems) : getResources().getStringArray(R.array.item_tab_ad_placement_value);
            bundle.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(moreAdsListItems)));
            if (tabItemIds != null)
                bundle.putStringArrayList("ARRAY_LIST_ID", tabItemIds);
        }

        bundle.putString("JSON_STRING_KEY", jsonString);
        intent.putExtras(bundle);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so pressing back from
        // the target does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        setContentView(R.layout.empty);

    }

    /**
     * Empties the shared lists and drops the adapter, preferences and font references when the
     * activity is destroyed.
     */
    private void releaseData() {
        if (sliderItems != null) sliderItems.clear();
        if (tabItems != null) tabItems.clear();
        if (tabItemIds != null) tabItemIds.clear();
        if (singleTourismItems != null) singleTourismItems.clear();

        if (tabAdapter != null) tabAdapter = null;
        if (preferences != null) preferences = null;
        if (typeface != null) typeface = null;

    }

    @Override
    public void onImagePicked(Uri uri, String tag) {
        // Paths starting with "/external" are resolved to an image path through ImageUtils. Other
        // paths are stored unchanged, each followed by the ",@" marker.
        String path = uri.getPath();
        Logger.log("uriPath:" + path);
        if (path != null && path.startsWith("/external"))
            path = ImageUtils.getImagePath(this, uri);

        preferences.putString2("KEY_IMAGE_COMMENT_PATH", path + ",@");

    }

    @Override
    public void setSliderAndHeader(ArrayList<SliderItemModel> allDataSlider, SingleHeaderProfileModel profileHeaderModel) {
        if (!mainType.equals("reservation"))
            this.sliderItems.clear();


        if (!mainType.equals("ads") && !mainType.equals("travel") && !subType.equals("more"))
            this.sliderItems.addAll(allDataSlider);

        // With an empty slider no tab handler is installed and nothing else runs the page update,
        // so ads items show page 0's controls here.
        if (mainType.equals("ads")) updateViewsForPage(0);
        setupSlider(profileHeaderModel);
    }


    @Override
    public void onImagesPicked(List<Uri> uri, String tag) {

        // Expects at least one uri. get(0) throws on an empty list.
        Logger.log("uriList0:" + uri.get(0).getPath());
        for (int i = 0; i < uri.size(); i++) {
            Uri uriPath = uri.get(i);
            String path = uriPath.getPath();
            if (path != null && path.startsWith("/external"))
                path = ImageUtils.getImagePath(this, uriPath);
            // Each picked image is written to the same key in turn, with the ",@" marker after it.
            preferences.putString2("KEY_IMAGE_COMMENT_PATH", path + ",@");
        }

    }


    @Override
    public void onBackPressed() {
        if (mainType.equals("ads")) {
            if (!adsDialogShown) {
                try {
                    final Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
                    final AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.dialog_custom, null);
                    TxtVP title = view.findViewById(R.id.title);
                    TxtVP des = view.findViewById(R.id.des);
                    title.setText(getString(R.string.close_ads_page));
                    des.setText(getString(R.string.leave_page_ads));
                    final Button yesBtn = view.findViewById(R.id.yes);
                    Button noBtn = view.findViewById(R.id.no);
                    yesBtn.setTypeface(typeface);
                    noBtn.setTypeface(typeface);
                    yesBtn.setText(getString(R.string.leave_page_ads_i_see));
                    noBtn.setText(getString(R.string.leave_page_ads_i_see_later));
                    alert.setView(view);
                    final AlertDialog alertDialog = alert.create();
                    alertDialog.setCanceledOnTouchOutside(false);

                    yesBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    noBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            navigateBack();
                        }
                    });
                    alertDialog.show();
                    return;
                } catch (Exception e) {
                    // If building the custom dialog throws, for example while loading the font
                    // asset, a plain support dialog with the same texts and buttons is shown
                    // instead.
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.close_ads_page));
                    builder.setMessage(getString(R.string.leave_page_ads));
                    builder.setPositiveButton(getString(R.string.leave_page_ads_i_see), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                        .setNegativeButton(getString(R.string.leave_page_ads_i_see_later), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                navigateBack();
                            }
                        });
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }


            } else {
                adsDialogShown = false;
            }
        }
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PrefsHelper.getInstance(this);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        themeColor = preferences.getInt("THEME_COLOR", getResources().getColor(R.color.color1));
        setContentView(R.layout.activity_tourism_single);
        ButterKnife.bind(this);
        initViews();
        setStatusAndNavBarColor(themeColor);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults used when keys are missing: item id "0", category "1" and place "1".
            itemId = bundle.getString("ID_KEY", "0");
            inActivityStatus = bundle.getString("IN_ACTIVITY_STATUS_KEY", "");
            categoryId = bundle.getString("CATEGORY_ID_KEY", "1");
            placeId = bundle.getString("PLACE_ID_KEY", "1");
            title = bundle.getString("TITLE_KEY", "");
            selectMode = bundle.getBoolean("SELECT_KEY", false);
            mapType = bundle.getInt("MAP_TYPE_KEY", 0);
            tabPosition = bundle.getInt("POSITION_KEY", 0);
            mainType = bundle.getString("MAIN_TYPE_KEY", "");
            subType = bundle.getString("SUB_TYPE_KEY", "");
            hasRoom = bundle.getBoolean("HAS_ROOM_KEY", false);
            hasReservation = bundle.getBoolean("HAS_RESERV_KEY", false);

            tabItemIds = bundle.getStringArrayList("ARRAY_LIST_ID");
            tabItems = bundle.getStringArrayList("ARRAY_LIST");
            jsonString = bundle.getString("JSON_STRING_KEY");
            secondJsonString = bundle.getString("JSON_STRING_2_KEY");


            Logger.log("--inActivityStatus:" + inActivityStatus + " mHasRoom:" + hasRoom + " mHasReserv:" + hasReservation + " mId:" + itemId + " mCategoryId:" + categoryId + " mPlaceId:" + placeId + " mTitle:" + title + " mSelected:" + selectMode + " mTypePosition:" + tabPosition + " mMainType:" + mainType + " mSubType:" + subType + " itemTabSingle:" + tabItems + " jsonStringTabs:" + jsonString + " arrayAsString:" + secondJsonString);
            tabAdapter = new SingleTourismPagerAdapter(getSupportFragmentManager());
            if (tabItems != null)
                //noinspection Convert2streamapi
                for (int i = 0; i < tabItems.size(); i++) {
                    InfoEntitySingleTourismHome singleTourismItem = new InfoEntitySingleTourismHome(hasRoom, hasReservation, inActivityStatus, itemId, categoryId, placeId, tabItems.get(i), selectMode, tabPosition, mainType, subType,
                        tabItems, secondJsonString, "");
                    singleTourismItems.add(singleTourismItem);
                }
            setupTabs("");

        }
        btnSendComment.setTypeface(typeface);
        btnAdsBarandegan.setTypeface(typeface);
        btnSabtMemoryAlbum.setTypeface(typeface);
        btnOtherMemoryAlbum.setTypeface(typeface);

        setSystemBarColor(themeColor);

        // The header's back button goes through onBackPressed, so the ads confirmation also
        // applies to it.
        mCoordinatorTabLayout.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preferences.putBoolean2("is_music_run", false);

        stopMusic();
        if (priceModels != null) priceModels.clear();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
        }
        releaseData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button follows the same path as the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when the saved flag is set. Otherwise music is stopped.
        Boolean isPlayingMusic = preferences.getBoolean("is_music_run", false);
        if (isPlayingMusic) resumeMusic();
        else stopMusic();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }


}
