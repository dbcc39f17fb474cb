/*
 * Shows a list of images in a full-screen dialog as a swipeable pager, with a text panel for the
 * current page's index, title, description and city/time. The factory methods store the list in
 * the arguments as one Gson JSON string. onCreateView decodes it, hands it to the pager adapter
 * and calls showItem for the starting page. After that, the page-change listener calls showItem on
 * every swipe to keep the texts in step with the pager. A plain list of image URL strings read
 * from the arguments is used instead when no JSON list decodes, and an empty-state view is shown
 * when neither has entries.
 */
package ir.evsavan.app.all;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.imgzmove.imgzmoveView;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;

import java.util.ArrayList;

public class FullscreenGalleryFragment extends DialogFragment {

    private ViewPager viewPager;
    private LinearLayout descriptionLayout;
    /**
     * The text panel's background as inflated, kept so showItem can drop it for untitled or
     * URL-only pages and put it back for titled ones.
     */
    private Drawable descriptionBackground;

    private TxtVP indexView, titleView, descriptionView, timeView, emptyView;

    /**
     * Used by the adapter to load images; set in onCreateView, so it is non-null only once a view
     * has been created.
     */
    private Context context;

    /**
     * Whenever this list decodes to non-null, the adapter uses it and ignores stringItems.
     */
    private ArrayList<SliderItemModel> items;
    private ArrayList<String> stringItems;
    private int position;
    private Activity activity;


