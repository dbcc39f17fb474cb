/*
 * Shows a customer advertisement list in a RecyclerView, reading rows from the nested list inside
 * a GetCustomerAdvertiseList. setData stores the list together with a type string that decides
 * which label and name each row shows, then redraws everything. A row whose element is non-null
 * gets view type 2 and a GuildViewHolder; a null element gets type 3 and a plain load-more row.
 * Taps on item rows go from the holder to this adapter, acting as OnReloadListener, and on to the
 * listener given to setListener. Binding one of the first two rows can request more data once,
 * until resetLoading runs.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList.GetCustomerAdvertiseList;
import ir.evsavan.app.Models.newModels.advertisements.getCustomerAdvertiseList.GetCustomerAdvertiseListData;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.PrefsHelper;

public class AdapterGuild extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnReloadListener {
    /**
     * Asked for more data from onBindViewHolder; while it is null no request is made.
     */
    private ItemClickListener loadMoreListener;
    /**
     * Starts as a fresh object so the checks in getItemCount have something to query before
     * setData runs.
     */
    private GetCustomerAdvertiseList advertiseList = new GetCustomerAdvertiseList();
    private OnReloadListener listener;
    /**
     * True from the moment a load-more request fires until resetLoading; blocks further requests
     * meanwhile.
     */
    boolean loadingMore = false;
    boolean canLoadMore = true;
    private Context context;
    private int themeColor;
    private Typeface typeface;
    /**
     * Set only by setData; bindItem calls equals on it, so setData must run before any item row
     * binds.
     */
    private String listType;

    /**
     * The typeface uses the default_font asset when the stored language is "fa", which is also the
     * default when none is stored, and default_font_en otherwise.
     */
    AdapterGuild(Context context) {
        this.context = context;
        PrefsHelper preferences = PrefsHelper.getInstance(this.context);
        themeColor = preferences.getInt("THEME_COLOR", R.color.color1);
        String appLang = preferences.getString("pref_app_lang", "fa");
        typeface = Typeface.createFromAsset(this.context.getAssets(), appLang.equals("fa") ? this.context.getString(R.string.default_font) : this.context.getString(R.string.default_font_en));
    }

    private void bindItem(GuildViewHolder viewHolder, int position) {
        // Reads the element at the adapter position from the inner list, so position must stay
        // below getItemCount.
        GetCustomerAdvertiseListData entity = advertiseList.getData().getData().get(position);

        viewHolder.tvTitle.setText(entity.title);
        viewHolder.type.setText(entity.type);
        // Example: with listType "TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST" the row shows the
        // first label and entity.registrarName; with any other type it shows the second label and
        // entity.customerName.
        viewHolder.registrarCustomerNameTitle.setText((listType.equals("TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST") ? "رجیستر کننده:" : "نام مشتری:"));
        viewHolder.registrarCustomerName.setText((listType.equals("TYPE_ADVERTISEMENTS_CUSTOMER_ADVERTISE_LIST") ? entity.registrarName : entity.customerName));
        viewHolder.viewCount.setText(String.valueOf(entity.viewCount));
        // Both flags map true to the active drawable and false to not_active.
        viewHolder.active.setImageResource(entity.active ? R.drawable.active : R.drawable.not_active);
        viewHolder.isVerified.setImageResource(entity.isVerified ? R.drawable.active : R.drawable.not_active);
    }

    /**
     * Unlocks the next load-more request and redraws all rows.
     */
    public void resetLoading() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public void onReload(int position) {
        if (listener != null) {
            listener.onReload(position);
        }
    }

    public void setData(GetCustomerAdvertiseList list, String type) {
        listType = type;
        advertiseList = list;
        // resetLoading both clears loadingMore and notifies, so new data also re-enables paging.
        resetLoading();
    }

    public void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: a null wrapper, a null inner list or an empty list all give 0; a list of 5
        // elements gives 5.
        int size = 0;
        if (advertiseList.getData() != null && advertiseList.getData().getData() != null && advertiseList.getData().getData().size() > 0) {
            size = advertiseList.getData().getData().size();
        }
        return size;
    }

    // 2 is a regular item, 3 the load-more row
    @Override
    public int getItemViewType(int position) {
        // Positions stay below getItemCount, so the wrapper is non-null here and the result
        // depends on whether the element at that position is null.
        if (advertiseList.getData() != null && advertiseList.getData().getData().get(position) != null) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Near the top of the list, ask for more items once
        if (position <= 1) {
            // Example: binding row 0 with canLoadMore true and no pending request sets loadingMore
            // and calls onItemClick(0); binding row 1 right after does nothing until resetLoading.
            if (canLoadMore && !loadingMore && loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onItemClick(position);
            }
        }

        // Load-more rows of type 3 receive no binding.
        if (holder.getItemViewType() == 2)
            bindItem((GuildViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any view type other than 2 falls through to the load-more layout.
        if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_r_main_menu_list_guild, viewGroup, false);
            // Passes this adapter as the click listener so taps flow through onReload.
            viewHolder = new GuildViewHolder(view, this);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_single_load_more, viewGroup, false);
            viewHolder = new LoadMoreViewHolder(view);
        }

        return viewHolder;
    }

    class GuildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;
        @BindView(R.id.type)
        TxtVP type;
        @BindView(R.id.name_registrarName)
        TxtVP registrarCustomerNameTitle;

        @BindView(R.id.registrarName)
        TxtVP registrarCustomerName;
        @BindView(R.id.viewCount)
        TxtVP viewCount;
        @BindView(R.id.active)
        ImageView active;
        @BindView(R.id.isVerified)
        ImageView isVerified;

        private final OnReloadListener listener;

        GuildViewHolder(View itemView, OnReloadListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // adapter position, and that value is forwarded unchanged.
            listener.onReload(getAdapterPosition());
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback type for loadMoreListener; the position passed is the row that triggered the
     * request, 0 or 1.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }
}
