/*
 * Shows trip places as cards with an image, title, description and a city label on a
 * half-transparent rounded background. The list passed to the constructor is the adapter's backing
 * data, and setPlaces refills it in place. Each bind records the row's activity, and the details
 * handler uses it. Tapping details opens NewSingleActivity with a bundle of keys for that place in
 * a fresh task and finishes the current activity. Tapping navigate asks Google Maps to navigate to
 * the place's coordinates.
 */
package ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.places;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.ImageUtils;
import ir.evsavan.app.all.tourism.singleTourism.NewSingleActivity;
import ir.evsavan.app.all.travel.Tp_Models.Tp_Model3;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceListAdapter extends RecyclerView.Adapter implements GoogleApiClient.OnConnectionFailedListener {

    private Context context;
    private List<Tp_Model3> places;
    private View rowView;
    public Activity activity;

    /**
     * Keeps the caller's list itself. setPlaces later clears and refills that same list, so the
     * caller's list changes too.
     */
    public PlaceListAdapter(Context context, List<Tp_Model3> users) {
        this.context = context;
        this.places = users;
    }

    /**
     * Multiplies the colour's existing alpha by the factor and keeps its red, green and blue. An
     * opaque colour (alpha 255) at 0.50 becomes round(127.5) = 128. The factor is expected to lie
     * between 0 and 1.
     */
    public int withAlpha(int originalColor, float alpha) {

        int alphaColor = Math.round(Color.alpha(originalColor) * alpha);
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);

        return Color.argb(alphaColor, red, green, blue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindPlace((PlaceViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Replaces the contents in place and redraws every row. If the argument is the adapter's own
     * list, clear empties it before addAll, so no rows remain.
     */
    public void setPlaces(List<Tp_Model3> places) {
        this.places.clear();
        this.places.addAll(places);
        notifyDataSetChanged();
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView titleText;
        private TextView descriptionText;
        private Button navigateButton;
        private Button detailsButton;
        private TextView cityText;


        public PlaceViewHolder(View view) {

            super(view);
            picture = (ImageView) view.findViewById(R.id.pic);
            navigateButton = (Button) view.findViewById(R.id.btnmasiryabi);
            detailsButton = (Button) view.findViewById(R.id.btnetelatebishtar);
            titleText = (TextView) view.findViewById(R.id.esmeMakan);
            descriptionText = (TextView) view.findViewById(R.id.khTozih);
            cityText = (TextView) view.findViewById(R.id.nameLocation);
        }
    }

    public PlaceViewHolder inflateRow(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_row_listtp, parent, false);

        return new PlaceViewHolder(rowView);
    }


    public void bindPlace(PlaceViewHolder placeViewHolder, @SuppressLint("RecyclerView") final int i) {
        // The bound row's context is kept as the activity. The details click starts a new activity
        // from it and then finishes it.
        this.activity = (Activity) placeViewHolder.itemView.getContext();
        int fillcolor = withAlpha(context.getResources().getColor(R.color.tp_color2), 0.50f);


        GradientDrawable backgroud = new GradientDrawable();
        backgroud.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only top-left gets 35 on both axes; every other corner has at least
        // one zero radius.
        backgroud.setCornerRadii(new float[]{35, 35, 35, 0, 0, 0, 0, 0});
        backgroud.setColor(fillcolor);


        placeViewHolder.titleText.setText(places.get(i).getTitle());
        placeViewHolder.descriptionText.setText(places.get(i).getDescription());
        placeViewHolder.cityText.setText(places.get(i).getCity());
        // setBackground needs API 16. On older versions the label keeps the background from its
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            placeViewHolder.cityText.setBackground(backgroud);
        }
        // The base Uri is turned into its string form and the place's image name is appended to
        // it. The placeholder drawable is passed for both drawable arguments.
        ImageUtils.loadImage(rowView.getContext(),
                Uri.parse("http://testapi.travelapp.example/FileManager/Places/") + places.get(i).getImage(),
                placeViewHolder.picture, R.drawable.placeholder,
                R.drawable.placeholder, 0, null);
        Log.e("k", places.get(i).getImage());
        placeViewHolder.titleText.setTypeface(FontUtils.loadFont(context));
        placeViewHolder.descriptionText.setTypeface(FontUtils.loadFont(context));
        placeViewHolder.cityText.setTypeface(FontUtils.loadFont(context));
        placeViewHolder.detailsButton.setTypeface(FontUtils.loadFont(context));
        placeViewHolder.navigateButton.setTypeface(FontUtils.loadFont(context));


        placeViewHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ID_KEY and PLACE_ID_KEY both carry this place's id as text, and the type and
                // status keys hold fixed strings. ARRAY_LIST is a list built from a string-array
                // resource.
                String idsingle = String.valueOf(places.get(i).getId());
                Intent sang = new Intent(activity, NewSingleActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task before the details
                // activity starts. The current activity is finished afterwards as well.
                sang.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundleSing = new Bundle();
                bundleSing.putString("MAIN_TYPE_KEY", "tourism");
                bundleSing.putString("SUB_TYPE_KEY", "tourism_single_tourism");
                bundleSing.putString("ID_KEY", idsingle);
                bundleSing.putString("IN_ACTIVITY_STATUS_KEY", "7");
                bundleSing.putString("PLACE_ID_KEY", idsingle);

                String[] strArray = activity.getResources().getStringArray(R.array.item_tab_single_des_comm);
                ArrayList<String> alStringValue = new ArrayList<>(Arrays.asList(strArray));
                bundleSing.putStringArrayList("ARRAY_LIST", alStringValue);

                sang.putExtras(bundleSing);

                activity.startActivity(sang);
                activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
                activity.finish();
                // This only requests a garbage collection. Any exception it throws is logged to
                // Crashlytics and not rethrown.
                try {
                    Runtime.getRuntime().gc();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });


        placeViewHolder.navigateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {


                    // Latitude comes first: 35.7 and 51.4 give "google.navigation:q=35.7,51.4",
                    // which asks for turn-by-turn navigation to that point.
                    String longLat = places.get(i).getLatitude() + "," +
                            places.get(i).getLongitude();
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + longLat);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // The intent is limited to the Google Maps app. If that app is missing or
                    // anything else throws, the exception is swallowed and the tap does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                } catch (Exception ignored) {
                }
            }
        });

    }
}
