/*
 * Fills a TwoWV grid with reservation category cards, one per MainSingleItemModel, all using the
 * same layout and view type. On each bind the holder picks a drawable by position: positions 0 to
 * 6 have their own image, and any later one keeps the tour image. It also sets row and column
 * spans on the SpannableGridLayoutManager params from the grid's orientation, and changes margins
 * only when the spans change. A click collects every item title and passes them, with the adapter
 * position, through the adapter to the TagAddCallback set by setListener.
 */
package ir.evsavan.app.all.main.adapter.sub;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.all.main.adapter.callback.TagAddCallback;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.twow.SpannableGridLayoutManager;
import ir.evsavan.twow.TwoWV;
import ir.evsavan.twow.twowv.TwoWLayoutManager;

import java.util.ArrayList;

public class ReservationGridAdapter extends RecyclerView.Adapter implements TagAddCallback {

    private ArrayList<MainSingleItemModel> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Activity activity;
    private TagAddCallback listener;
    /**
     * Queried on every bind, so a change of grid orientation takes effect on the next rebind.
     */
    private final TwoWV gridView;

    public class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView imageView;
        private TxtVP titleView;
        private final TagAddCallback listener;

        ReservationViewHolder(View itemView, TagAddCallback listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            titleView = (TxtVP) itemView.findViewById(R.id.itemTitle);
            imageView = (CircleImageView) itemView.findViewById(R.id.itemImage);
        }

        /**
         * The holder argument is always the holder this method belongs to, and itemView is that
         * holder's root view.
         */
        void bindItem(ReservationViewHolder holder, int pos) {
            boolean vert = gridView.getOrientation() == TwoWLayoutManager.Orientation.VERTICAL;
            SpannableGridLayoutManager.LayoutParams lp =
                    (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            // These defaults apply to any position above 6: the tour image, with a column span of
            // 5.
            int resImage = R.drawable.reservation_tour;
            int colSpan = 5;
            switch (pos) {
                // reservation hotel
                case 0:
                    resImage = R.drawable.reservation_hotel;
                    colSpan = 5;
                    break;
                // reservation abdarmani
                case 1:
                    resImage = R.drawable.reservation_abdarmani;
                    colSpan = 5;
                    break;
                //reservation restoran
                case 2:
                    resImage = R.drawable.reservation_food;
                    colSpan = 5;
                    break;
                //reservation consert
                case 3:
                    resImage = R.drawable.reservation_consert;
                    colSpan = 7;
                    break;
                //reservation clinic
                case 4:
                    resImage = R.drawable.reservation_clinic;
                    colSpan = 8;
                    break;
                // reservation plan
                case 5:
                    resImage = R.drawable.reservation_air_plan;
                    colSpan = 5;
                    break;
                //reservation earth
                case 6:
                    resImage = R.drawable.reservation_earth_travel;
                    colSpan = 5;
                    break;
            }
            // The drawable is chosen by position only and does not depend on the item's own data.
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(resImage));
            // When vertical, every card has a row span of 5 and keeps its column span from the
            // switch; for example, position 4 gets 5 by 8. When horizontal, positions 4 and 5 get
            // 0 by 0, and all others get a column span of 18 and a row span of 18.
            int rowSpan = 18;
            if (!vert) {
                if (pos == 4 || pos == 5) {
                    colSpan = rowSpan = 0;
                } else colSpan = 18;
            } else rowSpan = 5;
            // Params and margins are written only when a span differs. A recycled view whose spans
            // already match keeps the margins from its previous position.
            if (lp.rowSpan != rowSpan || lp.colSpan != colSpan) {
                lp.rowSpan = rowSpan;
                lp.colSpan = colSpan;
                // Vertical positions 3 and 4 get unbalanced margins: 120 on the left for 3, and 60
                // on the right for 4. Positions 0 to 2 and 5 to 7 get 10 on every side.
                if (vert) {
                    switch (pos) {
                        case 0:
                        case 1:
                        case 2:
                        case 5:
                        case 6:
                        case 7:
                            lp.setMargins(10, 10, 10, 10);
                            break;
                        case 3:
                            lp.setMargins(120, 10, 0, 10);
                            break;
                        case 4:
                            lp.setMargins(0, 10, 60, 10);
                            break;
                        default:
                            lp.setMargins(5, 5, 5, 5);
                            break;
                    }
                } else {
                    // Horizontal positions 4 and 5 have zero spans and keep whatever margins the
                    // params already had.
                    if (pos != 4 && pos != 5)
                        lp.setMargins(4, 4, 4, 4);
                }
                // Setting the params again makes the layout manager lay the view out with the new
                // spans.
                itemView.setLayoutParams(lp);
            }
            String title = items.get(pos).getTitle();
            holder.titleView.setText(title);
            // The typeface is created from the asset path named in the default_font string on
            // every bind.
            holder.titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.default_font)));
            // A card with an empty title hides its title view, so only the image shows.
            holder.titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The tag list holds every item's title in adapter order, whichever card was tapped.
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                tags.add(items.get(i).getTitle());
            }
            // The holder's listener is the adapter, which forwards to the outside listener only
            // when one is set.
            listener.onTagAdded(getAdapterPosition(), tags);
        }
    }

    public ReservationGridAdapter(Activity activity, TwoWV gridView) {
        this.activity = activity;
        this.gridView = gridView;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * viewType is ignored, since every position uses the same card layout.
     */
    public ReservationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_grid_custom_reservation_single_card, parent, false);
        return new ReservationViewHolder(view, this);
    }

    public void setListener(TagAddCallback listener) {
        this.listener = listener;
    }

    public void bindItemViewHolder(ReservationViewHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * Copies the new items and then notifies RecyclerView, so every visible card rebinds and
     * recomputes its spans.
     */
    public void setItems(ArrayList<MainSingleItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onTagAdded(int position, ArrayList<String> tags) {
        if (listener != null)
            listener.onTagAdded(position, tags);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }
    @Override
    public int getItemViewType(int position) {
            // Every position returns the same view type, so any holder can be recycled for any
            // position.
            return 492;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ReservationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
