/*
 * Feeds a RecyclerView of tourism entries, showing places when the place list is non-empty and
 * advertisements otherwise. Callers set data through setPlaces, setPlacesWithMode or
 * setAdvertisements, and each of these swaps the list and redraws every row. onCreateViewHolder
 * picks the full or compact row layout, and onBindViewHolder fills it from the entry at that
 * position. Row taps go from each holder to this adapter and on to the listener given to
 * setItemClickListener. In travel lists the full row also has a check box whose state is stored in
 * travel preferences under a day and city key, with a per-position cache.
 */
package ir.evsavan.app.all.tourism.subTourism.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.AppConstants;
import ir.evsavan.app.Models.newModels.advertisements.getAllAdvertisements.DataAdvertisements;
import ir.evsavan.app.Models.newModels.tourismPlaces.TourismPlacesSubData;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.RatB.RatBAsro;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.chB.SmthChB;
import ir.evsavan.app.U.V.txtV.AtofitTV.AtfitTV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.LevelColors;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.tourism.subTourism.ListActivity;
import ir.evsavan.app.preferences.TravelPreferences;
import ir.brimerix.app.log.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemClickListener {


    private final int viewTypeOne = 1;
    private final int viewTypeTwo = 2;
    private Context context;
    private OnItemClickListener itemClickListener;
    private List<TourismPlacesSubData> places = new ArrayList<>();
    private List<DataAdvertisements> advertisements = new ArrayList<>();
    /**
     * Check box state by adapter position; once a row has been toggled this value overrides the
     * stored string, and positions never toggled fall back to that string.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private String savedList;
    private String type;
    private boolean isTravel;
    private TravelPreferences storage;
    private boolean secondLayout = false;
    private int prefValue;
    private Typeface typeface;


    /**
     * Loads the default font from assets once for the rating label and reads the saved screen size
     * type, which is 0 when nothing was stored.
     */
    public SubListItemsAdapter(Context context) {
        this.context = context;
        this.storage = new TravelPreferences(context);
        PrefsHelper prefs = PrefsHelper.getInstance(SubListItemsAdapter.this.context);
        typeface = Typeface.createFromAsset(this.context.getAssets(), this.context.getString(R.string.default_font));
        prefValue = prefs.getInt(AppConstants.screenSizeTypePrefix, 0);
    }


    /**
     * The adapter is the click listener of every holder; it forwards the tapped position, and taps
     * are dropped while no listener is set.
     */
    @Override
    public void onItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Stores the given list itself rather than a copy and redraws all rows; these entries are
     * shown only while the place list is empty.
     */
    public void setAdvertisements(List<DataAdvertisements> advertisement, int prefValue) {
        advertisements = advertisement;
        notifyDataSetChanged();
    }

    /**
     * type must be non-null because equals is called on it, and only the exact value "travel"
     * turns on the check boxes; the layout choice from setPlacesWithMode is left unchanged.
     */
    public void setPlaces(List<TourismPlacesSubData> place, int prefValue, String type) {
        this.type = type;
        this.isTravel = type.equals("travel");
        places = place;
        notifyDataSetChanged();
    }

    public void setPlacesWithMode(List<TourismPlacesSubData> place, int prefValue, String type, boolean secondLayout) {
        this.secondLayout = secondLayout;
        this.type = type;
        this.isTravel = type.equals("travel");
        places = place;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<?> list = places.size() != 0 ? places : advertisements;
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on secondLayout and never on the position, so one list never mixes
        // the two layouts.
        if (!secondLayout) {
            return viewTypeOne;
        } else {
            return viewTypeTwo;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder.getItemViewType() == viewTypeOne) {
            bindListItem((ListHolder) viewHolder, position);
        } else {
            bindListTwoItem((ListTwoHolder) viewHolder, position);
        }

    }

    /**
     * Fills the compact row from places only; advertisements are never shown in this layout.
     */
    private void bindListTwoItem(ListTwoHolder viewHolder, int position) {

        if (places != null && places.size() != 0) {
            TourismPlacesSubData place = places.get(position);
            if (place != null) {
                // A value containing "http" is taken as a full address and passed through fixUrl;
                // anything else is taken as a file name and put after the fixed base path for
                // place images.
                String imgPath = place.image.contains("http") ? ImageUtils.fixUrl(place.image) : "http://testapi.app.example/FileManager/Places/" + place.image;
                ImageUtils.loadImage(context, imgPath, viewHolder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0f, null);
                viewHolder.title.setText(place.title);
                // The description goes through StringHelper.truncate with a limit of 120 and is
                // then inserted into the list_matab_expertise format string.
                viewHolder.des.setText(context.getString(R.string.list_matab_expertise, StringHelper.truncate(place.description, 120)));
            }

        }
    }

    /**
     * Fills a full row from the place at this position when places exist, or from the
     * advertisement at the same position when places are empty and advertisements exist.
     */
    private void bindListItem(ListHolder viewHolder, int position) {

        if (places != null && places.size() != 0) {
            TourismPlacesSubData place = places.get(position);
            if (place != null) {
                Logger.log("isTravel:" + isTravel);
                if (isTravel) {
                    // The key groups selections by the day and city currently chosen in
                    // ListActivity, so day 2 and city 15 read and write under "2_15".
                    final String key = ListActivity.selectedDay + "_" + ListActivity.selectedCityId;
                    savedList = new TravelPreferences(context).getString(key);
                    // Selected places are kept as "id@title," entries under the key
                    final String save = place.id + "@" + place.title + ",";
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    // The cached state wins if this position was toggled before; otherwise the row
                    // is checked when the stored string contains the entry, such as "7@Park," for
                    // id 7 titled Park.
                    viewHolder.checkBox.setChecked(checkedStates.get(viewHolder.getAdapterPosition(), savedList.contains(save)), false);

                    // The listener is replaced on every bind, so a recycled holder writes with
                    // this row's key and entry and not with those of its previous place.
                    viewHolder.checkBox.setOnCheckedChangeListener(new SmthChB.ToggleCheckBoxListener() {
                        @Override
                        public void onCheckedChanged(SmthChB toggleCompoundButton, boolean b) {
                            final boolean isChecked = viewHolder.checkBox.isChecked();
                            checkedStates.put(viewHolder.getAdapterPosition(), isChecked);
                            // The stored string is read again here instead of reusing the value
                            // from bind time, so changes made by other rows since then are kept.
                            savedList = new TravelPreferences(context).getString(key);

                            if (isChecked) {
                                storage.putString(key, savedList + save);
                            } else {
                                // replace removes every copy of the entry, so unchecking also
                                // clears any duplicates left by repeated checks.
                                storage.putString(key, savedList.replace(save, ""));
                            }
                        }
                    });

                    // Tapping the image flips the state taken from the cache or the stored string
                    // and writes the matching add or remove itself; it does not write
                    // checkedStates directly.
                    viewHolder.itemImage.setOnClickListener(v -> {
                        savedList = new TravelPreferences(context).getString(key);
                        boolean isChecked = checkedStates.get(viewHolder.getAdapterPosition(), savedList.contains(save));
                        viewHolder.checkBox.setChecked(!isChecked, true);
                        if (!isChecked) {
                            storage.putString(key, savedList + save);
                        } else {
                            storage.putString(key, savedList.replace(save, ""));
                        }
                    });
                } else {
                    // Non-travel lists hide the check box and remove the image tap handler, since
                    // a recycled holder may still carry one from a travel list.
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.itemImage.setOnClickListener(null);
                    viewHolder.itemImage.setClickable(false);
                }

                // Unlike the compact row, fixUrl is applied both to full addresses and to prefixed
                // file names.
                ImageUtils.loadImage(context, ImageUtils.fixUrl(place.image.contains("http") ? place.image : "http://testapi.app.example/FileManager/Places/" + place.image), viewHolder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0f, null);
                viewHolder.title.setText(place.title);
                viewHolder.des.setText(StringHelper.truncate(place.description, 120));
                viewHolder.tvLike.setText(String.valueOf(place.likeCount));
                viewHolder.btnLike.setImageDrawable(context.getResources().getDrawable(place.hasLike ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_black));
                viewHolder.tvComment.setText(String.valueOf(place.commentCount));
                viewHolder.tvVisit.setText(String.valueOf(place.viewCount));

                // The color level uses the rate cut to an int while the text keeps up to two
                // decimals: a rate of 3.456 gives level 3 and the text "3.46", and a rate from 0
                // up to but not including 1, such as 0.7, gives level 0 and hides the label.
                int a = (int) place.rate;
                String rate = new DecimalFormat("#.##").format(place.rate);
                if (a != 0) {
                    viewHolder.tvStar.setVisibility(View.VISIBLE);
                    TextStyleBuilder builder = new TextStyleBuilder.Builder().setSize(8)
                            .setColor(ContextCompat.getColor(context, LevelColors.colorForLevel(a)))
                            .setText(context.getString(R.string.rate)).append(rate)
                            .setTypeface(typeface).build();
                    SpannableString star = new SpannableString(TextUtils.concat("", builder.toCharSequence()));
                    viewHolder.tvStar.setText(star);
                } else {
                    viewHolder.tvStar.setVisibility(View.GONE);
                }
                // The stars show place.star, a value separate from the rate in the label, and the
                // bar is visible only for places with hasRoom.
                viewHolder.ratingBar4.setRating((float) place.star);
                // The rating bar only displays the value, so touches are consumed
                viewHolder.ratingBar4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return true;
                    }
                });
                viewHolder.ratingBar4.setVisibility(place.hasRoom ? View.VISIBLE : View.GONE);
            }
        }

        // Advertisement rows set only the image, the texts, the like icon and the rate label; the
        // check box and rating bar are not set here.
        if ((places == null || places.size() == 0) && advertisements != null && advertisements.size() != 0) {
            DataAdvertisements place = advertisements.get(position);
            if (place != null) {
                ImageUtils.loadImage(context, ImageUtils.fixUrl("http://testapi.app.example/FileManager/SignContracts/" + place.image), viewHolder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0f, null);
                viewHolder.title.setText(place.title);
                viewHolder.des.setText(StringHelper.truncate(place.description, 120));
                viewHolder.tvLike.setText(String.valueOf(place.likeCount));
                viewHolder.btnLike.setImageResource(place.hasLike ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_black);
                viewHolder.tvComment.setText(String.valueOf(place.commentCount));
                viewHolder.tvVisit.setText(String.valueOf(place.viewCount));

                int a = (int) place.rate;
                String rate = new DecimalFormat("#.##").format(place.rate);
                if (a != 0) {
                    viewHolder.tvStar.setVisibility(View.VISIBLE);
                    TextStyleBuilder builder = new TextStyleBuilder.Builder().setSize(8)
                            .setColor(ContextCompat.getColor(context, LevelColors.colorForLevel(a)))
                            .setText(context.getString(R.string.rate)).append(rate)
                            .setTypeface(typeface).build();
                    SpannableString star = new SpannableString(TextUtils.concat("", builder.toCharSequence()));
                    viewHolder.tvStar.setText(star);
                } else {
                    viewHolder.tvStar.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeOne) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the adapter
            // is handed to each holder as its click listener.
            return new ListHolder(LayoutInflater.from(context).inflate(R.layout.list_item_tourism, parent, Boolean.FALSE), this);
        } else {
            return new ListTwoHolder(LayoutInflater.from(context).inflate(R.layout.list_two_item_tourism, parent, Boolean.FALSE), this);
        }
    }

    /**
     * Full row holder; ButterKnife fills the annotated fields through
     * SubListItemsAdapter$ListHolder_ViewBinding when bind runs in the constructor.
     */
    public class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.item_image)
        ImageView itemImage;

        @BindView(R.id.title)
        AtfitTV title;

        @BindView(R.id.des)
        TxtVP des;

        @BindView(R.id.tvLike)
        AtfitTV tvLike;

        @BindView(R.id.btn_like)
        ImageView btnLike;

        @BindView(R.id.tvComment)
        AtfitTV tvComment;

        @BindView(R.id.tvVisit)
        AtfitTV tvVisit;

        @BindView(R.id.tvStar)
        TextView tvStar;

        @BindView(R.id.ratingBar4)
        RatBAsro ratingBar4;

        @BindView(R.id.check_box)
        SmthChB checkBox;

        private final OnItemClickListener listener;


        ListHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no
            // current position, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public class ListTwoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.item_image)
        ImageView itemImage;

        @BindView(R.id.title)
        AtfitTV title;

        @BindView(R.id.des)
        TxtVP des;

        private final OnItemClickListener listener;


        ListTwoHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
        }
    }


}
