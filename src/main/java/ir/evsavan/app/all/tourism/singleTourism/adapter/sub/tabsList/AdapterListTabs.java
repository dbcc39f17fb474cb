/*
 * Lists the rooms of a place in a RecyclerView, where each non-null Rooms entry becomes a room row
 * and each null entry a load-more row. Binding row 0 or 1 asks the load-more listener for data,
 * and it does so once until resetLoading clears the loading flag. A room row shows its price and
 * discount, capacity, images, facilities and a counter. Once the count passes roomCapacityId, each
 * counter step moves a per-row running total by the extra-person price and is reported to the
 * price listener as a PriceModel. Expanded rows are remembered by position.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.evsavan.app.Models.newModels.rooms.Rooms;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.U.V.CounterView.CounterListener;
import ir.evsavan.app.U.V.CounterView.IncDecView;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.lblV.LblV;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.DialogHelper;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PercentUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnPriceSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;
import ir.evsavan.expandablelayout.ExpandableLayout;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdapterListTabs extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TabsListMarker {

    private TabsListMarker callback;
    /**
     * Null entries are allowed and become load-more rows through getItemViewType.
     */
    private List<Rooms> rooms = new ArrayList<>();
    private OnPriceSelectedListener priceListener;
    /**
     * Set when onLoadMore is fired and cleared only by resetLoading, so a further request waits
     * until resetLoading runs.
     */
    boolean loading = false;
    boolean hasMore = true;
    /**
     * Multiplies both the room price and the extra-person price in bindRoom. It defaults to 0,
     * which makes the subtotal and the extra-person price 0 until setCount is called.
     */
    private int count;
    private Context context;
    private Typeface typeface;
    private LoadMoreListener loadMoreListener;
    /**
     * Positions whose expandable section is open. bindRoom reapplies this on every bind because
     * holders are recycled.
     */
    private HashSet<Integer> expandedPositions = new HashSet<>();
    /**
     * These are shared across rows. Each bindRoom overwrites subtotal, total and totalPrice with
     * the row being bound, and counter callbacks set totalPrice from their own row's running
     * total.
     */
    private int subtotal = 0, total = 0, extraTotal = 0;
    private int totalPrice;
    /**
     * Maps adapter position to the last counter value recorded by the counter listeners or by a
     * row tap; in this class it is only written and logged.
     */
    private SparseIntArray itemStates = new SparseIntArray();
    private int themeColor;

    AdapterListTabs(Context context) {
        this.context = context;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        themeColor = prefsHelper.getInt("THEME_COLOR", R.color.color1);
        String defLang = prefsHelper.getString("pref_app_lang", "fa");

        // Any language other than fa takes the English font. The typeface is loaded once and
        // reused for the capacity text and the dialog buttons.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(defLang.equals("fa") ? R.string.default_font : R.string.default_font_en));
    }

    /**
     * Neither this method nor addRoom notifies the RecyclerView; resetLoading's
     * notifyDataSetChanged refreshes it.
     */
    void clearRooms() {
        if (rooms != null) rooms.clear();
    }

    void setCount(int count) {
        this.count = count;
    }

    void addRoom(Rooms room) {
        rooms.add(room);
    }

    public void setPriceListener(OnPriceSelectedListener priceListener) {
        this.priceListener = priceListener;
    }

    public void setCallback(TabsListMarker callback) {
        this.callback = callback;
    }

    public void resetLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder maps type 2 to a room row and any other type to a load-more row.
        if (rooms.get(position) == null)
            return 3;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only positions 0 and 1 trigger loading, and only while hasMore holds and no request is
        // pending. Without a listener, loading stays false.
        if (position <= 1 && hasMore && !loading) {
            if (loadMoreListener != null) {
                loading = true;
                // Passes the bound position, which is 0 or 1, rather than the list size.
                loadMoreListener.onLoadMore(position);
            }
        }
        // Load-more rows carry no data and are not bound.
        if (holder.getItemViewType() == 2) {
            bindRoom((RoomsViewHolder) holder, position);
        }
    }

    private void bindRoom(final RoomsViewHolder holder, final int position) {
        final Rooms room = rooms.get(position);
        int selectedTotal;


        final int roomCapacityId = room.roomCapacityId;
        int price = room.price;
        // Example: count 2, price 100 and pricePerPersonAdded 30 give a subtotal of 200 and an
        // extraPersonPrice of 60.
        subtotal = count * price;
        // captured per row, so each counter adds this room's own extra-person price
        final int extraPersonPrice = room.pricePerPersonAdded * count;

        final int offerPercent = room.offerPercent;
        total = PercentUtils.applyPercentDiscount(offerPercent, subtotal);
        // Without a discount, both price labels show the plain unit price and the row total is the
        // subtotal. With a discount, tvPrice shows the discounted unit price, offerPercentPrice
        // shows the original, and the total is the discounted one.
        if (offerPercent == 0) {
            holder.offerPercentPrice.setText(context.getString(R.string.unit_t, price));
            holder.tvPrice.setText(context.getString(R.string.unit_t, price));
            selectedTotal = subtotal;
        } else {
            holder.offerPercent.setText(context.getString(R.string.discount_, offerPercent));
            holder.offerPercentPrice.setText(context.getString(R.string.unit_t, price));
            holder.tvPrice.setText(context.getString(R.string.unit_t, PercentUtils.applyPercentDiscount(offerPercent, price)));
            selectedTotal = total;

        }
        totalPrice = selectedTotal;
        // A one-element array lets the counter listeners below change this row's total, since
        // captured locals must be final. Rebinding starts the total again from selectedTotal.
        final int[] rowTotal = {selectedTotal};
        // Copies tvPrice's paint flags and adds strike-through, so the original price appears
        // crossed out.
        holder.offerPercentPrice.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.offerPercentPrice.setVisibility(offerPercent != 0 ? View.VISIBLE : View.GONE);
        holder.offerPercent.setVisibility(offerPercent != 0 ? View.VISIBLE : View.GONE);

        holder.tvTitle.setText(room.title);
        holder.tvDes.setText(room.description);
        // Builds the capacity line: the maximum capacity number followed by the capacity label, in
        // green at size 4 with the chosen typeface.
        TextStyleBuilder sb = new TextStyleBuilder.Builder()
                .size(4)
                .color(ContextCompat.getColor(context, R.color.material_greenA700))
                .text(String.valueOf(room.maxCapacity))
                .appendText(context.getString(R.string.capacity))
                .typeface(typeface)
                .build();
        SpannableString spStars = new SpannableString(TextUtils.concat("",
                sb.toCharSequence()
        ));
        holder.roomCapacity.setText(spStars);


        // Every image name is prefixed with the room files path for the gallery, but only the
        // first image is loaded into the row.
        final ArrayList<SliderItemModel> images = new ArrayList<>();
        for (int k = 0; room.images != null && k < room.images.size(); k++) {
            SliderItemModel mSliderItemModel = new SliderItemModel();
            mSliderItemModel.setImage("http://api.example/FileManager/Rooms/" + room.images.get(k));
            images.add(mSliderItemModel);
        }
        if (room.images != null && room.images.size() > 0) {
            ImageUtils.loadImage(context, "http://api.example/FileManager/Rooms/" + room.images
                    .get(0), holder.itemImage, R.drawable.placeholder, R.drawable.placeholder, 0.0F, null);
        }
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be built with an AppCompatActivity context;
                // otherwise tapping the image throws ClassCastException.
                FullscreenGalleryFragment fragment = FullscreenGalleryFragment.
                        newInstance(0, images);
                fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "GALLERY_SINGLE_TOURISM");
            }
        });


        final boolean showFacilities;
        final CharSequence hotelFacility;

        StringBuilder str = new StringBuilder();
        hotelFacility = str;

        // Example: Kitchen with Oven and Fridge, and Bath with A, B, C, D and E, give the two
        // lines Kitchen: Oven-Fridge and Bath: A-B-C-D. The break at j == 3 comes before the dash,
        // so no dash trails the fourth item.
        for (int y = 0; room.facilities != null && y < room.facilities.size(); y++) {
            Facilities item = room.facilities.get(y);
            String categoryTitle = item.categoryTitle;

            if (y > 0)
                str.append("\n");

            str.append(categoryTitle).append(": ");

            // at most four facilities per category
            for (int j = 0; j < item.facilities.size(); j++) {
                str.append(item.facilities.get(j));
                if (j == 3)
                    break;
                if (j < item.facilities.size() - 1)
                    str.append("-");
            }

        }

        // A null or empty list blanks both labels and makes tapping do nothing. The dialog gets
        // the full list, not the shortened text.
        showFacilities = room.facilities != null && room.facilities.size() != 0;
        holder.tvFacilities.setText(!showFacilities ? "" : hotelFacility);
        holder.tvFacili.setText(showFacilities ? context.getString(R.string.possibilities) : "");
        holder.tvFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showFacilities)
                    DialogHelper.showFacilitiesDialog(context, room.facilities);
            }
        });

        // The tag, keyed by the row view's own id, holds the last counter value stored by the
        // listeners below; here it is only read for logging.
        String itemSettedArray = (String) holder.itemView.getTag(holder.itemView.getId());
        if (itemSettedArray != null)
            Logger.log(" itemSArray:" + itemSettedArray);

        Logger.log(" position:" + holder.getAdapterPosition() + " itemStateArray:" + itemStates.toString());
        holder.btnReserv.setMaxInc(room.maxCapacity);
        holder.btnReserv.setOnCounterChangeListener(new CounterListener() {
            @Override
            public void onValueChanged(boolean isDecrement, String value) {
                // Only increments act here; decrements arrive in onDecremented.
                if (!isDecrement) {
                    if (offerPercent == 0) {
                        // Counts up to roomCapacityId cost nothing extra. Each step above it adds
                        // extraPersonPrice and asks the user to confirm. Example with
                        // roomCapacityId 2 and extraPersonPrice 60, starting from 200: going to 2
                        // leaves 200, going to 3 gives 260, and going to 4 gives 320.
                        if (Integer.parseInt(value) <= roomCapacityId) {
                            Logger.log("IncClick offer==0");
                        } else {
                            Logger.log("IncClick offer==0" + " value:" + value + " roomCapacityId:" + roomCapacityId);
                            rowTotal[0] += extraPersonPrice;
                            showCapacityDialog(holder.btnReserv, room);
                            itemStates.put(holder.getAdapterPosition(), Integer.parseInt(value));
                            holder.itemView.setTag(holder.itemView.getId(), String.valueOf(value));
                            Logger.log("--itemStateArray:" + itemStates.toString());
                        }
                    } else {
                        // Uses the same rule as the undiscounted branch; the discount only changed
                        // the starting total.
                        if (Integer.parseInt(value) <= roomCapacityId) {
                            Logger.log("IncClick offer!=0");
                        } else {
                            Logger.log("IncClick offer!=0" + " value:" + value + " roomCapacityId:" + roomCapacityId);
                            rowTotal[0] += extraPersonPrice;
                            showCapacityDialog(holder.btnReserv, room);
                            itemStates.put(holder.getAdapterPosition(), Integer.parseInt(value));
                            holder.itemView.setTag(holder.itemView.getId(), String.valueOf(value));
                            Logger.log("--itemStateArray:" + itemStates.toString());
                        }
                    }


                    // The listener gets this row's running total and the current counter value,
                    // even when nothing was added.
                    AdapterListTabs.this.totalPrice = rowTotal[0];
                    // buildPriceModel reads the shared totalPrice, so it must be assigned first,
                    // as it is above.
                    PriceModel priceModel = buildPriceModel(room.id, room.maxCapacity, holder);

                    // The last argument tells the listener the change was an increment.
                    if (priceListener != null)
                        priceListener.onPriceSelected(priceModel, holder.getAdapterPosition(), true);
                }
            }

            @Override
            public void onDecremented(String value) {

                if (offerPercent == 0) {
                    // Mirrors the increment rule: a step down to v removes extraPersonPrice when v
                    // is at least roomCapacityId, which is when the step left a count above it.
                    // Continuing the example, 4 to 3 gives 260, 3 to 2 gives 200, and 2 to 1
                    // leaves 200.
                    if (Integer.parseInt(value) < roomCapacityId) {
                        Logger.log("DecClick offer==0");
                    } else {
                        Logger.log("DecClick offer==0" + " value:" + value + " roomCapacityId:" + roomCapacityId);
                        rowTotal[0] -= extraPersonPrice;
                        itemStates.put(holder.getAdapterPosition(), Integer.parseInt(value));
                        holder.itemView.setTag(holder.itemView.getId(), String.valueOf(value));
                        Logger.log("--itemStateArray:" + itemStates.toString());
                    }
                } else {
                    if (Integer.parseInt(value) < roomCapacityId) {
                        Logger.log("DecClick offer!=0");
                    } else {
                        Logger.log("DecClick offer!=0" + " value:" + value + " roomCapacityId:" + roomCapacityId);
                        rowTotal[0] -= extraPersonPrice;
                        itemStates.put(holder.getAdapterPosition(), Integer.parseInt(value));
                        holder.itemView.setTag(holder.itemView.getId(), String.valueOf(value));
                        Logger.log("--itemStateArray:" + itemStates.toString());
                    }
                }


                // Assigned before buildPriceModel reads it; the false below marks a decrement.
                AdapterListTabs.this.totalPrice = rowTotal[0];
                PriceModel priceModel = buildPriceModel(room.id, room.maxCapacity, holder);

                if (priceListener != null)
                    priceListener.onPriceSelected(priceModel, holder.getAdapterPosition(), false);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the count from before the tap, then steps the counter up by one.
                itemStates.put(holder.getAdapterPosition(), Integer.parseInt(holder.btnReserv.getCounterValue()));
                holder.itemView.setTag(holder.itemView.getId(), String.valueOf(holder.btnReserv.getCounterValue()));
                Logger.log("--itemStateArray:" + itemStates.toString());
                holder.btnReserv.increment();
            }
        });
        holder.expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean expanded) {
                // Flips the stored state for the position captured at bind time, whatever the
                // expanded argument says.
                toggleExpanded(position);
            }
        });
        // Opens or closes the section to match the stored state, so a recycled holder takes this
        // row's expansion rather than another's.
        holder.expandableLayout.setExpand(expandedPositions.contains(position));
    }

    /**
     * The price is whatever totalPrice holds at call time. Extra persons is the whole counter
     * value, not only the count above roomCapacityId, and the counter text must parse as an int.
     */
    private PriceModel buildPriceModel(int roomId, int maxCapacity, RoomsViewHolder holder) {
        PriceModel priceModel = new PriceModel();
        priceModel.setPrice(totalPrice);
        priceModel.setRoomId(roomId);
        priceModel.setMaxCapacity(maxCapacity);
        priceModel.setExtraPersons(Integer.parseInt(
                holder.btnReserv.getCounterValue()
        ));
        return priceModel;
    }

    /**
     * Shows a non-cancelable confirmation with the room title, roomCapacityId, the current count
     * and the per-person charge. Confirming keeps the count and the added charge; correcting sets
     * the counter to 0. If anything throws while building the custom dialog, the exception is
     * logged and a standard AlertDialog with the same texts is shown instead.
     */
    private void showCapacityDialog(final IncDecView view, final Rooms rooms) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_custom, null);

            TxtVP titleTextView = (TxtVP) dialogView.findViewById(R.id.title);
            TxtVP mesTextView = (TxtVP) dialogView.findViewById(R.id.des);

            titleTextView.setText(context.getString(R.string.room_capacity_dialog, rooms.title, rooms.roomCapacityId, view.getCounterValue()));
            mesTextView.setText(context.getString(R.string.room_capacity_des_dialog, rooms.pricePerPersonAdded));

            Button positive = (Button) dialogView.findViewById(R.id.yes);
            Button negative = (Button) dialogView.findViewById(R.id.no);
            positive.setText(context.getString(R.string.dialog_confirmation));
            negative.setText(context.getString(R.string.correction));


            positive.setTypeface(typeface);
            negative.setTypeface(typeface);
            builder.setView(dialogView);

            final android.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        }
            );
            negative.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                view.setCounterValue(String.valueOf(0));
                                                dialog.dismiss();

                                            }
                                        }
            );
            dialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.room_capacity_dialog, rooms.title, rooms.roomCapacityId, view.getCounterValue()));
            builder.setMessage(context.getString(R.string.room_capacity_des_dialog, rooms.pricePerPersonAdded));
            builder
                    .setPositiveButton(
                            context.getString(R.string.dialog_confirmation),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    ).setNegativeButton(
                    context.getString(R.string.correction),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.setCounterValue(String.valueOf(0));
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    }
            );
            Dialog dialog = builder.create();
            // The fallback blocks outside touches, but unlike the custom dialog it stays
            // cancelable with the back button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new RoomsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_r_main_menu_list_tabs, parent, false));
        } else
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_load_more, parent, false));

    }

    /**
     * Membership in expandedPositions is the only expansion state kept, and bindRoom reads it
     * back.
     */
    private void toggleExpanded(int position) {
        if (expandedPositions.contains(position)) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    private void collapse(int position) {
        expandedPositions.remove(position);
    }

    private void expand(int position) {
        expandedPositions.add(position);
    }

    interface LoadMoreListener {
        void onLoadMore(int curSize);
    }


    /**
     * Holds the load-more layout; nothing is bound to it.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


    class RoomsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.offerPercent)
        LblV offerPercent;
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;
        @BindView(R.id.tvDes)
        TxtVP tvDes;
        @BindView(R.id.tvPrice)
        TxtVP tvPrice;
        @BindView(R.id.offerPercent_price)
        TxtVP offerPercentPrice;
        @BindView(R.id.tvFacilities)
        TxtVP tvFacilities;
        @BindView(R.id.tvFacili)
        TxtVP tvFacili;
        @BindView(R.id.btn_reserv)
        IncDecView btnReserv;
        @BindView(R.id.room_capacity)
        TxtVP roomCapacity;
        @BindView(R.id.expandable_layout)
        ExpandableLayout expandableLayout;

        RoomsViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the AdapterListTabs$RoomsViewHolder_ViewBinding class and fills
            // the annotated fields from itemView.
            ButterKnife.bind(this, itemView);

        }
    }
}
