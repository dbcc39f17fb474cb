/*
 * Feeds a footer list of nearby advertisements, each card showing a title, a shortened address and
 * an image loaded from the server. Callers fill the list with clearItems and addItem. Binding
 * turns a placeholder entry into the app logo with a fixed text, and a tap hands the whole list
 * plus the tapped position to an AdsCallback.
 */
package ir.evsavan.app.all.map.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.main.adapter.callback.AdsCallback;

import java.util.ArrayList;
import java.util.List;

public class MapFooterAdapter extends RecyclerView.Adapter
{
    /**
     * Owned by the adapter and changed only through clearItems and addItem.
     */
    private List<DataGetNeighbourAdvertisements> advertisements = new ArrayList<>();
    private Activity activity;
    private AdsCallback advertisementListener;
    private boolean signContract;

    public MapFooterAdapter(Activity activity, boolean signContract)
    {
        this.activity = activity;
        this.signContract = signContract;
    }

    public CustomViewHolder createFooterHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_map_footer_category, null);
        return new CustomViewHolder(itemView);
    }

    /**
     * Neither clearItems nor addItem notifies RecyclerView, so callers must call
     * notifyDataSetChanged or a similar method after changing the list.
     */
    public void clearItems()
    {
        advertisements.clear();
    }

    public void addItem(DataGetNeighbourAdvertisements advertisements)
    {
        this.advertisements.add(advertisements);
    }

    public void setAdvertisementListener(AdsCallback listener)
    {
        this.advertisementListener = listener;
    }

    public void bindFooterHolder(CustomViewHolder holder, int position)
    {
        final DataGetNeighbourAdvertisements advertisement = advertisements.get(position);
        // an entry without image and with title "*" stands for "nothing nearby"
        boolean isAppLogo = advertisement.image.isEmpty() &&
                advertisement.title.equals("*");

        // Placeholder entries show a fixed app name instead of their "*" title.
        holder.tvTitle.setText(!isAppLogo ? advertisement.title : "Acme");

        // StringHelper.truncate shortens the address to 110 before the marker search, so the
        // search sees only that shortened text.
        String address = StringHelper.truncate(advertisement.address, 110);
        // drop everything up to and including the "@$" marker
        if (!address.isEmpty() && address.contains("@$"))
        {
            // Example: for "Shop Ten@$12 Main St", endIndex is 8 and name is "Shop Ten@$", so the
            // replace leaves "12 Main St". replace removes every occurrence of that prefix text,
            // not only the first.
            int endIndex = address.indexOf("@$");
            String name = address.substring(0, endIndex);
            name += "@$";
            address = address.replace(name, "");
        }
        // Placeholder entries show a fixed message in place of the address.
        holder.tvDes.setText(!isAppLogo ? address : "\u062f\u0631 \u0627\u0637\u0631\u0627\u0641 \u0634\u0645\u0627 \u0645\u06a9\u0627\u0646 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u06cc \u0646\u06cc\u0633\u062a");
        // The URL is built for every entry, including placeholders, but placeholders use the logo
        // drawable below instead.
        String imageUrl = (signContract ?
                "http://testapi.example/FileManager/SignContracts/" :
                "http://testapi.example/FileManager/Places/") + advertisement.image;
        // isAppLogo decides whether loadImage gets a drawable resource id or the URL string.
        ImageUtils.loadImage(activity, isAppLogo ? R.drawable.logo_a_2 : imageUrl,
                holder.itemImage, R.drawable.placeholder,
                R.drawable.placeholder, 0, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType)
    {
        return createFooterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder
            (RecyclerView.ViewHolder holder, int position)
    {
        bindFooterHolder((CustomViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        return advertisements != null ? advertisements.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        @BindView(R.id.layout_footer_main)
        CardView layoutFooterMain;

        @BindView(R.id.tvTitle)
        TxtVP tvTitle;

        @BindView(R.id.tvDes)
        TxtVP tvDes;

        @BindView(R.id.itemImage)
        ImageView itemImage;

        private CustomViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The callback receives the adapter's own list rather than a copy, so later clearItems
            // or addItem calls change what it holds.
            if (advertisementListener != null)
                advertisementListener.onAdsLoaded(advertisements, getAdapterPosition());
        }
    }
}
