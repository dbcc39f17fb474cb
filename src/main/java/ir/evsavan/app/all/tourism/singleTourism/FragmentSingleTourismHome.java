/*
 * Loads one tab of a place or ad page, choosing what to load from this tab's index in the tab
 * titles. Index 0 fetches the place, or the ad when the main type is "ads". Index 1, for items
 * with rooms or reservations, fetches rooms for the chosen dates or shows the clinic calendar, and
 * other tabs fetch comments. Each answer fills a model from emptyModel, which show serializes and
 * gives to a single adapter: it is created on the first show and reloaded after that. Every
 * request is recorded in calls so that onDestroyView can cancel whatever is still pending.
 */
package ir.evsavan.app.all.tourism.singleTourism;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements.AddPrizeAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.addPrizeAdvertisements.PrizeAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.findAdvertisements.DataFindAdvertisements;
import ir.evsavan.app.Models.newModels.advertisements.findAdvertisements.FindAdvertisements;
import ir.evsavan.app.Models.newModels.comments.addComments.AddComments;
import ir.evsavan.app.Models.newModels.comments.addReplayComments.AddReplayComments;
import ir.evsavan.app.Models.newModels.comments.getComments.GetPlaceComments;
import ir.evsavan.app.Models.newModels.comments.likeComment.LikeComment;
import ir.evsavan.app.Models.newModels.rooms.GetAllRooms;
import ir.evsavan.app.Models.newModels.rooms.Rooms;
import ir.evsavan.app.Models.newModels.rooms.SearchForReserve;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.DataTourismPlacesFind;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.TourismPlacesFindData;
import ir.evsavan.app.Models.old.SingleHeaderProfileModel;
import ir.evsavan.app.Models.old.SliderItemModel;
import ir.evsavan.app.R;
import ir.evsavan.app.Utils.DateUtils;
import ir.evsavan.app.Utils.PersianDate;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.evsavan.app.all.tourism.singleTourism.adapter.SingleMainRecyclerViewDataAdapter;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnCancelListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnCompleteListener2;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnDataChangedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnDateRangeSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnFinishListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnItemSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnPositionSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnRangeChangedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnReloadListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnSimilarLoadedListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnStringSelectListener;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.listener.OnTitleSelectedListener;
import ir.evsavan.app.all.tourism.singleTourism.model.AddressModel;
import ir.evsavan.app.all.tourism.singleTourism.model.CalendarClinicModel;
import ir.evsavan.app.all.tourism.singleTourism.model.InfoEntitySingleTourismHome;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceArrayModel;
import ir.evsavan.app.all.tourism.singleTourism.model.PriceModel;
import ir.evsavan.app.all.tourism.singleTourism.model.SingleMainAllDataModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopCardViewModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopMenuModel;
import ir.evsavan.app.all.tourism.singleTourism.model.TopTabModel;
import ir.evsavan.app.api.ApiClient;
import ir.evsavan.app.api.ApiService;
import ir.evsavan.app.main.BaseFragment;
import ir.evsavan.app.preferences.UserPreferences;
import ir.evsavan.datrangepick.CalendarDate;
import ir.evsavan.hxaudio.player.MusicPlayer;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of the place page. The tab order follows NewSingleActivity: the first tab shows the
 * details, a place with rooms or a reservation has a second tab for its rooms or clinic calendar,
 * and the last tab shows the comments. The sections go to SingleMainRecyclerViewDataAdapter as the
 * JSON form of a SingleMainAllDataModel, and the adapter's listeners send likes, bookmarks and
 * comments to the server.
 */
