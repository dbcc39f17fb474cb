/*
 * Feeds a RecyclerView of reservations. Each row shows dates, amounts, a colored status and a
 * payment button, plus an expandable section holding a horizontal nested list of rooms. Null
 * entries become load-more rows. Binding position 0 or 1 asks the OnItemActionListener for more
 * once, until resetLoading clears the flag. Expanded rows are tracked by position in a set, so
 * each bind can restore their state on a recycled holder. Row taps go from the holder to this
 * adapter, which passes the position on to the ReservationListener given by setListener.
 */
package ir.evsavan.app.all.Reservation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavan.app.Models.newModels.placeReserves.userReseves.UserResevesData;
import ir.evsavan.app.R;
import ir.evsavan.app.U.V.span.TextStyleBuilder;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.app.Utils.ToastHelper;
import ir.evsavan.expandablelayout.ExpandableLayout;

import java.util.HashSet;
import java.util.List;

public class AdapterReservation extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReservationListener{

    private List<UserResevesData> reservations;
    private OnItemActionListener loadMoreListener;
    /**
     * Set when a load-more request goes out and cleared by resetLoading. It is package visible, so
     * other classes in the package can read or change it.
     */
    boolean loading = false;
    boolean canLoadMore = true;
    private ReservationListener listener;
    /**
     * Positions whose detail section is open. They are kept here because a recycled holder's
     * layout would otherwise show the previous row's state.
     */
    private HashSet<Integer> expandedPositions = new HashSet<>();
    private Context context;
    private Typeface typeface;

    AdapterReservation(Context context) {
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
    }

