/*
 * Feeds day-and-city entries into reusable button rows: RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to inflateRow and bindCity. Across all rows the adapter shares
 * the context, the entry list and one PackageIdProvider, which persists the destination id picked
 * by the last tap.
 */
package ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.cities;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ir.evsavan.app.R;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelRoozAndShahrah;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.TravelPlanSingleFragment;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one button per entry, labelled with the entry's first destination city. A tap reports the
 * position, stores that city's id, and passes a new TravelPlanSingleFragment with
 * R.id.MainContainer through the context, which must be a FragmentActivity.
 */
public class CityListAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] colors;
    private List<Tp_ModelRoozAndShahrah> cities = new ArrayList<>();
    private View rowView;
    public CityClickListener cityListener;
    private PackageIdProvider storage;

    /**
     * Keeps the caller's list itself, not a copy, so changes to it appear after a notify call. The
     * listener is called on every tap, so it must not be null.
     */
    public CityListAdapter(Context context, List<Tp_ModelRoozAndShahrah> cities, CityClickListener cityClickListener) {

        this.context = context;
        this.cities = cities;
        this.cityListener = cityClickListener;
        storage = new PackageIdProvider(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        bindCity((CityViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface CityClickListener {
        void onCityClick(int position);
    }


    public class CityViewHolder extends RecyclerView.ViewHolder {

        private Button cityButton;

        public CityViewHolder(View view) {
            super(view);
            cityButton = (Button) view.findViewById(R.id.tv1);
        }
    }

    /**
     * Each row is inflated from tp_row_tedadroozha without attaching it to the parent, as
     * RecyclerView requires; the holder then finds its button by tv1.
     */
    public CityViewHolder inflateRow(ViewGroup parent, int viewType) {

        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_row_tedadroozha, parent, false);
        return new CityViewHolder(rowView);
    }

    public void bindCity(CityViewHolder cityViewHolder, final int i) {

        colors = context.getResources().getStringArray(R.array.tp_color);

        // Each entry must have at least one destination city. Only the first is shown, and an
        // empty destination list throws here at bind time.
        cityViewHolder.cityButton.setText(cities.get(i).getDestinationCities().get(0).getTitle());
        cityViewHolder.cityButton.setTypeface(FontUtils.loadFont(context));
        // The handler captures the position i from this bind, so a tap reports and reads the entry
        // that held that position when the row was bound.
        cityViewHolder.cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cityListener.onCityClick(i);

                storage = new PackageIdProvider(context);
                // The id is written before the replace transaction is built, so it is already in
                // storage when the new fragment is created.
                storage.setMaghsadId(cities.get(i).getDestinationCities().get(0).getId());
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.MainContainer, new TravelPlanSingleFragment()).commit();


            }
        });

    }
}
