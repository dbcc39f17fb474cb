/*
 * Displays a flat list of facility name strings, one row per string, inside a FacilitiesAdapter
 * category row. Each row shows its name cut to 32 by StringHelper.truncate and laid out right to
 * left. onCreateViewHolder and onBindViewHolder only delegate to createRowHolder and
 * bindRowHolder, and setItems replaces the contents before redrawing.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesSingleAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private List<String> items;

    public FacilitiesSingleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Copies the strings into the adapter's own list rather than keeping the caller's list. A null
     * argument makes addAll throw.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createRowHolder is the only place that builds holders for this
        // adapter.
        bindRowHolder((SingleItemRowHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRowHolder(viewGroup, i);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.tvTitle)
        TxtVP tvTitle;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SingleItemRowHolder createRowHolder(ViewGroup group, int position) {
        View view = inflater.inflate(R.layout.tourism_layout_item_facilities, group, false);
        return new SingleItemRowHolder(view);
    }

    public void bindRowHolder(SingleItemRowHolder holder, int position) {
        // A 32 limit keeps names short enough for a half-width cell in the two-column grid that
        // FacilitiesAdapter sets up.
        String title = StringHelper.truncate(items.get(position), 32);

        holder.tvTitle.setText(title);

        // setTextDirection exists only from API 17, so on older devices the title keeps its
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            holder.tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
}
