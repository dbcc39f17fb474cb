/*
 * Holds the data for a single place page as one mutable bean: the ads videos, top menu counters,
 * tabs, prices, cards, facilities, rooms, calendar, buttons, similar items, addresses, comments
 * and gallery, plus four identity strings. A caller fills it either through the long constructor
 * or through the no-arg constructor and setters, then reads each part back through its getter. No
 * method checks, copies or defaults anything, so each getter returns exactly the reference last
 * stored, or null if nothing was stored.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import ir.evsavan.app.Models.newModels.comments.getComments.DataComments;
import ir.evsavan.app.Models.newModels.rooms.Rooms;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.Facilities;
import ir.evsavan.app.Models.newModels.tourismPlaces.tourismPlacesFind.SimilarList;
import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;
import java.util.List;

public class SingleMainAllDataModel {

    /**
     * These four identity strings are not taken by the long constructor, so they stay null until
     * their setters run.
     */
    private String id;
    private String mainType;
    private String subType;
    private String url;

    /**
     * This field has the same type as DataBtns, and the constructor takes the two as its first and
     * eleventh arguments, so a mix-up between them still compiles.
     */
    private ArrayList<String> DataAdsVideo;

    private TopMenuModel DataTopMenu;

    /**
     * This holds the same element type as DataRoomList but is declared as a List, so any list fits
     * here, while DataRoomList needs an ArrayList.
     */
    private List<Rooms> DataListTabs;

    /**
     * This shares its element type with DataPrice, so the fourth and thirteenth constructor
     * arguments can be swapped without a compile error.
     */
    private ArrayList<PriceArrayModel> DataTopCategoryMenu;

    private ArrayList<TopTabModel> DataTopTab;

    private ArrayList<TopCardViewModel> DataTopCard;

    private List<Facilities> DataFacilities;

    private ArrayList<Rooms> DataRoomList;

    private ArrayList<CalendarClinicModel> DataCalendar;

    private ArrayList<String> DataBtns;
    private ArrayList<SimilarList> DataSimilar;

    private ArrayList<AddressModel> DataAddress;

    private ArrayList<PriceArrayModel> DataPrice;

    private DataComments DataComment;

    private ArrayList<SliderItemModel> DataGallery;

    /**
     * Leaves every field null, for callers that fill the parts one by one through the setters.
     */
    public SingleMainAllDataModel() {
    }

    /**
     * Stores the fifteen arguments as given, in this parameter order; dataAddress comes tenth,
     * before dataBtns, which differs from the order of the field declarations. Nulls are kept as
     * null, and lists are kept by reference, so later changes the caller makes to them show
     * through the getters.
     */
    public SingleMainAllDataModel(ArrayList<String> dataAdsVideo,
                                  TopMenuModel dataTopMenu,
                                  List<Rooms> dataListTabs,
                                  ArrayList<PriceArrayModel> dataTopCategoryMenu,
                                  ArrayList<TopTabModel> dataTopTab,
                                  ArrayList<TopCardViewModel> dataTopCard,
                                  List<Facilities> dataFacilities,
                                  ArrayList<Rooms> dataRoomList,
                                  ArrayList<CalendarClinicModel> dataCalendar,
                                  ArrayList<AddressModel> dataAddress,
                                  ArrayList<String> dataBtns,
                                  ArrayList<SimilarList> dataSimilar,
                                  ArrayList<PriceArrayModel> dataPrice,
                                  DataComments dataComment,
                                  ArrayList<SliderItemModel> dataGallery) {
        DataAdsVideo = dataAdsVideo;
        DataTopMenu = dataTopMenu;
        DataListTabs = dataListTabs;
        DataTopCategoryMenu = dataTopCategoryMenu;
        DataTopTab = dataTopTab;
        DataTopCard = dataTopCard;
        DataFacilities = dataFacilities;
        DataRoomList = dataRoomList;
        DataCalendar = dataCalendar;
        DataBtns = dataBtns;
        DataSimilar = dataSimilar;
        DataAddress = dataAddress;
        DataPrice = dataPrice;
        DataComment = dataComment;
        DataGallery = dataGallery;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * model's contents too.
     */
    public ArrayList<AddressModel> getDataAddress() {
        return DataAddress;
    }

    public ArrayList<String> getDataAdsVideo() {
        return DataAdsVideo;
    }

    public ArrayList<String> getDataBtns() {
        return DataBtns;
    }

    public ArrayList<CalendarClinicModel> getDataCalendar() {
        return DataCalendar;
    }

    public DataComments getDataComment() {
        return DataComment;
    }

    public List<Facilities> getDataFacilities() {
        return DataFacilities;
    }

    public ArrayList<SliderItemModel> getDataGallery() {
        return DataGallery;
    }

    public List<Rooms> getDataListTabs() {
        return DataListTabs;
    }

    public ArrayList<PriceArrayModel> getDataPrice() {
        return DataPrice;
    }

    public ArrayList<Rooms> getDataRoomList() {
        return DataRoomList;
    }

    public ArrayList<SimilarList> getDataSimilar() {
        return DataSimilar;
    }

    public ArrayList<TopCardViewModel> getDataTopCard() {
        return DataTopCard;
    }

    public ArrayList<PriceArrayModel> getDataTopCategoryMenu() {
        return DataTopCategoryMenu;
    }

    public TopMenuModel getDataTopMenu() {
        return DataTopMenu;
    }

    public ArrayList<TopTabModel> getDataTopTab() {
        return DataTopTab;
    }

    /**
     * Null unless setId was called, because no constructor sets it.
     */
    public String getId() {
        return id;
    }

    public String getMainType() {
        return mainType;
    }

    public String getSubType() {
        return subType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces the reference without copying; passing null clears this part.
     */
    public void setDataAddress(ArrayList<AddressModel> dataAddress) {
        DataAddress = dataAddress;
    }

    public void setDataAdsVideo(ArrayList<String> dataAdsVideo) {
        DataAdsVideo = dataAdsVideo;
    }

    public void setDataBtns(ArrayList<String> dataBtns) {
        DataBtns = dataBtns;
    }

    public void setDataCalendar(ArrayList<CalendarClinicModel> dataCalendar) {
        DataCalendar = dataCalendar;
    }

    public void setDataComment(DataComments dataComment) {
        DataComment = dataComment;
    }

    public void setDataFacilities(List<Facilities> dataFacilities) {
        DataFacilities = dataFacilities;
    }

    public void setDataGallery(ArrayList<SliderItemModel> dataGallery) {
        DataGallery = dataGallery;
    }

    public void setDataListTabs(List<Rooms> dataListTabs) {
        DataListTabs = dataListTabs;
    }

    public void setDataPrice(ArrayList<PriceArrayModel> dataPrice) {
        DataPrice = dataPrice;
    }

    public void setDataRoomList(ArrayList<Rooms> dataRoomList) {
        DataRoomList = dataRoomList;
    }

    public void setDataSimilar(ArrayList<SimilarList> dataSimilar) {
        DataSimilar = dataSimilar;
    }

    public void setDataTopCard(ArrayList<TopCardViewModel> dataTopCard) {
        DataTopCard = dataTopCard;
    }

    public void setDataTopCategoryMenu(ArrayList<PriceArrayModel> dataTopCategoryMenu) {
        DataTopCategoryMenu = dataTopCategoryMenu;
    }

    public void setDataTopMenu(TopMenuModel dataTopMenu) {
        DataTopMenu = dataTopMenu;
    }

    public void setDataTopTab(ArrayList<TopTabModel> dataTopTab) {
        DataTopTab = dataTopTab;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
