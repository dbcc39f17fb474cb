/*
 * Shows a RecyclerView list of shop cards, each with a description, a struck-through off price, a
 * price and an image, all in one font loaded from the app's assets. setItems copies the caller's
 * models into the adapter's own list and does not notify the RecyclerView, so the caller must
 * trigger the redraw. A tap on a row goes from the view holder to this adapter, which serves as
 * every holder's callback, and then to the outside listener if one is set.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.main.adapter.callback.OtherItemLongCallback;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class ShopCardAdapter extends RecyclerView.Adapter<ShopCardAdapter.ShopCardViewHolder> implements OtherItemLongCallback {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list do not
     * appear here.
     */
    private ArrayList<MainOtherItemModel> items = new ArrayList<>();
    private OtherItemLongCallback listener;
    /**
     * Created once in the constructor and reused by every bind, instead of reading the font asset
     * per row.
     */
    private Typeface mTypeFace;

    public ShopCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mTypeFace = Typeface.createFromAsset( context.getAssets(), context.getString( R.string.default_font ));
    }

    @Override
    public ShopCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the adapter itself as its callback, so a listener set or replaced later
        // with setListener still receives clicks from holders created earlier.
        return new ShopCardViewHolder( inflater.inflate( R.layout.list_single_shop_card, parent, false ),this );
    }

    public void setListener(OtherItemLongCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShopCardViewHolder holder, int position) {
        MainOtherItemModel item = items.get( position );
        String str = item.getOffprice();
        // A null off price would throw here or at str.length() below, so each model needs a
        // non-null off price.
        SpannableString spannableString = new SpannableString(str);
        // The strike spans the whole text; for "12000" it covers offsets 0 to 5.
        spannableString.setSpan(new StrikethroughSpan(), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.descriptionView.setText(item.getDescription());
        holder.descriptionView.setTypeface(mTypeFace);
        holder.offPriceView.setText(spannableString);
        holder.offPriceView.setTypeface(mTypeFace);
        holder.priceView.setText(item.getPrice());
        holder.priceView.setTypeface(mTypeFace);
        // fixUrl rewrites the stored URL before loading, and the same placeholder drawable is
        // given for both drawable arguments.
        String image = ImageUtils.fixUrl(item.getUrl());
        Logger.log( "image:" + image );
        ImageUtils.loadImage(context, image, holder.imageView, R.drawable.placeholder, R.drawable.placeholder, 0, null);
    }

    /**
     * A null argument throws at addAll after the old items are already cleared.
     */
    public void setItems(ArrayList<MainOtherItemModel> items) {
        this.items.clear();
        this.items.addAll( items );
    }

    @Override
    public void onOtherItemLongClicked(int adapterPosition, MainOtherItemModel item) {
        if (listener != null) {
            listener.onOtherItemLongClicked( adapterPosition, item );
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, not static, so onClick can read the adapter's current items list.
     */
    public class ShopCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView descriptionView;
        TextView offPriceView;
        TextView priceView;
        ImageView imageView;
        private final OtherItemLongCallback listener;


        public ShopCardViewHolder(View itemView, final OtherItemLongCallback listener) {
            super( itemView );
            itemView.setOnClickListener( this );
            this.listener = listener;
            descriptionView = (TextView) itemView.findViewById( R.id.tv_des );
            offPriceView = (TextView) itemView.findViewById( R.id.tv_offprice );
            priceView = (TextView) itemView.findViewById( R.id.tv_price );
            imageView = (ImageView) itemView.findViewById( R.id.image1 );
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to a row, for example after a data
            // change that has not been laid out yet, so the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The model is read from the list at click time, so it matches what is currently bound
            // at that position.
            listener.onOtherItemLongClicked( position, items.get( position ) );
        }

    }

}
