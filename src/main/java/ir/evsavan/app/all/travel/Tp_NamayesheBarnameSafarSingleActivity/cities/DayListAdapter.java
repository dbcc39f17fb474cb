/*
 * Lists the trip's days as buttons and keeps the chosen day number in PackageIdProvider storage.
 * Each bind sorts the shared list in numeric day order, labels its row with the digits of that
 * day, and writes the first day as the default until a tap happens. A tap reports the position to
 * the listener and replaces the stored day. The daySelected flag ties these steps together: once a
 * tap sets it, binds stop overwriting the stored day.
 */
package ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.cities;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.evsavan.app.R;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelRoozAndShahrah;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    private String[] colors;
    private List<Tp_ModelRoozAndShahrah> days;
    private View rowView;
    public DayClickListener dayListener;
    private PackageIdProvider storage;
    /**
     * Starts false and becomes true on the first tap. Nothing resets it, so after any tap no later
     * bind writes the default day.
     */
    private boolean daySelected;

    public DayListAdapter(Context context, List<Tp_ModelRoozAndShahrah> days,
                          DayClickListener dayClickListener) {
        this.context = context;
        this.days = days;
        this.dayListener = dayClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        bindDay((DayViewHolder) holder, i);

    }

    @Override
    public int getItemCount() {
        return days.size();

    }

    public interface DayClickListener {
        void onDayClick(int position);
    }


    public class DayViewHolder extends RecyclerView.ViewHolder {

        private Button dayButton;

        public DayViewHolder(View view) {
            super(view);
            dayButton = (Button) view.findViewById(R.id.tv1);
        }
    }

    public DayViewHolder inflateRow(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_row_tedadroozha, parent, false);

        return new DayViewHolder(rowView);
    }


    /**
     * Every bind re-sorts the whole list by the numeric value of getDayNumber, so positions refer
     * to the sorted order, e.g. "2" sorts before "10".
     */
    public void bindDay(DayViewHolder dayViewHolder, final int i) {

        activity = (Activity) dayViewHolder.itemView.getContext();
        colors = context.getResources().getStringArray(R.array.tp_color);

        // Compares digit strings without parsing them, so any length works without overflow. It
        // strips non-digits and leading zeros, treats a shorter string as smaller, and compares
        // equal lengths character by character. Ties fall back to the raw text: "007" and "7" both
        // become "7", then "007" sorts first by raw comparison. A value with no digits becomes
        // empty and sorts first.
        Collections.sort(days, new Comparator<Tp_ModelRoozAndShahrah>() {
            @Override
            public int compare(Tp_ModelRoozAndShahrah o1, Tp_ModelRoozAndShahrah o2) {
                String d1 = o1.getDayNumber().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
                String d2 = o2.getDayNumber().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
                if (d1.length() != d2.length()) {
                    return d1.length() - d2.length();
                }
                int c = d1.compareTo(d2);
                return c != 0 ? c : o1.getDayNumber().compareTo(o2.getDayNumber());
            }
        });

        String rooz = days.get(i).getDayNumber();
        // Only digits and dots remain, so "Day 3" becomes "3". The label is then the tp18 string,
        // a space and that number.
        rooz = rooz.replaceAll("[^0-9.]", "");
        dayViewHolder.dayButton.setText(context.getString(R.string.tp18) + " " + rooz);

        dayViewHolder.dayButton.setTypeface(FontUtils.loadFont(context));
        storage = new PackageIdProvider(context);
        // Until a day is tapped, each bind stores the first day's number as the default.
        if (!daySelected) {
            storage.setRooz(days.get(0).getDayNumber());
        }
        dayViewHolder.dayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Reports the position first, then clears the stored selection, then stores this
                // day's number. Setting daySelected afterwards stops later binds from overwriting
                // that choice with the first day.
                dayListener.onDayClick(i);
                storage = new PackageIdProvider(context);
                storage.clearSelection();
                storage.setRooz(days.get(i).getDayNumber());
                daySelected = true;


            }
        });

    }
}
