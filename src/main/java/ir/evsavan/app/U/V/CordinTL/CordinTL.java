/*
 * Builds a collapsing header on top of a scroll-gated coordinator layout: it inflates a toolbar,
 * tab strip, image areas, banner, destination row and profile header, and tints them with a theme
 * color read from preferences and from XML attributes. Construction inflates the layout, installs
 * the toolbar as the activity's support action bar, then applies the styled attributes. Callers
 * chain the with methods to choose which header view reacts to tabs and to supply slider items,
 * then call setupTabs with a ViewPager. Each tab selection fills the chosen header view for that
 * position, resets the scrim color and forwards the event to a TabStateListener when one is set.
 */
package ir.evsavan.app.U.V.CordinTL;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;


import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.CordinTL.listener.BannerTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImageTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.ImgzmoveTabListener;
import ir.evsavan.app.U.V.CordinTL.listener.TabStateListener;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.U.bnr.rvBnr.RecyclerViewBannerNormal;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.imgzmove.imgzmoveView;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CordinTL
        extends ScrollableCoordinatorLayout {

    private ImageView backBtn;
    private TxtVP title;
    private TabLayout tabLayout;
    private ImageView imageView;
    private TextView adsTitle;
    private RecyclerViewBannerNormal banner;
    private imgzmoveView imageMoveView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private Context context;
    private ImageTabListener imageTabHandler;
    private ImgzmoveTabListener imageMoveHandler;
    private BannerTabListener bannerHandler;
    private TabStateListener tabListener;
    /**
     * When non-empty, tab positions index into this list for image URLs, and it takes precedence
     * over imageResIds.
     */
    private ArrayList<SliderItemModel> sliderItems;
    private int[] imageResIds;
    private int placeholderRes = R.drawable.placeholder;
    /**
     * Scrim color applied on every tab selection; it comes from attribute index 1 and falls back
     * to themeColor.
     */
    private int tabScrimColor;
    private int backgroundColor = R.color.white;
    private int themeColor;
    private String language;
    private LinearLayout destinationLayout;
    private TxtVP destinationTitle;
    private Spinner destinationDay, destinationCity;
    private ImageView imageDel, imageDone;
    private CircleImageView headerProfileImage;
    private TxtVP headerTitle, headerDes;
    private boolean tabSelectedListenerAdded;

    /**
     * In the layout editor nothing is inflated, so every view field and getter stays null there.
     * initViews must run before readAttributes, which uses the toolbar, tab layout and themeColor
     * that initViews sets.
     */
    public CordinTL (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (!isInEditMode()) {
            initViews(context);
            readAttributes(context, attributeSet);
        }
    }

    /**
     * The context must be an AppCompatActivity or the cast throws; this must run after inflation
     * because it looks up the toolbar among the inflated children.
     */
    private void onHide() {
        toolbar = findViewById(R.id.toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
    }

    private void initViews(Context context) {
        // get config
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        themeColor = prefsHelper.getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
        language = prefsHelper.getString("pref_app_lang", "fa");

        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.view_coordinatortablayout, this, true);

        onHide();

        collapsingToolbar = findViewById(R.id.collapsingtoolbarlayout);
        // readAttributes later replaces this scrim color with the attribute value, while the
        // background keeps themeColor.
        collapsingToolbar.setContentScrimColor(themeColor);
        collapsingToolbar.setBackgroundColor(themeColor);

        appBarLayout = findViewById(R.id.appBarLayout);
        tabLayout = findViewById(R.id.tabLayout);
        backBtn = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);

        ViewBackgrounds.setRoundedColor(tabLayout, 190, themeColor, 0.0F);

        imageView = findViewById(R.id.imageview);
        adsTitle = findViewById(R.id.adsTitle);
        imageMoveView = findViewById(R.id.image_move_view);
        banner = findViewById(R.id.banner);
        destinationLayout = findViewById(R.id.layout_destination);
        destinationLayout.setBackgroundColor(themeColor);

        destinationTitle = findViewById(R.id.destination_city_title);
        destinationTitle.setBackgroundColor(themeColor);
        destinationDay = findViewById(R.id.destination_day);
        destinationDay.setBackgroundColor(themeColor);
        imageDel = findViewById(R.id.del);
        imageDone = findViewById(R.id.done);
        destinationCity = findViewById(R.id.destination_city);
        destinationCity.setBackgroundColor(themeColor);
        headerProfileImage = findViewById(R.id.header_profile_image);
        headerTitle = findViewById(R.id.header_title);
        headerDes = findViewById(R.id.header_des);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // The numeric indices below are positions in the CordinTL styleable, and recycle must stay
        // last because the array cannot be read after it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CordinTL, 0, 0);
        TypedValue typedValue = new TypedValue();
        // get default theme color
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int defaultPrimaryColor = typedValue.data;
        // content scrim color, defaulting to the theme's primary color
        int contentScrimColor = a.getColor(0, defaultPrimaryColor);
        collapsingToolbar.setContentScrimColor(contentScrimColor);
        // selected tab indicator color
        int tabSelectedIndicatorColor = a.getColor(2, -1);
        tabLayout.setSelectedTabIndicatorColor(tabSelectedIndicatorColor);
        // tab text color
        int tabUnselectedColor = a.getColor(3, -1);
        tabLayout.setTabTextColors(ColorStateList.valueOf(tabUnselectedColor));
        // content scrim color applied when a tab is selected
        tabScrimColor = a.getColor(1, themeColor);
        a.recycle();
    }

    /**
     * The listener is registered only once; later calls to setupTabs reuse it.
     */
    private void onShow() {
        if (tabSelectedListenerAdded) return;
        // The flag is set before registering, so a repeated setupTabs call returns early and never
        // stacks a second listener.
        tabSelectedListenerAdded = true;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Both animations are loaded fresh for each selection, so no Animation object is
                // shared between views or selections.
                Animation animationShow = AnimationUtils.loadAnimation(context, R.anim.anim_show);
                final Animation animationDismiss = AnimationUtils.loadAnimation(context, R.anim.anim_dismiss);

                // The tab position i indexes both sliderItems and imageResIds.
                int i = tab.getPosition();
                // Handlers are tried in a fixed order, image, then moving image, then banner, and
                // only the first non-null one runs.
                if (imageTabHandler != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.startAnimation(animationDismiss);
                    imageTabHandler.onTabBound(imageView, tab);

                    // A position past the end of the list leaves the image unchanged; for example,
                    // with 2 slider items, selecting tab 2 loads nothing. A null URL likewise
                    // leaves the current image.
                    if (sliderItems != null && sliderItems.size() != 0) {
                        if (sliderItems.size() > i) {
                            String imageUrl = sliderItems.get(i).getImage();
                            if (imageUrl != null) ImageUtils.loadImage(getContext(), imageUrl, imageView, 0, 0, 0.0F, null);
                        }
                    } else {
                        if (imageResIds != null && imageResIds.length != 0) {
                            imageView.setImageResource(imageResIds[i]);
                        } else {
                            if (placeholderRes != R.drawable.placeholder) imageView.setImageResource(placeholderRes);
                        }
                    }
                } else if (imageMoveHandler != null) {
                    imageMoveView.setVisibility(VISIBLE);
                    imageMoveView.startAnimation(animationDismiss);
                    imageMoveHandler.onTabBound(imageMoveView, tab);

                    // Same source choice as the image branch, applied to the moving-image view.
                    if (sliderItems != null && sliderItems.size() != 0) {
                        if (sliderItems.size() > i) {
                            String imageUrl = sliderItems.get(i).getImage();
                            if (imageUrl != null) ImageUtils.loadImage(getContext(), imageUrl, imageMoveView, 0, 0, 0.0F, null);
                        }
                    } else {
                        if (imageResIds != null && imageResIds.length != 0) {
                            imageMoveView.setImageResource(imageResIds[i]);
                        } else {
                            if (placeholderRes != R.drawable.placeholder)
                                imageMoveView.setImageResource(placeholderRes);
                        }
                    }
                } else if (bannerHandler != null) {
                    bannerHandler.onTabBound(banner, tab);
                }

                // Runs after whichever handler ran, and also when none is set.
                collapsingToolbar.setContentScrimColor(tabScrimColor);

                // isShown also requires every ancestor to be visible; a view that passes gets the
                // show animation after the dismiss animation started above.
                if (imageView.isShown()) imageView.setAnimation(animationShow);
                if (imageMoveView.isShown()) imageMoveView.setAnimation(animationShow);
                if (tabListener != null) tabListener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabListener != null) tabListener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabListener != null) tabListener.onTabReselected(tab);
            }
        });
    }

    public CordinTL withBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    //For image
    public CordinTL withImageTabHandler(ImageTabListener handler) {
        // Read at each tab selection, so it takes effect for selections made after this call; it
        // outranks the moving-image and banner handlers.
        this.imageTabHandler = handler;
        return this;
    }

    //For image
    public CordinTL withImageMoveHandler(ImgzmoveTabListener handler) {
        // Used only while no image handler is set.
        this.imageMoveHandler = handler;
        return this;
    }

    //For banner
    public CordinTL withBannerHandler(BannerTabListener handler) {
        // Used only while neither image handler is set; the banner receives no image loading from
        // this class.
        this.bannerHandler = handler;
        return this;
    }

    //Show or hide the back button
    public CordinTL setBackBtnVisible(Boolean visible) {
        // A null Boolean throws when unboxed here.
        backBtn.setVisibility(visible ? VISIBLE : View.GONE);
        return this;
    }

    //Set the title text and its size
    public CordinTL setTitle(String s, int textSize) {
        title.setText(s);
        title.setTextSize(textSize);
        return this;
    }

    public CordinTL withSliderItems(ArrayList<SliderItemModel> sliderItems) {
        this.sliderItems = sliderItems;
        return this;
    }

    // true hides the tab layout, false shows it
    public CordinTL setTabLayoutVisible(boolean visible) {
        this.tabLayout.setVisibility(visible ? GONE : VISIBLE);
        return this;
    }

    /**
     * A tab past the end of titles keeps its page's title.
     */
    public void setupTabs(ViewPager viewPager, List<String> titles) {
        // Registers the selection listener on the first call only.
        onShow();

        // The tabs are built from the pager's adapter, so the loop below covers one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            assert tab != null;
            // Each tab gets its own freshly inflated view, which replaces the default tab content.
            View customView = inflater.inflate(R.layout.layout_custom_tab, null);
            TxtVP t = customView.findViewById(R.id.tabTextView);
            // titles must be non-null. Example: 3 pages with titles A and B give tabs A, B and the
            // third page's own title.
            t.setText(i < titles.size() ? titles.get(i) : tab.getText());
            tab.setCustomView(customView);
        }
    }

    /**
     * These getters expose inner views so callers can fill them; each returns null in edit mode.
     */
    public TextView getAdsTitle () {
        return adsTitle;
    }

    public ImageView getBackBtn () {
        return backBtn;
    }

    public RecyclerViewBannerNormal getBanner () {
        return banner;
    }

    public Spinner getDestinationCity(){return destinationCity;}

    public Spinner getDestinationDay(){return destinationDay;}

    public TxtVP getHeaderDes () {
        return headerDes;
    }

    public CircleImageView getHeaderProfileImage () {
        return headerProfileImage;
    }

    public TxtVP getHeaderTitle () {
        return headerTitle;
    }

    public ImageView getImageDel () {
        return imageDel;
    }

    public ImageView getImageDone () {
        return imageDone;
    }

    public ImageView getImageView () {
        return imageView;
    }

    public TabLayout getTabLayout () {
        return tabLayout;
    }

    public TxtVP getTitle () {
        return this.title;
    }

    public TxtVP getTitleDestination() {return destinationTitle;}

    public void setExpandEnabled(boolean expandEnabled) {
        try {
            // true expands the bar and false collapses it, both without animation.
            appBarLayout.setExpanded(expandEnabled, false);
            appBarLayout.setActivated(expandEnabled);
            if(!expandEnabled) {
                // The cast throws if the app bar uses another behavior class; that and any other
                // runtime failure are logged and swallowed. Only the false case touches the
                // behavior, so passing true leaves its scroll flag as it was.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                DisableableAppBarLayoutBehavior behavior = (DisableableAppBarLayoutBehavior) params.getBehavior();
                if (behavior != null) behavior.setScrollEnabled(false);
            }
        } catch (RuntimeException e) {
            Logger.log("setExpandEnabled:"+e.toString());
            e.printStackTrace();
        }
    }

    public void setSpNData(ArrayList<DestinationsModel> destinationsModels) {
        this.destinationLayout.setVisibility(VISIBLE);

    }
}
