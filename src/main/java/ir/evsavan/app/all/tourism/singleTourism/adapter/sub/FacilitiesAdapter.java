/*
 * Shows a list of Facilities entries in one of two layouts, chosen once at construction. In mode
 * 0, each row holds a category title and a nested two-column grid of that category's facility
 * strings, filled by a new FacilitiesSingleAdapter on every bind. In any other mode, each row
 * shows only the category title and reports taps. A tap goes from the row holder to this adapter's
 * onFacilitiesLoaded, which passes it on to the listener field when that is non-null. setItems
 * replaces the contents and redraws every row.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.StringHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnFacilitiesLoadedListener;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnFacilitiesLoadedListener {
    private final LayoutInflater inflater;
    private Context context;
    // 0 shows category rows with a nested grid, any other value single items
    private int viewType = 0;

    private List<Facilities> facilities;

    private OnFacilitiesLoadedListener listener;

    /**
     * The viewType given here decides the holder type for every row, and the per-position type
     * RecyclerView passes to onCreateViewHolder is ignored.
     */
    public FacilitiesAdapter(Context context, int viewType) {
        this.viewType = viewType;
        this.context = context;

        inflater = LayoutInflater.from(context);
        facilities = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list only
     * appear after another setItems call. A null argument makes addAll throw.
     */
    public void setItems(List<Facilities> items) {
        facilities.clear();
        facilities.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return facilities != null ? facilities.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Category rows are bound in full. Holders built in the non-zero mode get their title.
        if (holder instanceof SingleItemListRowHolder) {
            // In category mode the title is cut by StringHelper.truncate with a limit of 90. In
            // single-item mode the title is set as it is.
            String title = StringHelper.truncate(facilities.get(i).categoryTitle, 90);
            List<String> lists = facilities.get(i).facilities;
            SingleItemListRowHolder singleItem = (SingleItemListRowHolder) holder;
            singleItem.tvTitle.setText(title);

            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // never shows the previous category's strings.
            FacilitiesSingleAdapter itemListDataAdapter = new FacilitiesSingleAdapter(context);
            itemListDataAdapter.setItems(lists);

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            singleItem.rvList.setLayoutManager(layoutManager);
            singleItem.rvList.setHasFixedSize(true);
            // setNestedScrollingEnabled only exists from Lollipop on, so older devices skip it and
            // keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                singleItem.rvList.setNestedScrollingEnabled(false);
            }
            singleItem.rvList.setAdapter(itemListDataAdapter);
            // Freezing the filled grid stops its layout updates and scrolling, so the outer list
            // handles the gestures.
            singleItem.rvList.setLayoutFrozen(true);
        } else if (holder instanceof SingleItemRowHolder) {
            ((SingleItemRowHolder) holder).tvTitle.setText(facilities.get(i).categoryTitle);
        }
    }

    @Override
    public void onFacilitiesLoaded(int position, List<Facilities> items) {
        if (listener != null)
            listener.onFacilitiesLoaded(position, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This checks the field, not the parameter of the same name, which shadows it inside this
        // method.
        if (this.viewType == 0) {
            View view = inflater.inflate(R.layout.tourism_layout_item_facilities_list, viewGroup, false);
            return new SingleItemListRowHolder(view);
        } else {
            View view = inflater.inflate(R.layout.tourism_layout_item_facilities, viewGroup, false);
            return new SingleItemRowHolder(view, this);
        }
    }

    /**
     * Row for the non-zero mode. The whole row view is clickable, and the adapter itself is passed
     * in as the listener.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnFacilitiesLoadedListener listener;

        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;

        public SingleItemRowHolder(View itemView, OnFacilitiesLoadedListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed.
            // The adapter's full list is sent along with the index.
            listener.onFacilitiesLoaded(getAdapterPosition(), facilities);
        }
    }

    public class SingleItemListRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TxtVP tvTitle;
        @BindView(R.id.rv_list)
        RecyclerView rvList;

        public SingleItemListRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