    /**
     * A Bundle cannot hold the model list directly, so it is stored as one JSON string under
     * ARRAY_LIST and decoded again in onCreateView. position must be a valid index into items,
     * because showItem calls items.get(position) on it.
     */
    public static FullscreenGalleryFragment newInstance (int position, ArrayList<SliderItemModel> items) {
        Bundle b = new Bundle();
        b.putString("ARRAY_LIST", new Gson().toJson(items));
        b.putInt("POSITION_KEY", position);
        FullscreenGalleryFragment fragment = new FullscreenGalleryFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Wraps the three values in a one-element list starting at page 0; with a single item,
     * showItem leaves the index text as inflated.
     */
    public static FullscreenGalleryFragment newInstanceForSingleItem (
            String title, String des, String image){

        Bundle b = new Bundle();
        ArrayList<SliderItemModel> items = new ArrayList<SliderItemModel>();
        SliderItemModel item = new SliderItemModel();
        item.setTitle(title);
        item.setDes(des);
        item.setImage(image);
        items.add(item);
        b.putString("ARRAY_LIST", new Gson().toJson(items));
        b.putInt("POSITION_KEY", 0);
        FullscreenGalleryFragment fragment = new FullscreenGalleryFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity. The reference
        // is the fallback context for when getActivity() returns null.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read when the dialog is built, so it must be set here in onCreate, before
        // onCreateDialog runs.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        context = getActivity() != null ? getActivity() : activity;

        view = inflater.inflate(R.layout.fragment_gallery_view_pager_fullscreen, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.vp_fullscreen);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        indexView = (TxtVP) view.findViewById(R.id.tv_index);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.layout_des);
        // Captured before the first showItem call, which may clear the background.
        descriptionBackground = descriptionLayout.getBackground();
        titleView = (TxtVP) view.findViewById(R.id.tv_title);
        descriptionView = (TxtVP) view.findViewById(R.id.tv_des);
        // Lets a long description scroll inside its own text view instead of being cut off.
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        timeView = (TxtVP) view.findViewById(R.id.tv_time);
        emptyView = (TxtVP)view.findViewById(R.id.tv_empty);

        ImageButton closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getDialog().dismiss();
            }
        });

        // Without arguments the pager gets no adapter and every text stays as inflated.
        if(getArguments() != null){
            // If ARRAY_LIST is absent, getString returns null and Gson turns null input into null,
            // so the else branch below falls back to stringItems.
            items = new Gson().fromJson(getArguments().getString("ARRAY_LIST"),
                    new com.google.gson.reflect.TypeToken<ArrayList<SliderItemModel>>(){}.getType());
            stringItems = getArguments().getStringArrayList("ARRAY_STR_LIST");
            position = getArguments().getInt("POSITION_KEY");
            GalleryPagerAdapter adapter = new GalleryPagerAdapter();
            if(items != null){
                adapter.setItems(items);
            } else {
                adapter.setStringItems(stringItems);
            }
            viewPager.setAdapter(adapter);
            // Registered so each swipe calls showItem with the newly selected index.
            viewPager.addOnPageChangeListener(new PageChangeListener());
            // Fills the panel for the starting page and moves the pager to it.
            showItem(position);
        }

        return view;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            showItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * position is the page's offset from the centre: 0 is fully shown, -1 is one page to the left
     * and 1 is one page to the right. Pages beyond ±1 are hidden.
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private final float minScale = 0.8f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 0) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
                // The outgoing page shrinks and fades. For example, at -0.5 the scale is 0.8 + 0.2
                // × 0.5 = 0.9 and the alpha is 0.5.
                float scaleFactor = minScale + (1 - minScale) * (position + 1);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(position + 1);

            } else if (position <= 1) {
                // The incoming page grows as it arrives. For example, at 0.25 the alpha is 0.75
                // and the scale is 0.8 + 0.2 × 0.75 = 0.95.
                view.setAlpha(1 - position);
                float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else {
                view.setAlpha(0);
            }
        }
    }

    private class GalleryPagerAdapter extends PagerAdapter {
        private ArrayList<SliderItemModel> items;
        private ArrayList<String> stringItems;

        @Override
        public int getCount() {
            // items is used when set; otherwise the URL list is used, and there are zero pages
            // when both are null.
            return items == null ? (stringItems == null ? 0 : stringItems.size())
                    : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh view that is filled asynchronously by ImageUtils and removed
            // again in destroyItem.
            imgzmoveView imageView = new imgzmoveView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The model's image field or the raw string goes through ImageUtils.fixUrl before
            // loading.
            String imageUrl = ImageUtils.fixUrl(items != null ? items.get(position).getImage()
                    : stringItems.get(position));

            ImageUtils.loadImage(context, imageUrl, imageView, 0, 0, 0, null);

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void setItems(ArrayList<SliderItemModel> items){
            this.items = items;
        }

        void setStringItems(ArrayList<String> stringItems){
            this.stringItems = stringItems;
        }
    }

    /**
     * position must index the list in use. With more than one entry the index reads, for example,
     * "3/5" for position 2 of 5. With exactly one entry the index is left unchanged.
     */
    private void showItem(int position){
        if(items != null && items.size() != 0){
            if(items.size() != 1)
                indexView.setText(String.valueOf(position + 1) + "/" + String.valueOf(items.size()));

            String title = items.get(position).getTitle();
            String des = items.get(position).getDes();
            String city = items.get(position).getCity();
            String dates = items.get(position).getTimeStamp();
            titleView.setText(title);
            descriptionView.setText(des);
            // Null parts become empty, but the space always stays. For example, city "Tabriz" with
            // a null timestamp gives "Tabriz ".
            timeView.setText((city == null ? "" : city) + " " + (dates == null ? "" : dates));

            viewPager.setCurrentItem(position);

            // Untitled items lose the panel background. setBackground only exists from API 16
            // (JELLY_BEAN), so older devices use the deprecated setBackgroundDrawable.
            if(title == null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    descriptionLayout.setBackground(null );
                } else {
                    descriptionLayout.setBackgroundDrawable(  null );
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    descriptionLayout.setBackground(descriptionBackground);
                } else {
                    descriptionLayout.setBackgroundDrawable(descriptionBackground);
                }
            }
        } else {
            // URL-only pages have no texts, so the panel is cleared and made transparent.
            if(stringItems != null && stringItems.size() != 0){
                if(stringItems.size() != 1)
                    indexView.setText(String.valueOf(position + 1) + "/" + String.valueOf(stringItems.size()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    descriptionLayout.setBackground(null );
                } else {
                    descriptionLayout.setBackgroundDrawable(  null );
                }
                titleView.setText("");
                descriptionView.setText("");
                timeView.setText("");

                viewPager.setCurrentItem(position);
            } else {
                // Reached when both lists are null or empty. The pager then has no pages, or only
                // ones showItem cannot describe.
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }


}
