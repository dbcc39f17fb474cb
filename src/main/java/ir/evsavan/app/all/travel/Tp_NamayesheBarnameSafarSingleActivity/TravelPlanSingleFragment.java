/*
 * Shows one travel package's plan: the places list, a horizontal strip of days and, for the
 * selected day, a strip of destination cities. onCreateView wires the views, requests location
 * permission, connects a Google API client whose connection triggers a location-settings check,
 * and starts two Retrofit requests: the place list (loadTrips) and the package details that fill
 * the day strip. Clicking a day rebuilds the city strip. Clicking a city reloads places for the
 * stored destination through loadTripList, and the "all" button reloads places for the whole day.
 * The place requests share tripCall, tripItems and tripAdapter; loadTripList only swaps rows into
 * an adapter that loadTrips or the "all" button must already have created.
 */
package ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import ir.evsavan.app.R;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.all.travel.Tp_Models.Tp_Model1;
import ir.evsavan.app.all.travel.Tp_Models.Tp_Model3;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMain;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelMainRoot;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelRoozAndShahrah;
import ir.evsavan.app.all.travel.Tp_Models.Tp_ModelSharMaghsad;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.cities.CityListAdapter;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.cities.DayListAdapter;
import ir.evsavan.app.all.travel.Tp_NamayesheBarnameSafarSingleActivity.places.PlaceListAdapter;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CustomToolbar;
import ir.evsavan.app.all.travel.prefs.PackageIdProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own Google API connection and failure listener and as the ResultCallback for the
 * location-settings check; the ResultCallback is raw, so onResult receives a plain Result.
 */
public class TravelPlanSingleFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback, DayListAdapter.DayClickListener {

    private String[] listroozha;
    private View rootView;
    private List<Tp_ModelRoozAndShahrah> daysAndCities;
    private ApiService apiService;
    /**
     * Package-details request whose response supplies the days and their destination cities.
     */
    private Call<Tp_ModelMainRoot> rootCall;


    /**
     * Request code passed to startResolutionForResult when location settings need the user's
     * consent.
     */
    private int resolutionRequestCode = 100; //gps
    /**
     * Every place request sends page 1 with this page_size, so a single request asks for up to
     * 1000000000 items and no further page is ever requested.
     */
    private int page = 1;
    private int page_size = 1000000000;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;


    private Activity activity;
    private DayListAdapter daysAdapter;
    private CityListAdapter citiesAdapter;
    private PlaceListAdapter tripAdapter;

    /**
     * Filled only by loadTripList with destination-filtered places and pushed into the existing
     * adapter through setPlaces.
     */
    private List<Tp_Model3> tripItemsCache;
    /**
     * Filled by loadTrips and by the "all" button; each of those paths also builds a new
     * PlaceListAdapter around it.
     */
    private List<Tp_Model3> tripItems;

    private ProgressBar progressBar;
    private ProgressBar progressBar2;
    private ScrollView rMain;
    private TextView emptyView;

    private TextView title;
    private TextView hint;

    private Button buttonHame;
    private Button trytry;

    private RecyclerView recTedadRoozhaHame;
    private RecyclerView recList;

    private Tp_CustomToolbar connectToToolbar;

    /**
     * Supplies the package id, day (rooz), language id and destination id for every request; it is
     * recreated before several requests so each one reads the provider's current values.
     */
    private PackageIdProvider getTripPackageParam;
    private Tp_Model1 tripModel;
    /**
     * Holds only the most recently started place request, which is the one onDestroy cancels.
     */
    private Call<Tp_Model1> tripCall;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every day click and handed to a new CityListAdapter.
     */
    private List<Tp_ModelRoozAndShahrah> shaharha;