    /**
     * Fills one row from the reservation at position. Every text is written on each bind, with
     * empty strings for zero amounts, so a recycled holder keeps nothing from its previous item.
     */
    private void bindReservation(final ReservationViewHolder viewHolder, final int position) {

        final UserResevesData reservation = reservations.get(position);

        viewHolder.title.setText(context.getString(R.string.reservation_list_name,reservation.place));
        // The boolean maritalStatus picks the married or the single string, which is then inserted
        // into the row format.
        viewHolder.maritalStatus.setText(context.getString(R.string.reservation_list_maritalstatus,context.getString(reservation.maritalStatus ? R.string.item_marital_status_value_married : R.string.item_marital_status_value_single)));
        viewHolder.registrationDate.setText(context.getString(R.string.reservation_list_registrationdate,reservation.registrationDate));
        viewHolder.dateIn.setText(context.getString(R.string.reservation_list_datein,reservation.dateIn));
        viewHolder.dateOut.setText(context.getString(R.string.reservation_list_dateout,reservation.dateOut));

        // Zero amounts leave the amount text empty.
        if(reservation.amount != 0)
            viewHolder.amount.setText(context.getString(R.string.reservation_list_amount,reservation.amount));
        else
            viewHolder.amount.setText("");

        if(reservation.damageAmount != 0)
            viewHolder.damageAmount.setText(context.getString(R.string.reservation_list_damage_amount,reservation.damageAmount));
        else
            viewHolder.damageAmount.setText("");

        //reservation payment
        viewHolder.btnPayment.setText(context.getString(reservation.paymentStatus ? R.string.reservation_list_reservation_code : R.string.reservation_list_payment));
        // The toast repeats the button's label: the reservation-code text when paid, the payment
        // text otherwise.
        viewHolder.btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showToast(context, true, R.drawable.ic_info_white, (reservation.paymentStatus ? context.getString(R.string.reservation_list_reservation_code) : context.getString(R.string.reservation_list_payment)), Toast.LENGTH_SHORT);
            }
        });

        // Only verified reservations show the payment button.
        viewHolder.btnPayment.setVisibility(reservation.isVerified ? View.VISIBLE : View.GONE);

        String status;
        int color;

        // Rejection is checked first, so a reservation that is both rejected and verified shows
        // the failed status. Verified alone means awaiting payment, and neither means pending
        // approval.
        if(reservation.isRejected){
            status = context.getString(R.string.reservation_list_amount_failed);
            color = R.color.md_deeporangeA700;

        } else if(reservation.isVerified){
            status = context.getString(R.string.reservation_list_amount_awaiting_payment);
            color = R.color.md_lightblue800;

        } else {
            status = context.getString(R.string.reservation_list_amount_pending_approval);
            color = R.color.md_yellow700;

        }

        // color holds a resource id, resolved here to an actual color before the status text is
        // styled and wrapped as a SpannableString.
        viewHolder.paymentStatus.setText(new SpannableString(TextUtils.concat("",new TextStyleBuilder.Builder()
                .style(2)
                .textColor(context.getResources().getColor(color))
                .text(status)
                .textSize(22.0F)
                .typeface(typeface)
                .build()
                .toCharSequence())));

        // The set is flipped on every expand callback rather than set from isExpanded, so it stays
        // right only while each callback reports one real change. The position captured is the one
        // from this bind.
        viewHolder.expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                toggleExpanded(position);
            }
        });

        // Restores this position's saved state on a layout that may have been showing another row.
        viewHolder.expandableLayout.setExpand(expandedPositions.contains(position));

        // A new layout manager and a new room adapter are made on each bind, so the nested list
        // always shows the current reservation's rooms.
        viewHolder.recyclerViewDetails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // setNestedScrollingEnabled is only available from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            viewHolder.recyclerViewDetails.setNestedScrollingEnabled(true);

        viewHolder.recyclerViewDetails.setHasFixedSize(true);

        AdapterReservation2 mAdapter = new AdapterReservation2(context);
        mAdapter.setRooms(reservation.rooms);
        viewHolder.recyclerViewDetails.setAdapter(mAdapter);

    }

    private void toggleExpanded(int pos) {
        if(expandedPositions.contains(pos)){
            collapseItem(pos);
        } else {
            expandItem(pos);
        }
    }

    private void collapseItem(int pos){
        expandedPositions.remove(pos);
    }

    private void expandItem(int pos) {
        expandedPositions.add(pos);
    }

    /**
     * Clears the pending-request flag and redraws all rows, so the next bind of position 0 or 1
     * can ask again.
     */
    public void resetLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null)
            listener.onPageSelected(position);
    }

    public void setListener(ReservationListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and calls resetLoading, so any pending load-more counts as done.
     */
    void setReservations(List<UserResevesData> reservations) {
        this.reservations = reservations;
        resetLoading();
    }

    @Override
    public int getItemCount() {
        return reservations != null ? reservations.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become type 3 load-more rows; all others are type 2 reservation rows.
        if(reservations.get(position) == null)
            return 3;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Reaching position 0 or 1 sends one request carrying that position; loading blocks
        // further requests until resetLoading.
        if (position <= 1 && canLoadMore && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onItemAction(position);
        }

        // Type 3 rows have nothing to bind.
        if(holder.getItemViewType() == 2){
            bindReservation((ReservationViewHolder) holder, position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // The adapter itself is passed as the holder's listener, so row taps come back through
            // onPageSelected.
            return new ReservationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_r_main_menu_reservation, parent, false),this);

        } else {
            return new ReservationLoadMoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_single_load_more, parent, false));
        }
    }

    class ReservationLoadMoreViewHolder extends RecyclerView.ViewHolder{

        ReservationLoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class; a tap
     * anywhere on the row reports the holder's current adapter position.
     */
    class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TxtVP title;

        @BindView(R.id.maritalStatus)
        TxtVP maritalStatus;

        @BindView(R.id.registrationDate)
        TxtVP registrationDate;

        @BindView(R.id.dateIn)
        TxtVP dateIn;

        @BindView(R.id.dateOut)
        TxtVP dateOut;

        @BindView(R.id.amount)
        TxtVP amount;

        @BindView(R.id.damageAmount)
        TxtVP damageAmount;

        @BindView(R.id.paymentStatus)
        TxtVP paymentStatus;

        @BindView(R.id.btn_payment)
        Button btnPayment;

        @BindView(R.id.expandable_layout)
        ExpandableLayout expandableLayout;

        @BindView(R.id.recyclerView_details)
        RecyclerView recyclerViewDetails;

        private final ReservationListener listener;

        ReservationViewHolder(View itemView, ReservationListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onPageSelected(getAdapterPosition());
        }
    }

    /**
     * Receives the bound position, 0 or 1, when one of the first two rows is bound.
     */
    interface OnItemActionListener {
        void onItemAction(int position);
    }
}
