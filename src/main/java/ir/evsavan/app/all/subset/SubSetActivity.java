/*
 * Screen that shows the signed-in user's referral summary, a two-column grid of their subset
 * members, and a way to share an invite code. onCreate sends two Retrofit requests: the summary
 * call fills the header texts and reveals the main layout, and the first list call fills the grid
 * and records totalCount. Later searches send list requests sized by that totalCount. Each search
 * edit replaces listCall, and search responses that do not belong to the current listCall are
 * dropped. onDestroy cancels the summary call and the current list call. The failure toast for the
 * summary call is skipped when that call was cancelled.
 */
package ir.evsavan.app.all.subset;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.InviteEvent;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.subset.SubSetModels.SubSetFildHaModel1;
import ir.evsavan.app.all.subset.SubSetModels.SubSetMainModel;
import ir.evsavan.app.all.subset.SubSetModels.SubSetRecyclerViewModel;
import ir.evsavan.app.all.subset.SubSetModels.SubSetSubMainModel;
import ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils;
import ir.evsavan.app.all.travel.Tp_UtilLib.Tp_CustomToolbar;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseActivity;
import ir.evsavan.app.main.MAct;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.app.U.V.txtV.TxtVP;
import ir.evsavan.gdialoglib.DialogClickListener;
import ir.evsavan.gdialoglib.GDialog.DialogBuilder;

import java.util.List;

public class SubSetActivity extends BaseActivity {
    private Tp_CustomToolbar toolbar;
    private int themeColor;
    private ProgressBar loadingBar;
    private ProgressBar mainProgressBar;
    private ApiService adsApiService;

    /**
     * Kept in fields so that onDestroy can cancel them.
     */
    private Call<SubSetMainModel> mainCall;
    /**
     * Always holds the most recently sent list request; search callbacks compare against it to
     * discard stale replies.
     */
    private Call<SubSetFildHaModel1> listCall;
    /**
     * Body of whichever list response was processed last; it may be null when a response had no
     * body.
     */
    private SubSetFildHaModel1 listResponse;

    private TextView titleText, codeText, statusText, adsViewedText,
            subsetViewsText, revenueText;
    private EditText searchEdit;

    private List<SubSetRecyclerViewModel> subsetItems;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private SubSetAdapter subsetAdapter;

    /**
     * The first list request uses page 1 with pageSize; totalCount is filled from that response
     * and then used as the page size for search and cleared-search requests, and it stays 0 until
     * that first response arrives.
     */
    private int page = 1, pageSize = 10000, prefetchCount = 8, totalCount, offset = 0;
    private boolean canLoadMore = true;

    private RelativeLayout mainLayout;


