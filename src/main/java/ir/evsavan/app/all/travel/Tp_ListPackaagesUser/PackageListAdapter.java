/*
 * Displays Tp_ModelTree packages in a RecyclerView. onCreateViewHolder inflates a row through
 * inflateRow, and onBindViewHolder passes it to bindRow, which fills in text, fonts, destination
 * visibility and a circular percentage bar. Tapping a row saves the package id through
 * PackageIdProvider and opens Tp_PishnahadiSingleActivity with that id. The tap also finishes the
 * hosting activity, which bindRow reads from the row's context on every bind.
 */
package ir.evsavan.app.all.travel.Tp_ListPackaagesUser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.evsavan.app.R;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelTree;
import ir.evsavan.app.all.travel.Tp_PishnahadiSingleActivity.Tp_PishnahadiSingleActivity;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CircularPBar;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter
 */

public class PackageListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, which may be null; getItemCount allows
     * for that.
     */
    private List<Tp_ModelTree> items = new ArrayList();
    private Context context;
    /**
     * Holds only the most recently inflated row.
     */
    private View rowView;
    /**
     * Reassigned on every bind from the row view's context, and used by the click handler to
     * finish and start activities.
     */
    public Activity activity;
    private PackageIdProvider visitStore;

    public PackageListAdapter(Context context, List<Tp_ModelTree> items) {
        this.context = context;
        this.items = items;
        visitStore = new PackageIdProvider(context);
    }

    /**
     * The id is the item's hashCode, so two items with the same hashCode get the same id.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because inflateRow creates every holder this adapter uses.
        bindRow((PackageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows, so bindRow is never called for it.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }


    /**
     * Init Row
     */
    public PackageViewHolder inflateRow(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_row_listpackages_user, parent, false);
        PackageViewHolder viewHolder = new PackageViewHolder(rowView);
        return viewHolder;
    }

    /**
     * Bind Row Set Value
     */
    @SuppressLint("SetTextI18n")
    public void bindRow(PackageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The row's context must be an Activity, or this cast throws a ClassCastException.
        activity = (Activity) holder.itemView.getContext();

        holder.title.setText(items.get(position).getTitle());
        holder.description.setText(items.get(position).getDescription());
        // Each label is the string resource, a space, and then the value.
        holder.source.setText(context.getString(R.string.tp10) + " " + items.get(position).getSource());
        holder.destination.setText(context.getString(R.string.tp11) + " " + items.get(position).getDestination());
        holder.secondDestination.setText(context.getString(R.string.tp12) + " " + items.get(position).getDestination());

        holder.title.setTypeface(FontUtils.loadFont(context));
        holder.description.setTypeface(FontUtils.loadFont(context));
        holder.source.setTypeface(FontUtils.loadFont(context));
        holder.destination.setTypeface(FontUtils.loadFont(context));
        holder.secondDestination.setTypeface(FontUtils.loadFont(context));


        // The listener keeps the position from bind time and looks the item up by that index when
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Tp_PishnahadiSingleActivity.class);
                intent.putExtra("packageId", items.get(position).getId());
                // The id is saved through PackageIdProvider as well as sent as the "packageId"
                // extra.
                visitStore.setPackageId(items.get(position).getId());
                // NEW_TASK together with CLEAR_TASK clears the current task before the new
                // activity starts, so it becomes the task's root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The hosting activity is finished first, and then the new one is started with a
                // fade-in and fade-out transition.
                activity.finish();
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
            }
        });


        // Both branches set both views because holders are reused. Without the else branch, a
        // recycled row could keep the other layout's visibility.
        if (items.get(position).isMultiDestination()) {
            holder.multiDestinationLayout.setVisibility(View.VISIBLE);
            holder.destination.setVisibility(View.GONE);

        } else {
            holder.destination.setVisibility(View.VISIBLE);
            holder.multiDestinationLayout.setVisibility(View.GONE);

        }

        // Rounds to two decimals: a percent of 45.678 becomes 4567.8, rounds to 4568, and the
        // division by 100.0f gives 45.68.
        holder.progressBar.setProgress(Math.round(items.get(position).getPercent() * 100.0) / 100.0f);
        holder.progressBar.setMaxValue(100.0f);
        holder.progressBar.setStrokeWidth(3.0f);
        holder.progressBar.setBackgroundWidth(3.0f);
        holder.progressBar.setProgressColor(context.getResources().getColor(R.color.btns_color2));
        holder.progressBar.setBackgroundColor(context.getResources().getColor(R.color.tp_col));
        // The label shows the same rounded value as the bar, so 45.68 appears as "45.68%" once the
        // suffix below is added.
        holder.progressBar.setText("" + Math.round(items.get(position).getPercent() * 100.0) / 100.0f);
        holder.progressBar.setTextColor(context.getResources().getColor(R.color.btns_color));
        holder.progressBar.setSuffix("%");
        holder.progressBar.setPrefix("");


        holder.categoryLabel.setText(items.get(position).getCategoryTitle());
        holder.categoryLabel.setTypeface(FontUtils.loadFont(context));


    }


    /**
     * ViewHolder
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView description;
        private TextView source;
        private TextView destination;
        private TextView secondDestination;
        private RelativeLayout multiDestinationLayout;
        private Tp_CircularPBar progressBar;
        private TextView categoryLabel;


        /**
         * Looks up each child view once when the holder is created, so binding does not need
         * findViewById. The multi-destination container is the view with id r1.
         */
        public PackageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.esmeMakan);
            description = (TextView) itemView.findViewById(R.id.khTozih);
            source = (TextView) itemView.findViewById(R.id.tv_source);
            destination = (TextView) itemView.findViewById(R.id.tv_takmaghsad);
            secondDestination = (TextView) itemView.findViewById(R.id.tv_chandmaghsad);
            progressBar = (Tp_CircularPBar) itemView.findViewById(R.id.arc_progress);
            categoryLabel = (TextView) itemView.findViewById(R.id.tvpb);
            multiDestinationLayout = (RelativeLayout) itemView.findViewById(R.id.r1);
        }

    }
}