    /**
     * Requests both fine and coarse location together with request code 1 when either is missing;
     * when both are granted it only logs. Nothing happens while the fragment is detached.
     */
    private void getLocationPermission() {

        Log.d("MapActivity", "getLocationPermission: getting location permissions");

        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                Log.d("perrmision", "perrmisionOk");

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions,
                        1);
            }
        }
    }

    /**
     * connect() is asynchronous, and onConnected reads locationRequest, so the request must be
     * built by the time the connection completes. In this file the request is only used to build
     * the settings check.
     */
    private void initGoogleMapLocation() {
        if (getActivity() != null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        googleApiClient.connect();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval of 30 seconds and fastest interval of 5 seconds (30 * 1000 and 5 * 1000 ms), at
        // high accuracy.
        locationRequest.setInterval(30 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);
    }

    /**
     * Fetches places filtered by the destination id stored in PackageIdProvider. Unlike loadTrips,
     * it does not create a new adapter; it replaces the rows of the current tripAdapter, so
     * recList keeps its adapter and layout.
     */
    private void loadTripList() {
        if (getActivity() != null) {
            getTripPackageParam = new PackageIdProvider(getActivity());
        }
        tripCall = apiService
                .getPackageCityPlacesByDestination(
                        getTripPackageParam.getPackageId(),
                        getTripPackageParam.getRooz(),
                        getTripPackageParam.getLangId(),
                        page,
                        getTripPackageParam.getMaghsadId(),
                        page_size
                );
        tripCall.enqueue(new Callback<Tp_Model1>() {
            @Override
            public void onResponse(Call<Tp_Model1> call, Response<Tp_Model1> response) {
                // Stored before the success check so the else branch can show the server message.
                // buttonHame's failure branch does not read this shared field; it shows the
                // message of its own response.
                tripModel = response.body();
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        try {
                            if (tripModel != null) {
                                // The payload sits two levels deep: the response's data object
                                // holds the list itself.
                                tripItemsCache = tripModel.getData().getData();
                            }

                            // If tripAdapter has not been created yet, the NullPointerException is
                            // caught below and the list stays unchanged.
                            tripAdapter.setPlaces(tripItemsCache);
                        } catch (NullPointerException n) {
                            n.printStackTrace();
                        }
                    }

                } else {
                    if (tripModel != null)
                        Toast.makeText(activity, tripModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Tp_Model1> call, Throwable t) {

            }
        });

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Sets up recList as a vertical list with fixed size and nested scrolling disabled, then
     * requests places for the given package, day, language and destination. Success reveals the
     * content and toolbar and installs a new adapter. A non-2xx response or a network failure
     * shows the retry button instead.
     */
    public void loadTrips(int id, String rooz, int langId, int page, String destination, int pageSize) {
        recList = (RecyclerView) rootView.findViewById(R.id.recListTp);

        recList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recList.setLayoutManager(linearLayoutManager);
        recList.setNestedScrollingEnabled(false);

        tripCall = apiService
                .getPackageCityPlacesByDestination(id, rooz, langId, page, destination, pageSize);
        tripCall.enqueue(new Callback<Tp_Model1>() {
            @Override
            public void onResponse(Call<Tp_Model1> call, Response<Tp_Model1> response) {
                tripModel = response.body();
                if (response.isSuccessful()) {

                    if (tripModel != null) {
                        // The empty list is replaced two lines later by the server's list, which
                        // may itself be null; the emptiness check below covers both cases.
                        tripItems = new ArrayList<>();
                        rMain.setVisibility(View.VISIBLE);
                        connectToToolbar.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        trytry.setVisibility(View.GONE);

                        tripItems = tripModel.getData().getData();

                        tripAdapter = new PlaceListAdapter(getActivity(), tripItems);
                        recList.setAdapter(tripAdapter);

                    }
                    // Example: a successful response whose list has 0 places shows emptyView. If
                    // the body is null, tripItems keeps its earlier value and the check reflects
                    // that list.
                    if (tripItems == null || tripItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                } else {
                    // rMain keeps its previous visibility here; only the spinner gives way to the
                    // retry button.
                    trytry.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<Tp_Model1> call, Throwable t) {
                trytry.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onConnected(Bundle bundle) {

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest
                        .Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult result;
        result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        if (result != null) {
            result.setResultCallback(this);
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onResult(Result result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {

            case CommonStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // ask the user to turn on location settings
                try {
                    status.startResolutionForResult(getActivity(), resolutionRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDayClick(int position) {
        tripAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.tp_fragment_namayeshe_barname_safar_single, container, false);

        if (getActivity() != null) {
            getTripPackageParam = new PackageIdProvider(getActivity());
        }
        apiService = new ApiClient(getActivity()).getApiService();

        getLocationPermission();
        initGoogleMapLocation();

        title = (TextView) rootView.findViewById(R.id.hame);
        emptyView = (TextView) rootView.findViewById(R.id.tp_tvempty);
        emptyView.setTypeface(FontUtils.loadFont(getActivity()));
        buttonHame = (Button) rootView.findViewById(R.id.btn_hame);
        hint = (TextView) rootView.findViewById(R.id.plzhame);
        trytry = (Button) rootView.findViewById(R.id.tp_btnTryNBS);

        trytry.setTypeface(FontUtils.loadFont(getActivity()));
        // The toolbar belongs to the host activity's layout, not to rootView; loadTrips makes it
        // visible on success.
        connectToToolbar = (Tp_CustomToolbar) getActivity().findViewById(R.id.toolbar);

        title.setTypeface(FontUtils.loadFont(getActivity()));
        hint.setTypeface(FontUtils.loadFont(getActivity()));

        progressBar = (ProgressBar) rootView.findViewById(R.id.pdMain);
        progressBar2 = (ProgressBar) rootView.findViewById(R.id.pdMainHame);
        rMain = (ScrollView) rootView.findViewById(R.id.rMain);

        listroozha = getResources().getStringArray(R.array.tp_listroozha);
        activity = getActivity();


        loadTrips(
                getTripPackageParam.getPackageId(),
                getTripPackageParam.getRooz(),
                getTripPackageParam.getLangId(),
                page,
                getTripPackageParam.getMaghsadId(),
                page_size
        );

        Log.e("j", getTripPackageParam.getPackageId() + " " + getTripPackageParam.getRooz() + " " + getTripPackageParam.getLangId() + " " + page + " " + getTripPackageParam.getMaghsadId() + " " + page_size);
        recTedadRoozhaHame = (RecyclerView) rootView.findViewById(R.id.recTedadRoozhaHame);
        recTedadRoozhaHame.setHasFixedSize(true);
        // One-span horizontal staggered grid, giving a single scrolling row for the city strip.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recTedadRoozhaHame.setLayoutManager(gridLayoutManager);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.recTedadRoozha);
        recyclerView.setHasFixedSize(true);

        // The same single-row horizontal layout, used for the day strip.
        StaggeredGridLayoutManager lastFirstVisible = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lastFirstVisible);

        rootCall = apiService
                .getPackageDetails(getTripPackageParam.getPackageId(), getTripPackageParam.getLangId());
        rootCall.enqueue(new Callback<Tp_ModelMainRoot>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Tp_ModelMainRoot> call, Response<Tp_ModelMainRoot> response) {
                final Tp_ModelMainRoot mainRoot = response.body();

                if (response.isSuccessful() && mainRoot != null) {
                    final Tp_ModelMain main = mainRoot.getData();

                    if (main != null) {

                        daysAndCities = main.getDaysAndCities();

                        // Sorts the days in place in ascending order of getDayNumber's compareTo;
                        // for example, day numbers 3, 1, 2 become 1, 2, 3. Adapter positions refer
                        // to this sorted order.
                        Collections.sort(daysAndCities, new Comparator<Tp_ModelRoozAndShahrah>() {

                            @Override
                            public int compare(Tp_ModelRoozAndShahrah o1, Tp_ModelRoozAndShahrah o2) {
                                return o1.getDayNumber().compareTo(o2.getDayNumber());
                            }
                        });


                        // On a day click, shows the title, hides the hint and turns each
                        // destination city of that day into its own Tp_ModelRoozAndShahrah holding
                        // a one-city list with that city's title and id. Example: a day with 3
                        // cities yields 3 single-city entries.
                        daysAdapter = new DayListAdapter(getActivity(), daysAndCities, new DayListAdapter.DayClickListener() {
                            @Override
                            public void onDayClick(int position) {
                                title.setVisibility(View.VISIBLE);
                                hint.setVisibility(View.GONE);
                                shaharha = new ArrayList<>();
                                for (int i = 0; i < main.getDaysAndCities().get(position).getDestinationCities().size(); i++) {


                                    Tp_ModelRoozAndShahrah modelRoozAndShahrah = new Tp_ModelRoozAndShahrah();
                                    List<Tp_ModelSharMaghsad> shahr = new ArrayList<>();

                                    Tp_ModelSharMaghsad sharMaghsad = new Tp_ModelSharMaghsad();
                                    sharMaghsad.setTitle(daysAndCities.get(position).getDestinationCities().get(i).getTitle());
                                    sharMaghsad.setId(daysAndCities.get(position).getDestinationCities().get(i).getId());
                                    shahr.add(sharMaghsad);

                                    modelRoozAndShahrah.setDestinationCities(shahr);
                                    shaharha.add(modelRoozAndShahrah);

                                }


                                // The "all" button appears only when the day has more than one
                                // city; for example, 3 cities shows it and 1 city hides it.
                                if (daysAndCities.get(position).getDestinationCities().size() > 1) {
                                    buttonHame.setVisibility(View.VISIBLE);
                                } else {
                                    buttonHame.setVisibility(View.GONE);
                                }
                                // The lambda's position shadows the day position and is not passed
                                // on; loadTripList filters by the destination id that
                                // PackageIdProvider holds, not by the clicked entry.
                                citiesAdapter = new CityListAdapter(getActivity(), shaharha, new CityListAdapter.CityClickListener() {
                                    @Override
                                    public void onCityClick(int position) {
                                        loadTripList();


                                    }
                                });


                                recTedadRoozhaHame.setAdapter(citiesAdapter);
                            }
                        });
                        recyclerView.setAdapter(daysAdapter);

                    }
                } else {
                    // A non-2xx response or a null data object leaves the day strip empty; a toast
                    // appears only when a body with a message exists.
                    if (mainRoot != null) {
                        Toast.makeText(getActivity(), mainRoot.getMessage() + "error", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<Tp_ModelMainRoot> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Retries the initial place load with the provider's current values and puts the spinner
        // back until the callback hides it again.
        trytry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadTrips(
                        getTripPackageParam.getPackageId(),
                        getTripPackageParam.getRooz(),
                        getTripPackageParam.getLangId(),
                        page,
                        getTripPackageParam.getMaghsadId(),
                        page_size
                );
                trytry.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        getTripPackageParam = new PackageIdProvider(getActivity());

        // Loads places for the whole day without a destination filter, showing progressBar2 while
        // the request runs. On success it builds a new adapter around the result, replacing any
        // filtered list.
        buttonHame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar2.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    getTripPackageParam = new PackageIdProvider(getActivity());
                }
                tripCall = apiService
                        .getPackageCityPlaces(
                                getTripPackageParam.getPackageId(),
                                getTripPackageParam.getRooz(),
                                getTripPackageParam.getLangId(),
                                page,
                                page_size
                        );
                tripCall.enqueue(new Callback<Tp_Model1>() {
                    @Override
                    public void onResponse(Call<Tp_Model1> call, Response<Tp_Model1> response) {
                        if (response.isSuccessful()) {


                            if (response.body() != null) {

                                tripItems = new ArrayList<>();
                                tripItems = response.body().getData().getData();
                                // Logs the city of each returned place.
                                for (int i = 0; i < tripItems.size(); i++) {
                                    Log.d("kk", tripItems.get(i).getCity());
                                }

                                tripAdapter = new PlaceListAdapter(getActivity(), tripItems);
                                recList.setAdapter(tripAdapter);

                                progressBar2.setVisibility(View.GONE);
                            }

                        } else {
                            progressBar2.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Tp_Model1> call, Throwable t) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), t.getMessage() + "error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tripCall != null) {
            tripCall.cancel();
        }

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

        apiService = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                Log.d("perrmision", "perrmisionOk");
            }
        }
    }


}