    /**
     * Shows an invite prompt with the dialog library. If building or showing it throws, the catch
     * builds an AlertDialog from dialog_custom with the same title, text and buttons. In both
     * versions the positive button calls shareInvite.
     */
    private void showShareDialog() {
        try {
            new DialogBuilder(SubSetActivity.this)
                    .setTitle(getString(R.string.send_code_friend_title))
                    .setMessage(getString(R.string.send_code_friend_des))
                    .setNegativeText(getString(R.string.dialog_undo_btn))
                    .setAccentColor("#FF4081")
                    .setPositiveText(getString(R.string.send))
                    .setBackgroundColor(themeColor)
                    .setIcon(R.drawable.travel_g)
                    .setCancelable(true)
                    .onPositiveClicked(new DialogClickListener() {
                        @Override
                        public void onClick() {
                            shareInvite();
                        }
                    })
                    .onNegativeClicked(new DialogClickListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .show();
        } catch (Exception e) {
            // fall back to a plain AlertDialog with the same content
            final Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
            TxtVP title = (TxtVP) view.findViewById(R.id.title);
            TxtVP des = (TxtVP) view.findViewById(R.id.des);
            title.setText(getString(R.string.send_code_friend_title));
            des.setText(getString(R.string.send_code_friend_des));
            Button yes = (Button) view.findViewById(R.id.yes);
            Button no = (Button) view.findViewById(R.id.no);
            yes.setText(getString(R.string.send));
            no.setText(getString(R.string.dialog_undo_btn));
            yes.setTypeface(typeface);
            no.setTypeface(typeface);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            // A touch outside the dialog does not close it; the buttons close it, and yes shares
            // before dismissing.
            dialog.setCanceledOnTouchOutside(false);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareInvite();
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * The stored token serves as the user's invite code, both in the share text and in the Answers
     * invite event. The two actions sit in separate try blocks, so a failure to open the share
     * chooser still lets the event be logged, and neither failure reaches the caller.
     */
    private void shareInvite() {
        UserPreferences userPrefs = new UserPreferences(SubSetActivity.this);
        String userCode = userPrefs.getToken();
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            String link = "https://myket.ir/app/ir.evsavan.app";
            // the direct download link is left out of the bazaar store build
            String bazaarInfo = "myket".equals("bazaar") ? "" : getString(R.string.send_code_friend_share_, "https://download.example/app.apk");
            // Format arguments, in order: first name, last name, store link, the optional download
            // text, and the invite code.
            String text = getString(R.string.send_code_friend_share, userPrefs.getNameFamily(), userPrefs.getLastname(),
                    link, bazaarInfo, userCode);

            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.send_to)));
            overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
        } catch (Exception ignored) {
        }
        try {
            Answers.getInstance().logInvite(new InviteEvent()
                    .putMethod(userCode));
        } catch (Exception e) {
        }
    }

    /**
     * Returns to the main screen and asks it for the advertisement list by key. NEW_TASK together
     * with CLEAR_TASK clears the existing task, so the main screen starts as the only activity in
     * the new task. This activity finishes itself before starting it.
     */
    private void openMainAdsList() {
        Intent intent = new Intent(SubSetActivity.this, MAct.class);
        intent.putExtra("MAIN_TYPE_KEY", "TYPE_ADVERTISEMENTS_REGISTERER_SING_CONTRACTS_LIST");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity; the main list is then started, so back leads there rather
        // than to whatever screen was below.
        openMainAdsList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_set_activity);

        // The theme colour saved in preferences, falling back to color1, tints the toolbar, the
        // status and navigation bars, and the dialog background.
        themeColor = PrefsHelper.getInstance(SubSetActivity.this).getInt("THEME_COLOR", ContextCompat.getColor(SubSetActivity.this, R.color.color1));

        toolbar = (Tp_CustomToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setStatusAndNavBarColor(themeColor);
        keepScreenOn();
        toolbar.setBackgroundColor(themeColor);
        loadingBar = (ProgressBar) findViewById(R.id.pd);
        mainProgressBar = (ProgressBar) findViewById(R.id.pdMain);
        mainLayout = (RelativeLayout) findViewById(R.id.rMain);

        toolbar.setTitle(getString(R.string.activity_subset_title));
        toolbar.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getWindow() != null) {
            // Keeps the keyboard hidden on entry even though the screen has a search box.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        adsApiService = new ApiClient(SubSetActivity.this).getApiService();

        titleText = (TextView) findViewById(R.id.sSet_tvTitle);
        codeText = (TextView) findViewById(R.id.sSet_tvCodeUser);
        statusText = (TextView) findViewById(R.id.sSet_tvKholaseVaziat);
        adsViewedText = (TextView) findViewById(R.id.sSet_tvNumberAdsViewed);
        subsetViewsText = (TextView) findViewById(R.id.sSet_tvSubSetViews);
        revenueText = (TextView) findViewById(R.id.sSet_tvTotalAdRevenue);
        searchEdit = (EditText) findViewById(R.id.edt_search_sSet);

        titleText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        codeText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        statusText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        adsViewedText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        subsetViewsText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        revenueText.setTypeface(FontUtils.loadFont(SubSetActivity.this));
        searchEdit.setTypeface(FontUtils.loadFont(SubSetActivity.this));

        recyclerView = (RecyclerView) findViewById(R.id.sSet_reylrview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Two items per row.
        gridLayoutManager = new GridLayoutManager(SubSetActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_no_sub_set);
        // The empty-state layout also works as an invite button, opening the same share prompt as
        // the menu item.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        // Summary request. Only a successful response with a body shows mainLayout and hides the
        // main progress bar; on failure the progress bar stays on screen.
        mainCall = adsApiService.getUserPrizeInfoSubset();
        mainCall.enqueue(new Callback<SubSetMainModel>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<SubSetMainModel> call, Response<SubSetMainModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            mainLayout.setVisibility(View.VISIBLE);
                            mainProgressBar.setVisibility(View.GONE);

                            SubSetSubMainModel item = response.body().getData();
                            titleText.setText(item.getFirstName() + " " + item.getLastName());
                            codeText.setText(getString(R.string.user_code,
                                    (item.getUseCode() == null ? new UserPreferences(SubSetActivity.this).getToken()
                                            : item.getUseCode())));
                            statusText.setText(getString(R.string.total_income_from_subset, item.getUserIncomeFromSubsets()));
                            adsViewedText.setText(getString(R.string.count_ads_viewed, item.getPrizeCount()));
                            subsetViewsText.setText(getString(R.string.subset_ads_viewed, item.getUserPrizeCountFromSubsets()));
                            revenueText.setText(getString(R.string.total_income_advertising, item.getIncome()));
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SubSetMainModel> call, Throwable t) {
                // A call cancelled in onDestroy also ends up here; the isCanceled check stops the
                // toast from appearing for it.
                if (!call.isCanceled()) {
                    Toast.makeText(SubSetActivity.this, "" + getString(R.string.subSetNoCtn), Toast.LENGTH_SHORT).show();
                    if (t.getMessage() != null) {
                        Log.d("SubSet_mylog", t.getMessage());
                    }
                }

            }
        });
        // Initial full list, page 1 with pageSize items, whose response also provides the count
        // used by later searches.
        listCall = adsApiService.getUserSubsetPage(page,
                pageSize);
        listCall.enqueue(new Callback<SubSetFildHaModel1>() {
            @Override
            public void onResponse(Call<SubSetFildHaModel1> call, Response<SubSetFildHaModel1> response) {
                if (response.isSuccessful()) {
                    listResponse = response.body();
                    if (response.body() != null && listResponse != null) {
                        // The body's data wraps both the item list and the total count.
                        subsetItems = listResponse.getData().getData();
                        totalCount = listResponse.getData().getCount();

                        subsetAdapter = new SubSetAdapter(subsetItems, SubSetActivity.this);
                        recyclerView.setAdapter(subsetAdapter);

                        // The invite layout is shown only when the list comes back empty.
                        linearLayout.setVisibility(subsetItems.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubSetFildHaModel1> call, Throwable t) {
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. Non-empty text sends a search from page 1, sized by
                // totalCount; empty text reloads the unfiltered list with that same size. Either
                // way, the new request replaces listCall.
                if (!TextUtils.isEmpty(searchEdit.getText())) {
                    listCall = adsApiService.getUserSubset(1, totalCount,
                            editable.toString());
                    listCall.enqueue(new Callback<SubSetFildHaModel1>() {
                        @Override
                        public void onResponse(Call<SubSetFildHaModel1> call, Response<SubSetFildHaModel1> response) {
                            // Earlier requests are not cancelled, so replies can arrive out of
                            // order. Example: typing "ab" sends requests for "a" and then "ab"; if
                            // the "a" reply comes last, its call is no longer listCall and it is
                            // ignored.
                            if (call != listCall) {
                                return;
                            }
                            listResponse = response.body();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    try {
                                        if (listResponse != null) {
                                            subsetItems = listResponse.getData().getData();
                                            // A new adapter is built and attached for each
                                            // accepted reply, replacing the grid's contents.
                                            subsetAdapter = new SubSetAdapter(subsetItems, SubSetActivity.this);
                                            recyclerView.setAdapter(subsetAdapter);
                                            subsetAdapter.notifyDataSetChanged();
                                        }
                                    } catch (NullPointerException ignored) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SubSetFildHaModel1> call, Throwable t) {
                        }
                    });
                } else {
                    listCall = adsApiService.getUserSubsetPage(1,
                            totalCount);
                    listCall.enqueue(new Callback<SubSetFildHaModel1>() {
                        @Override
                        public void onResponse(Call<SubSetFildHaModel1> call, Response<SubSetFildHaModel1> response) {
                            // The same stale-reply check as in the search branch, so that an older
                            // search reply cannot overwrite the reloaded full list.
                            if (call != listCall) {
                                return;
                            }
                            listResponse = response.body();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    try {
                                        if (listResponse != null) {
                                            subsetItems = listResponse.getData().getData();
                                            subsetAdapter = new SubSetAdapter(subsetItems, SubSetActivity.this);
                                            recyclerView.setAdapter(subsetAdapter);
                                            subsetAdapter.notifyDataSetChanged();
                                        }
                                    } catch (NullPointerException ignored) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SubSetFildHaModel1> call, Throwable t) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_set_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the current listCall is cancelled; earlier search calls it replaced are no longer
        // referenced here.
        if (mainCall != null || listCall != null) {
            if (mainCall != null) {
                mainCall.cancel();
            }
            if (listCall != null) {
                listCall.cancel();
            }
        }
        adsApiService = null;
        try {
            Runtime.getRuntime().gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The share item opens the same invite prompt as the empty-state layout. The home arrow
        // goes to the main list and then falls through to super's handling.
        if (id == R.id.action_share) {
            showShareDialog();
            return true;
        } else if (id == android.R.id.home) {
            openMainAdsList();
        }

        return super.onOptionsItemSelected(item);
    }
}
