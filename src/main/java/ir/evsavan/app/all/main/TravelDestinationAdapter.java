/*
 * Shows a list of destinations by sub-city name, and lets touch handling remove an item on swipe
 * and swap items on drag. The adapter stores the list passed in and changes it directly, so
 * removal, swapping and clearing all alter the caller's list, and each change is reported through
 * the matching notify call.
 */
package ir.evsavan.app.all.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.evsavan.app.Models.newModels.originDestinations.DestinationsModel;
import ir.evsavan.app.R;
import ir.evsavan.app.all.touch.ItemTouchListener;
import ir.evsavan.app.all.touch.ItemTouchViewHolder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.brimerix.app.log.Logger;

import java.util.Collections;
import java.util.List;

public class TravelDestinationAdapter extends RecyclerView.Adapter<TravelDestinationAdapter.DestinationViewHolder> implements ItemTouchListener {

    private final List<DestinationsModel> destinations;

    public TravelDestinationAdapter(List<DestinationsModel> models) {
        destinations = models;
    }

    private void removeItem(int position) {
        // The position must be in range, or List.remove throws IndexOutOfBoundsException before
        // any notify call is made.
        this.destinations.remove(position);
        notifyItemRemoved(position);
    }

    private void moveItem(int fromPosition, int toPosition) {
        // Swaps the two entries; for adjacent positions this equals a one-step move, for example
        // from 2 to 3.
        Collections.swap(destinations, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Every row uses the same movable item layout, and viewType is ignored.
     */
    public DestinationViewHolder createTravelViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DestinationViewHolder(inflater.inflate(R.layout.layout_main_travel_movable_item, parent, false));
    }

    public void clearItems() {
        this.destinations.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemSwiped(int position, int direction) {
        this.removeItem(position);
    }

    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        this.moveItem(fromPosition, toPosition);
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return destinations != null ? destinations.size() : 0;
    }

    public void bindTravelItem(DestinationViewHolder holder, int position) {
        DestinationsModel destination = destinations.get(position);

        holder.titleView.setText(destination.getSubCityDestination());
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup viewHolder, int i) {
        return createTravelViewHolder(viewHolder, i);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        bindTravelItem(holder, position);
    }

    public class DestinationViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        final TxtVP titleView;

        public DestinationViewHolder(final View itemView) {
            super(itemView);

            // The view with id txt must be a TxtVP, or the cast throws.
            titleView = (TxtVP) itemView.findViewById(R.id.txt);
        }

        @Override
        public void onItemSelected(int position) {
            Logger.debug("Item is selected");
        }

        @Override
        public void onItemClear() {
            Logger.debug("Item is unselected");
        }
    }
}
