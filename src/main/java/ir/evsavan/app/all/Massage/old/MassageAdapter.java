/*
 * Feeds a RecyclerView of chat messages and picks one of four row layouts for each item from its
 * content. A null entry becomes a load-more row. An entry with a place becomes a place card with
 * accept, reject, map and gallery actions. The other entries split into two text bubble kinds,
 * depending on which sender names are set. The owner supplies the list through setMessages and can
 * append a locally typed message with addLocalMessage. Binding position 0 or 1 asks the
 * OnLoadMoreListener for more data once, and the loading flag stays set until resetLoading or
 * setMessages clears it. Accept and reject taps are passed on to the MassageActionListener given
 * by setListener.
 */
package ir.evsavan.app.all.Massage.old;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.evsavan.app.Models.newModels.messages.DataGetMessages;
import ir.evsavan.app.Models.newModels.messages.getAcceptMessages.Place;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.U.datepicker.persiandatepicker.util.GregorianToPersianConverter;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.Utils.ViewBackgrounds;
import ir.evsavan.app.all.FullscreenGalleryFragment;
import ir.evsavan.app.all.map.FindLocation;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MassageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MassageActionListener{

    /**
     * The caller's list, held by reference. It must be set before addLocalMessage, which appends
     * to it, and null entries in it stand for load-more rows.
     */
    private List<DataGetMessages> messages;
    private UserPreferences session;
    private Context context;
    /**
     * Loaded once from assets and applied to the three place card buttons.
     */
    private Typeface typeface;
    /**
     * Overwritten with the place of whichever place row was bound last, so the click handlers look
     * the place up by adapter position instead of reading this field.
     */
    private Place currentPlace;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment a load-more request goes out until resetLoading runs, which stops
     * repeat requests while positions 0 and 1 are bound again.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private MassageActionListener listener;
    private int themeColor;

    MassageAdapter(Context context) {
        this.context = context;
        // Reads the saved theme color, or the color1 resource when none is stored; it is read once
        // here and reused for every recolored row.
        themeColor = PrefsHelper.getInstance(context).getInt("THEME_COLOR", ContextCompat.getColor(context, R.color.color1));
        this.typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
        this.session = new UserPreferences(context);
    }

    /**
     * Clears the pending-request flag and redraws every row, so the next bind of position 0 or 1
     * can request more data.
     */
    public void resetLoading(){
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void onMessageAction(int id, String reason, boolean isAccept) {
        if (listener != null) {
            listener.onMessageAction(id, reason, isAccept);
        }
    }

    public void setListener(MassageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a message typed by the local user and animates only that new row; null text is
     * ignored. The first name falls back to a fixed label when missing or empty, and a missing
     * last name becomes an empty string.
     */
    void addLocalMessage(String text){

        if (text == null)
            return;

        GregorianToPersianConverter toPersianConverter = new GregorianToPersianConverter();

        String firstName = session.getNameFamily();
        String lastName = session.getLastname();

        if(firstName == null || firstName.isEmpty())
            firstName = "من";

        if(lastName == null || lastName.isEmpty())
            lastName = "";

        DataGetMessages message = new DataGetMessages(0, firstName, lastName,null,null,text,toPersianConverter.getPersianDateTime(),null);
        messages.add(message);

        // After the add, the new row's index is size minus one, so only that row is inserted and
        // animated instead of the whole list being rebound.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Replaces the whole list and calls resetLoading, so any pending load-more counts as done and
     * every row is redrawn.
     */
    public void setMessages(List<DataGetMessages> messages) {
        this.messages = messages;
        resetLoading();
    }

    @Override
    public int getItemCount() {
        // A list that is not set yet counts as empty instead of failing.
        return messages != null ? messages.size() : 0;
    }

    /**
     * Null gives 4 (load-more row), a non-null place gives 3, no supporter first name with a user
     * first name gives 2, and anything else gives 1. The place check comes first, so a place item
     * with any names is still type 3. For example, supporter name null, user name set and no place
     * gives 2.
     */
    @Override
    public int getItemViewType(int position) {

        if(messages.get(position) == null)
            return 4;

        if(messages.get(position).place != null)
        {
            return 3;
        }else if(messages.get(position).getSupporterFirstName() == null && messages.get(position).getUserFirstName() != null){
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        // Binding either of the first two positions sends one request and sets loading, which
        // blocks more requests until resetLoading. The bound position itself, 0 or 1, is passed as
        // the page argument.
        if(position <= 1 && hasMore && !loading && loadMoreListener != null){
            loading = true;
            loadMoreListener.onLoadMore(position);
        }

        // Type 4 rows get no binding below, so a null item is only fetched here and never
        // dereferenced.
        final DataGetMessages message = messages.get(position);

        // Type 1 row: shows the supporter's full name when present, plus text and time. A null
        // field skips its setText, so the recycled view keeps what it showed before.
        if(holder.getItemViewType() == 1){
            MyMessageViewHolder viewHolder = (MyMessageViewHolder) holder;

            ViewBackgrounds.setRoundedColor(viewHolder.mainLayout, 190, themeColor, 0.0F);

            if(message.getSupporterFirstName() != null)
                viewHolder.nameView.setText(message.getSupporterFirstName() + " " + message.getSupporterLastName());

            if(message.getMsg() != null)
                viewHolder.messageView.setText(message.getMsg());

            if(message.getSendDateTime() != null)
                viewHolder.timeView.setText(message.getSendDateTime());

        }else if(holder.getItemViewType() == 2){
            // Type 2 row: always labelled with the fixed self label instead of any name from the
            // item.
            OtherMessageViewHolder viewHolder = (OtherMessageViewHolder) holder;

            viewHolder.nameView.setText("من");

            if(message.getMsg() != null)
                viewHolder.messageView.setText(message.getMsg());

            if(message.getSendDateTime() != null)
                viewHolder.timeView.setText(message.getSendDateTime());

        }else if(holder.getItemViewType() == 3){
            final PlaceMessageViewHolder viewHolder = (PlaceMessageViewHolder) holder;

            ViewBackgrounds.setRoundedColor(viewHolder.mainLayout, 190, themeColor, 0.0F);

            // Kept only for the rest of this bind; the click handlers below read the place again
            // by position.
            currentPlace = message.place;

            if(currentPlace.title != null)
                viewHolder.nameView.setText(currentPlace.title);

            if(message.getMsg() != null)
                viewHolder.messageView.setText(message.getMsg());

            if(message.getSendDateTime() != null)
                viewHolder.timeView.setText(message.getSendDateTime());

            // Only the first image is previewed on the card; the full-screen gallery opened from
            // it shows all of them.
            if(currentPlace.images.size() > 0) {
                ImageUtils.loadImage(context, "http://testapi.example/FileManager/Places/" + currentPlace.images.get(0), viewHolder.imageView, R.drawable.placeholder, R.drawable.placeholder, 0.0F,null);
            }

            // With no images the preview is hidden, so a recycled card does not keep a picture
            // from an earlier row.
            viewHolder.imageView.setVisibility(currentPlace.images.size() > 0 ? View.VISIBLE : View.GONE);

            viewHolder.acceptButton.setTypeface(typeface);
            // Accept and reject capture this bind's message and report its id, with the
            // placeholder reason "-", through onMessageAction.
            viewHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageAction(message.id,"-",true);
                }
            });

            viewHolder.rejectButton.setTypeface(typeface);
            viewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageAction(message.id,"-",false);
                }
            });

            viewHolder.mapButton.setTypeface(typeface);
            viewHolder.mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION means the row was removed or the list is mid-update, so there is
                    // no item to read. Otherwise the place is read fresh at the current position.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Place place = messages.get(viewHolder.getAdapterPosition()).place;

                    Logger.log("_MAP_ latitude" + place.latitude + " longitude" + place.longitude);

                    // Opens the map screen with the place's latitude and longitude passed as
                    // extras.
                    Intent intent = new Intent(context, FindLocation.class);
                    intent.putExtra("LATITUDE_KEY",place.latitude);
                    intent.putExtra("LONGITUDE_KEY",place.longitude);
                    context.startActivity(intent);

                }
            });


            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Place place = messages.get(viewHolder.getAdapterPosition()).place;

                    // One slider item per image, in list order, each pointing at the same server
                    // folder as the preview.
                    ArrayList<SliderItemModel> list = new ArrayList<>();

                    for (int i = 0; i < place.images.size(); i++) {

                        SliderItemModel item = new SliderItemModel();
                        item.setImage("http://testapi.example/FileManager/Places/" + place.images.get(i));

                        list.add(item);

                    }
                    // Opens the gallery at index 0. The cast needs this adapter to have been built
                    // with a FragmentActivity; any other context fails here with a
                    // ClassCastException.
                    FullscreenGalleryFragment fragment = FullscreenGalleryFragment.newInstance(0, list);
                    fragment.show(((FragmentActivity)context).getSupportFragmentManager(), "GALLERY_CHAT");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must mirror getItemViewType: types 1, 2 and 3 get their own layouts, and any other type,
        // here 4, gets the load-more row.
        if (viewType == 1) {
            return new MyMessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_my_msg, parent, false));
        } else if(viewType == 2){
            return new OtherMessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_others_chat_msg, parent, false));
        }else if(viewType == 3){
            return new PlaceMessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_accept, parent, false));
        }else{
            return new MassageLoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_load_more, parent, false));
        }
    }

    /**
     * Type 1 row views, including the layout whose background takes the theme color.
     */
    class MyMessageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private TxtVP nameView;
        private TxtVP timeView;
        private TxtVP messageView;

        MyMessageViewHolder(View itemView) {
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            nameView = (TxtVP) itemView.findViewById(R.id.tvName);
            messageView = (TxtVP) itemView.findViewById(R.id.tvMsg);
            timeView = (TxtVP) itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Type 2 row views; no background is recolored for this kind.
     */
    class OtherMessageViewHolder extends RecyclerView.ViewHolder {

        private TxtVP nameView;
        private TxtVP timeView;
        private TxtVP messageView;

        OtherMessageViewHolder(View itemView) {
            super(itemView);
            nameView = (TxtVP) itemView.findViewById(R.id.tvName);
            messageView = (TxtVP) itemView.findViewById(R.id.tvMsg);
            timeView = (TxtVP) itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Place card views: title, text, time, preview image and the accept, reject and map buttons.
     */
    class PlaceMessageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private TxtVP nameView;
        private TxtVP timeView;
        private TxtVP messageView;
        private ImageView imageView;
        private Button acceptButton;
        private Button rejectButton;
        private Button mapButton;

        PlaceMessageViewHolder(View itemView) {
            super(itemView);

            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            nameView = (TxtVP) itemView.findViewById(R.id.tvName);
            messageView = (TxtVP) itemView.findViewById(R.id.tvMsg);
            timeView = (TxtVP) itemView.findViewById(R.id.tvTime);
            imageView = (ImageView) itemView.findViewById(R.id.tvImage);
            acceptButton = (Button) itemView.findViewById(R.id.btn_accept);
            rejectButton = (Button) itemView.findViewById(R.id.btn_reject);
            mapButton = (Button) itemView.findViewById(R.id.btn_map);


        }
    }

    /**
     * Empty row used for null list items; nothing is bound to it.
     */
    class MassageLoadMoreViewHolder extends RecyclerView.ViewHolder {

        MassageLoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called when position 0 or 1 is bound; the argument is that position.
     */
    interface OnLoadMoreListener {
        void onLoadMore(int page);
    }
}