public class FragmentSingleTourismHome extends BaseFragment implements OnTitleSelectedListener, OnItemSelectedListener,
        OnPositionSelectedListener, OnRangeChangedListener, OnReloadListener, OnDataChangedListener, OnCancelListener,
        OnCompleteListener2, OnSimilarLoadedListener, OnFinishListener, OnStringSelectListener, OnDateRangeSelectedListener {

    /**
     * The hosting activity builds its header and tabs when the first tab has loaded.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the gallery images and a header made of the first image, the title and the
         * city, once the details tab has its data.
         */
        void setSliderAndHeader(ArrayList<SliderItemModel> allDataSlider, SingleHeaderProfileModel profileHeaderModel);
    }

    /**
     * Base for image names that are not already absolute; addGallery puts a folder such as
     * "Places/" between this base and the name.
     */
    private static final String FILES_URL = "http://api.tourapp.example/FileManager/";

    @BindView(R.id.loading)
    FrameLayout mLoading;
    @BindView(R.id.rv_single_tourism_home)
    RecyclerView mainRView;
    @BindView(R.id.layout_no_room)
    LinearLayout layoutNoRoom;
    @BindView(R.id.btn_load_again)
    Button btnLoadAgain;

    /**
     * Read from the arguments. When it is null, loadData does nothing and the title is empty.
     */
    private InfoEntitySingleTourismHome info;
    private ApiService api;
    private UserPreferences settings;
    private SingleMainRecyclerViewDataAdapter adapter;
    private TourismPlacesFindData placeData;
    private DataFindAdvertisements adData;
    /**
     * Persian dates written as year/month/day. They start as today and tomorrow and are replaced
     * by a picked range; both roomSearch and the adapter use them.
     */
    private String checkin;
    private String checkout;
    /**
     * The day count given to the adapter. It starts at 1 to match the default range of one day,
     * and a picked range recomputes it.
     */
    private int dayCount = 1;
    /**
     * Every request made through enqueue is added here and stays until onDestroyView cancels the
     * pending ones and clears the list.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    public static FragmentSingleTourismHome newInstance(InfoEntitySingleTourismHome info) {
        Bundle arguments = new Bundle();
        // Sent as a parcelable argument under the same key that readArguments reads back, so the
        // entity survives when the fragment is recreated.
        arguments.putParcelable("ARG_INFO_ENTITY", info);
        FragmentSingleTourismHome fragment = new FragmentSingleTourismHome();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        info = arguments.getParcelable("ARG_INFO_ENTITY");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every request method uses api and settings, so they are set here, before any data is
        // loaded.
        api = new ApiClient(getActivity()).getApiService();
        settings = new UserPreferences(getActivity());
        // Rooms are first searched from today to tomorrow, in the Persian form the adapter shows.
        Calendar day = Calendar.getInstance();
        checkin = persianDate(day);
        // Calendar rolls the day over month and year ends, so the last day of a month becomes the
        // first day of the next before conversion.
        day.add(Calendar.DAY_OF_MONTH, 1);
        checkout = persianDate(day);
        return inflater.inflate(R.layout.fragment_single_tourism_home, container, false);
    }

    @Override
    protected void loadTitle(String prefix) {
        title = info != null ? info.getTitle() : "";
    }

    @Override
    protected void loadData() {
        // Without an info entity there is no tab index or item id to work with.
        if (info == null) return;
        mainRView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Retry runs loadData again, which hides the button and the no-room layout, shows the
        // loader and repeats the same branch.
        btnLoadAgain.setOnClickListener(v -> loadData());
        btnLoadAgain.setVisibility(View.GONE);
        layoutNoRoom.setVisibility(View.GONE);
        showLoading(true);
        if (isDetailsPage()) {
            if (isAds()) requestAd();
            else requestPlace();
        } else if (isReservePage()) {
            // A reserve tab with rooms searches rooms; one with only reservations shows the clinic
            // calendar without a request.
            if (info.getHasRoom()) requestRooms();
            else {
                // The clinic calendar row takes its times from the app's assets.
                SingleMainAllDataModel model = emptyModel();
                // One blank calendar entry is enough to make the calendar section count as filled.
                model.getDataCalendar().add(new CalendarClinicModel());
                show(model);
            }
        } else requestComments();
    }

    /**
     * Finds this tab's title in the tab list. A missing list, or a title not in it (index -1),
     * counts as the first tab, so it loads details. For tabs A, B and C with title C, this returns
     * 2, which loads comments.
     */
    private int page() {
        ArrayList<String> tabs = info.getTabsValues();
        return tabs == null ? 0 : Math.max(0, tabs.indexOf(info.getTitle()));
    }

    private boolean isDetailsPage() {
        return page() == 0;
    }

    private boolean isReservePage() {
        // Index 1 is the reserve tab only for items with rooms or reservations; for other items
        // the second tab falls through to comments.
        return page() == 1 && (info.getHasRoom() || info.getHasReserv());
    }

    private boolean isAds() {
        return "ads".equals(info.getMainType());
    }

    private int itemId() {
        // The place id arrives as text; an id that is not a number throws NumberFormatException
        // here.
        return Integer.parseInt(info.getPlaceId());
    }

    private void showLoading(boolean loading) {
        // Tolerates an unbound loading view.
        if (mLoading != null) mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The retry button shows only while the tab has nothing to show yet.
     */
    private void showFailure(String message) {
        showLoading(false);
        // A null adapter means nothing has been shown yet, so retry is offered only then; a failed
        // later request leaves the shown data in place.
        if (btnLoadAgain != null && adapter == null) btnLoadAgain.setVisibility(View.VISIBLE);
        showCookieBar(false, getString(R.string._try_again_), message, "e");
    }

    private String persianDate(Calendar day) {
        PersianDate date = new PersianDate();
        // Calendar months count from zero, so one is added before the date is converted.
        date.setGregorianDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        // The English locale keeps the digits ASCII on any device, and the widths pad month and
        // day, so year 1402, month 1, day 5 becomes "1402/01/05".
        return String.format(Locale.ENGLISH, "%d/%02d/%02d", date.getPersianYear(), date.getPersianMonth(), date.getPersianDay());
    }

    /**
     * Every section list is present and empty, and the top menu has id 0, so the adapter counts
     * only the sections that are filled afterwards.
     */
    private SingleMainAllDataModel emptyModel() {
        // The arguments are positional and must follow the order of the model's constructor.
        SingleMainAllDataModel model = new SingleMainAllDataModel(new ArrayList<String>(), new TopMenuModel(), new ArrayList<Rooms>(),
                new ArrayList<PriceArrayModel>(), new ArrayList<TopTabModel>(), new ArrayList<TopCardViewModel>(), new ArrayList<Facilities>(),
                new ArrayList<Rooms>(), new ArrayList<CalendarClinicModel>(), new ArrayList<AddressModel>(), new ArrayList<String>(),
                new ArrayList<SimilarList>(), new ArrayList<PriceArrayModel>(), null, new ArrayList<SliderItemModel>());
        // The id and the two types come from the info entity, so every model built here names the
        // same item and kind.
        model.setId(info.getPlaceId());
        model.setMainType(info.getMainType());
        model.setSubType(info.getSubType());
        return model;
    }

    private void show(SingleMainAllDataModel model) {
        showLoading(false);
        // An answer that arrives after the fragment has left its activity still hides the loader,
        // but it is otherwise dropped.
        if (getActivity() == null) return;
        // The adapter receives the whole model as JSON, so each show replaces all of its sections
        // at once.
        String json = new Gson().toJson(model);
        if (adapter == null) {
            // The first show creates the adapter and registers this fragment for every callback;
            // later shows use reloadData, so the listeners and the RecyclerView stay attached.
            adapter = new SingleMainRecyclerViewDataAdapter(getActivity(), getLanguage(), info.getInActivityStatus(), 1, info.getMainType(),
                    info.getSubType(), info.getTitle(), json, "", placeData, adData, dayCount, checkin, checkout, "");
            adapter.setCommentAddListener(this);
            adapter.setReplyListener(this);
            adapter.setDeleteListener(this);
            adapter.setLikeActionListener(this);
            adapter.setLikeAddedListener(this);
            adapter.setLikeRemovedListener(this);
            adapter.setBookmarkAddListener(this);
            adapter.setBookmarkRemoveListener(this);
            adapter.setSimilarListener(this);
            adapter.setTimerListener(this);
            adapter.setAdsListener(this);
            adapter.setDateRangeListener(this);
            mainRView.setAdapter(adapter);
        } else {
            adapter.reloadData(info.getInActivityStatus(), 1, info.getMainType(), info.getSubType(), info.getTitle(), json, "",
                    placeData, adData, dayCount, checkin, checkout, "");
        }
    }

    private <T> void enqueue(Call<T> call, Callback<T> callback) {
        // The call is recorded before it is sent, so it can still be cancelled while it waits.
        calls.add(call);
        call.enqueue(callback);
    }

    /**
     * Runs onSuccess with the body of a successful answer; anything else shows the failure.
     */
    private <T> void request(Call<T> call, final ResultHandler<T> onSuccess) {
        enqueue(call, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A successful status with an empty body is treated as a failure and shows the
                // response's message.
                if (response.isSuccessful() && response.body() != null) onSuccess.handle(response.body());
                else showFailure(response.message());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Calls cancelled by onDestroyView also end here, and this check keeps them from
                // showing an error.
                if (!call.isCanceled()) showFailure(String.valueOf(t.getMessage()));
            }
        });
    }

    private interface ResultHandler<T> {
        void handle(T body);
    }

    private void requestPlace() {
        request(api.tourismPlacesFind(info.getPlaceId(), settings.getLangId()), new ResultHandler<DataTourismPlacesFind>() {
            @Override
            public void handle(DataTourismPlacesFind body) {
                // When the answer has no details, the server's message is shown instead.
                if (body.data == null || body.data.details == null) {
                    showFailure(body.message);
                    return;
                }
                placeData = body.data.details;
                SingleMainAllDataModel model = emptyModel();
                // The rate is passed as a truncated int here and set exactly below, so 4.6 gives 4
                // in the constructor and 4.6 through setRate.
                TopMenuModel menu = new TopMenuModel(placeData.hasLike, placeData.likeCount, placeData.viewCount, placeData.hasMemorise, (int) placeData.rate);
                menu.setId(placeData.id);
                menu.setRate(placeData.rate);
                model.setDataTopMenu(menu);
                model.getDataTopCard().add(new TopCardViewModel(placeData.title, placeData.description));
                if (placeData.facilities != null) model.getDataFacilities().addAll(placeData.facilities);
                addGallery(model, placeData.images, "Places/", placeData.title);
                model.getDataBtns().add(placeData.title);
                if (body.data.similar != null) model.getDataSimilar().addAll(body.data.similar);
                model.getDataAddress().add(new AddressModel(placeData.latitude, placeData.longitude, placeData.address,
                        phones(placeData.phone), placeData.website, "", ""));
                // The details are shown before any prices arrive. requestPrices then adds to this
                // same model and shows it again, so the page fills in two steps.
                show(model);
                setHeader(model.getDataGallery(), placeData.title, placeData.city);
                // Only places marked with a price ask for rooms to build the price section.
                if (placeData.hasPrice) requestPrices(model);
            }
        });
    }

    /**
     * The price section: the place's rooms grouped by type (a room's capacity gives its type),
     * each price of a type named by the number of its rooms at that price.
     */
    private void requestPrices(final SingleMainAllDataModel model) {
        request(roomSearch(), new ResultHandler<GetAllRooms>() {
            @Override
            public void handle(GetAllRooms body) {
                String[] types = getResources().getStringArray(R.array.item_type_room_value);
                Map<String, PriceArrayModel> groups = new LinkedHashMap<>();
                // Without rooms, the details shown earlier stay as they are and no price section
                // is added.
                if (body.data == null || body.data.data == null) return;
                for (Rooms room : body.data.data) {
                    // The capacity id counts from 1 into the room type names, so id 1 takes the
                    // first name.
                    String type = types[room.roomCapacityId - 1];
                    // LinkedHashMap keeps the types in the order their first room arrives, which
                    // is also the order of the sections.
                    if (!groups.containsKey(type)) groups.put(type, new PriceArrayModel(String.valueOf(room.roomCapacityId), type, new ArrayList<PriceModel>()));
                    PriceModel entry = null;
                    // Looks for an entry with the same price in this type. Each price gets only
                    // one entry, so at most one matches.
                    for (PriceModel price : groups.get(type).getPriceArray()) if (price.getPrice() == room.price) entry = price;
                    if (entry == null) {
                        entry = new PriceModel();
                        // The name doubles as a counter kept as text. A new entry starts at "0"
                        // and each room at that price adds one, so three rooms at the same price
                        // in one type end as "3". The offer percent of the first room at that
                        // price is the one kept.
                        entry.setName("0");
                        entry.setPrice(room.price);
                        entry.setRate(room.offerPercent);
                        groups.get(type).getPriceArray().add(entry);
                    }
                    entry.setName(String.valueOf(Integer.parseInt(entry.getName()) + 1));
                }
                model.getDataPrice().addAll(groups.values());
                show(model);
            }
        });
    }

    private void requestAd() {
        request(api.advertisementsFind(info.getPlaceId(), settings.getLangId()), new ResultHandler<FindAdvertisements>() {
            @Override
            public void handle(FindAdvertisements body) {
                if (body.data == null) {
                    showFailure(body.message);
                    return;
                }
                adData = body.data;
                SingleMainAllDataModel model = emptyModel();
                // The video section is filled only when the ad has a file URL.
                if (adData.advFileUrl != null && !adData.advFileUrl.isEmpty()) model.getDataAdsVideo().add(adData.advFileUrl);
                // Ads carry no bookmark state here, so the bookmark flag is always false.
                TopMenuModel menu = new TopMenuModel(adData.hasLike, adData.likeCount, adData.viewCount, false, (int) adData.rate);
                menu.setId(adData.id);
                menu.setRate(adData.rate);
                model.setDataTopMenu(menu);
                model.getDataTopCard().add(new TopCardViewModel(adData.title, adData.description));
                addGallery(model, adData.images, "SignContracts/", adData.title);
                model.getDataBtns().add(adData.title);
                model.getDataAddress().add(new AddressModel(adData.latitude, adData.longitude, adData.address,
                        phones(adData.phoneNumbers), adData.website, adData.instagram, adData.telegram));
                show(model);
                setHeader(model.getDataGallery(), adData.title, adData.city);
            }
        });
    }

    private void addGallery(SingleMainAllDataModel model, List<String> images, String folder, String itemTitle) {
        if (images == null) return;
        for (String image : images) {
            SliderItemModel item = new SliderItemModel();
            // A name such as "a.jpg" with folder "Places/" becomes the files base plus
            // "Places/a.jpg"; names that already start with "http" are kept as they are.
            item.setImage(image.startsWith("http") ? image : FILES_URL + folder + image);
            item.setTitle(itemTitle);
            item.setUrl("");
            model.getDataGallery().add(item);
        }
    }

    private ArrayList<String> phones(String numbers) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty gives an empty list. The numbers are split on commas without trimming, so
        // "1, 2" gives "1" and " 2".
        if (numbers != null && !numbers.isEmpty()) list.addAll(Arrays.asList(numbers.split(",")));
        return list;
    }

    /**
     * Only the first tab sets up the activity's header, once its item is known.
     */
    private void setHeader(ArrayList<SliderItemModel> images, String itemTitle, String city) {
        // Hosts that do not implement the listener get no header.
        if (!(getActivity() instanceof OnFragmentInteractionListener)) return;
        SingleHeaderProfileModel header = new SingleHeaderProfileModel();
        // The header uses the first gallery image, or none when the gallery is empty.
        header.image = images.isEmpty() ? null : images.get(0).getImage();
        header.title = itemTitle;
        header.des = city;
        ((OnFragmentInteractionListener) getActivity()).setSliderAndHeader(new ArrayList<>(images), header);
    }

    private Call<GetAllRooms> roomSearch() {
        // The search covers this item over the current check-in and check-out dates, which a
        // picked range changes.
        SearchForReserve search = new SearchForReserve();
        search.placeId = itemId();
        search.start = checkin;
        search.end = checkout;
        return api.roomSearch(settings.getLangId(), 1, search, 100);
    }

    private void requestRooms() {
        request(roomSearch(), new ResultHandler<GetAllRooms>() {
            @Override
            public void handle(GetAllRooms body) {
                SingleMainAllDataModel model = emptyModel();
                // A missing data block leaves the room list empty.
                if (body.data != null && body.data.data != null) model.getDataListTabs().addAll(body.data.data);
                // The no-room layout shows exactly when the search found nothing, and hides again
                // after a later search finds rooms.
                layoutNoRoom.setVisibility(model.getDataListTabs().isEmpty() ? View.VISIBLE : View.GONE);
                show(model);
            }
        });
    }

    private void requestComments() {
        // Ads and places read their comments from separate endpoints, both keyed by the numeric
        // id.
        Call<GetPlaceComments> call = isAds() ? api.getAdvertisementPlaceGetAll(itemId()) : api.getPlaceGetAll(itemId());
        request(call, new ResultHandler<GetPlaceComments>() {
            @Override
            public void handle(GetPlaceComments body) {
                SingleMainAllDataModel model = emptyModel();
                model.setDataComment(body.data);
                show(model);
            }
        });
    }

    /**
     * Sends a change and reloads the comments when it is accepted.
     */
    private <T> void sendComment(Call<T> call) {
        request(call, new ResultHandler<T>() {
            @Override
            public void handle(T body) {
                // After the success bar, the whole comment list is fetched again, so the new or
                // changed comment appears as the server stores it.
                showCookieBar(false, "", getString(R.string.successfully_recorded), "s");
                requestComments();
            }
        });
    }

    /**
     * Likes and bookmarks are toggled on the server by the same request; the row has already
     * changed its own count.
     */
    private <T> void send(Call<T> call) {
        // A success is only logged; a failure still shows the error bar through request.
        request(call, body -> Logger.log("accepted:" + body));
    }

    @Override
    public void onTitleSelected(String text, int satisfaction) {
        // A new top-level comment carries its text and satisfaction, and then the ad id or the
        // place id, depending on the main type.
        AddComments comment = new AddComments();
        comment.text = text;
        comment.satisfaction = satisfaction;
        if (isAds()) {
            comment.advertisementId = itemId();
            sendComment(api.postAdvertisementAddPlaceComments(settings.getLangId(), comment));
        } else {
            comment.placeId = itemId();
            sendComment(api.postAddPlaceComments(settings.getLangId(), comment));
        }
    }

    @Override
    public void onItemSelected(String text, int parentId, int replyId) {
        // A reply names the comment it belongs under and the comment it answers.
        AddReplayComments reply = new AddReplayComments();
        reply.text = text;
        reply.parentId = parentId;
        reply.replyId = replyId;
        if (isAds()) {
            reply.advertisementId = itemId();
            sendComment(api.postAdvertisementAddReplayComments(settings.getLangId(), reply));
        } else {
            reply.placeId = itemId();
            sendComment(api.postAddReplayComments(settings.getLangId(), reply));
        }
    }

    @Override
    public void onPositionSelected(int commentId) {
        // The comment is deleted by its id, sent as text.
        String id = String.valueOf(commentId);
        send(isAds() ? api.deleteAdvertisementComment(settings.getLangId(), id) : api.deleteComment(settings.getLangId(), id));
    }

    @Override
    public void onRangeChanged(int commentId, int status) {
        // The like status comes from the row unchanged.
        LikeComment like = new LikeComment();
        like.commentId = commentId;
        like.status = status;
        send(isAds() ? api.postAdvertisementLikeComment(settings.getLangId(), like) : api.postLikeComment(settings.getLangId(), like));
    }

    @Override
    public void onReload() {
        // This and onDataChanged send the same request, because the server flips the like state
        // either way.
        toggleLike();
    }

    @Override
    public void onDataChanged() {
        toggleLike();
    }

    private void toggleLike() {
        // Ads and places use different like calls, both keyed by the place id as text.
        send(isAds() ? api.getLikeRequest(info.getPlaceId()) : api.postLikePlace(info.getPlaceId()));
    }

    @Override
    public void onCancel() {
        // This and onComplete send the same bookmark request, which the server toggles.
        send(api.postMemorise(info.getPlaceId()));
    }

    @Override
    public void onComplete() {
        send(api.postMemorise(info.getPlaceId()));
    }

    /**
     * Opens the tapped similar place in a new place page, with the tabs of its own kind.
     */
    @Override
    public void onSimilarLoaded(int position, ArrayList<SimilarList> items) {
        // Ignores a tap after the fragment has left its activity, or one whose position is outside
        // the list.
        if (getActivity() == null || position < 0 || position >= items.size()) return;
        SimilarList similar = items.get(position);
        // Starts from a copy of the current intent's extras, so every other key is kept and only
        // the id, the room flag and the tab list are replaced.
        Bundle extras = getActivity().getIntent().getExtras() != null ? new Bundle(getActivity().getIntent().getExtras()) : new Bundle();
        extras.putString("PLACE_ID_KEY", String.valueOf(similar.id));
        extras.putBoolean("HAS_ROOM_KEY", similar.hasRoom);
        extras.putStringArrayList("ARRAY_LIST", new ArrayList<>(Arrays.asList(getResources().getStringArray(
                similar.hasRoom ? R.array.item_tab_single_tourism_hotel : R.array.item_tab_single_des_comm))));
        Intent intent = new Intent(getActivity(), NewSingleActivity.class);
        // The new page starts in a cleared task and this activity is finished, so the place pages
        // do not stack up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * The prize of an ad is asked for once its countdown has run out.
     */
    @Override
    public void onFinish() {
        PrizeAdvertisements prize = new PrizeAdvertisements();
        // The prize is claimed for this item's id as an ad.
        prize.advertisementId = itemId();
        request(api.addPrizeAdvertisements(prize), new ResultHandler<AddPrizeAdvertisements>() {
            @Override
            public void handle(AddPrizeAdvertisements body) {
                // A status of 200 in the body shows the message as a success; any other status
                // shows it as an error.
                showCookieBar(false, "", body.message, body.status == 200 ? "s" : "e");
            }
        });
    }

    /**
     * The ad's spoken description plays in the music player; the activity resumes or stops it
     * with the "is_music_run" flag.
     */
    @Override
    public void onSelect(String audioUrl) {
        if (getActivity() == null) return;
        MusicPlayer.play(getActivity(), audioUrl);
        // The flag is set after playback starts, so the activity knows the player is running.
        PrefsHelper.getInstance(getActivity()).putBoolean2("is_music_run", true);
    }

    @Override
    public void onDateRangeSelected(CalendarDate checkInDate, CalendarDate checkOutDate) {
        // The picked range replaces both dates and the day count. The rooms are then searched
        // again, and show reloads the adapter with the new values.
        checkin = checkInDate.getPersianDate();
        checkout = checkOutDate.getPersianDate();
        dayCount = DateUtils.daysBetween(checkInDate, checkOutDate);
        showLoading(true);
        requestRooms();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending calls are cancelled so their answers cannot reach a view that is gone; request
        // keeps these cancellations silent.
        for (Call<?> call : calls) {
            if (!call.isCanceled()) call.cancel();
        }
        // Clearing the list means a recreated view only tracks its own requests.
        calls.clear();
    }
}
