/*
 * Shows a list of Rooms as rows built from layout_reserve_list_details. setRooms replaces the list
 * and redraws every row. onCreateViewHolder and onBindViewHolder pass straight to createHolder and
 * bindHolder. Each optional line in a row is made visible again before its value is checked, and
 * hidden when there is nothing to show.
 */
package ir.evsavan.app.all.Reservation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.evsavan.app.Models.newModels.placeReserves.userReseves.Rooms;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.txtV.TxtVP;

import java.util.List;

public class AdapterReservation2 extends RecyclerView.Adapter{

    /**
     * Stays null until setRooms is called; getItemCount reports 0 until then, so bindHolder is
     * never reached with a null list.
     */
    private List<Rooms> rooms;
    private final LayoutInflater inflater;
    private Context context;

    public AdapterReservation2(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    public RoomDetailsViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_reserve_list_details, parent, false);
        return new RoomDetailsViewHolder(view);
    }

    public void bindHolder(final RoomDetailsViewHolder holder, int position) {
        Rooms room = rooms.get(position);
        holder.titleView.setText(room.roomTitle);
        // A recycled holder may still be GONE from the room it showed before. For example, a row
        // hidden for an empty cancelDate and then reused for a room with a date would stay hidden
        // without this reset.
        holder.cancelDateView.setVisibility(View.VISIBLE);
        // cancelDate must not be null, because isEmpty is called on it directly.
        if (!room.cancelDate.isEmpty())
            holder.cancelDateView.setText(room.cancelDate);
        else
            holder.cancelDateView.setVisibility(View.GONE);


        holder.extraPersonsView.setVisibility(View.VISIBLE);
        // Zero or a negative count hides the line. A count of 2 is formatted into the people
        // string resource.
        if (room.extraPersons > 0)
            holder.extraPersonsView.setText(context.getString(R.string.reservation_list_details_number_people, room.extraPersons));
        else
            holder.extraPersonsView.setVisibility(View.GONE);

        holder.amountView.setVisibility(View.VISIBLE);
        if (room.amount > 0)
            holder.amountView.setText(context.getString(R.string.reservation_list_details_amount, room.amount));
        else
            holder.amountView.setVisibility(View.GONE);

        holder.damageAmountView.setVisibility(View.VISIBLE);
        if (room.damageAmount > 0)
            holder.damageAmountView.setText(context.getString(R.string.reservation_list_details_damage_amount, room.damageAmount));
        else
            holder.damageAmountView.setVisibility(View.GONE);

    }

    public void setRooms(List<Rooms> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder always builds a RoomDetailsViewHolder.
        bindHolder((RoomDetailsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Looks up the five text views once per inflated row, so binding does no view searches.
     */
    public class RoomDetailsViewHolder extends RecyclerView.ViewHolder{
        protected TxtVP titleView;
        protected TxtVP cancelDateView;
        protected TxtVP extraPersonsView;
        protected TxtVP amountView;
        protected TxtVP damageAmountView;

        public RoomDetailsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTitle);
            cancelDateView = itemView.findViewById(R.id.cancelDate);
            extraPersonsView = itemView.findViewById(R.id.extraPersons);
            amountView = itemView.findViewById(R.id.amount);
            damageAmountView = itemView.findViewById(R.id.damageAmount);
        }

    }
}
