/*
 * Groups the lists that feed the sections of a main screen into one object: a slider list, a
 * top-menu list of CircleItemModel, a list of neighbour advertisements, and fourteen lists of
 * MainItemsModel. It has no logic of its own. Values come in through the full constructor or the
 * setters and go out through the getters as plain field accesses, so lists are shared by
 * reference, not copied.
 */
package ir.evsavan.app.all.main.model;

import ir.evsavan.app.Models.newModels.advertisements.getNeighbourAdvertisements.DataGetNeighbourAdvertisements;
import ir.evsavan.app.Models.old.SliderItemModel;

import java.util.ArrayList;
import java.util.List;

public class MainAllDataModel {
    /**
     * Only the slider list uses SliderItemModel. Every field is null until it is set, because the
     * no-argument constructor assigns nothing.
     */
    private ArrayList<SliderItemModel> DataSlider;
    private ArrayList<MainItemsModel> DataTopTag;
    private ArrayList<MainItemsModel> DataGrid;
    private ArrayList<MainItemsModel> DataHeader;
    /**
     * The only list of CircleItemModel, and its items may hold further nested CircleItemModel
     * lists.
     */
    private ArrayList<CircleItemModel> DataTopMenu;
    private ArrayList<MainItemsModel> DataGridCircle;
    private ArrayList<MainItemsModel> DataGridCustom;
    private ArrayList<MainItemsModel> DataIconHeaderMenu;
    private ArrayList<MainItemsModel> DataTravel;
    /**
     * The MainItemsModel lists differ only by name; each item carries its own title, type and
     * child items.
     */
    private ArrayList<MainItemsModel> DataGridMenu;
    private ArrayList<MainItemsModel> DataOtherItems;
    private ArrayList<MainItemsModel> DataShopItems;
    private ArrayList<MainItemsModel> DataFooterItems;
    /**
     * Declared as List rather than ArrayList, so any List implementation is accepted here.
     */
    private List<DataGetNeighbourAdvertisements> DataMap;
    private ArrayList<MainItemsModel> DataInsurance;
    private ArrayList<MainItemsModel> DataMemoryAlbum;
    private ArrayList<MainItemsModel> DataList;

    /**
     * Leaves all seventeen lists null, so a caller must set each section it later reads and
     * readers should expect null for sections never set.
     */
    public MainAllDataModel() {
    }

    /**
     * constructor with fill data
     **/
    public MainAllDataModel(ArrayList<SliderItemModel> DataSlider, ArrayList<MainItemsModel> DataTopTag, ArrayList<MainItemsModel> DataGrid, ArrayList<MainItemsModel> DataHeader, ArrayList<CircleItemModel> DataTopMenu, ArrayList<MainItemsModel> DataGridCircle, ArrayList<MainItemsModel> DataGridCustom, ArrayList<MainItemsModel> DataIconHeaderMenu, ArrayList<MainItemsModel> DataTravel, ArrayList<MainItemsModel> DataGridMenu, ArrayList<MainItemsModel> DataOtherItems, ArrayList<MainItemsModel> DataShopItems, ArrayList<MainItemsModel> DataFooterItems, List<DataGetNeighbourAdvertisements> DataMap, ArrayList<MainItemsModel> DataInsurance, ArrayList<MainItemsModel> DataMemoryAlbum, ArrayList<MainItemsModel> DataList) {
        // Arguments are assigned in declaration order, which matches the field order. Swapping two
        // MainItemsModel arguments still compiles but files those lists under the wrong sections.
        this.DataSlider = DataSlider;
        this.DataTopTag = DataTopTag;
        this.DataGrid = DataGrid;
        this.DataHeader = DataHeader;
        this.DataTopMenu = DataTopMenu;
        this.DataGridCircle = DataGridCircle;
        this.DataGridCustom = DataGridCustom;
        this.DataIconHeaderMenu = DataIconHeaderMenu;
        this.DataTravel = DataTravel;
        this.DataGridMenu = DataGridMenu;
        this.DataOtherItems = DataOtherItems;
        this.DataShopItems = DataShopItems;
        this.DataFooterItems = DataFooterItems;
        this.DataMap = DataMap;
        this.DataInsurance = DataInsurance;
        this.DataMemoryAlbum = DataMemoryAlbum;
        this.DataList = DataList;
    }

    /**
     * Getters do no null checks and make no copies, so a section that was never set returns null.
     */
    public ArrayList<MainItemsModel> getDataFooterItems() {
        return DataFooterItems;
    }

    public ArrayList<MainItemsModel> getDataGrid() {
        return DataGrid;
    }

    public ArrayList<MainItemsModel> getDataGridCircle() {
        return DataGridCircle;
    }

    public ArrayList<MainItemsModel> getDataGridCustom() {
        return DataGridCustom;
    }

    public ArrayList<MainItemsModel> getDataGridMenu() {
        return DataGridMenu;
    }

    public ArrayList<MainItemsModel> getDataHeader() {
        return DataHeader;
    }

    public ArrayList<MainItemsModel> getDataIconHeaderMenu() {
        return DataIconHeaderMenu;
    }

    public ArrayList<MainItemsModel> getDataInsurance() {
        return DataInsurance;
    }

    public ArrayList<MainItemsModel> getDataList() {
        return DataList;
    }

    /**
     * Returns the same list object that was set, so edits made by the caller change this model's
     * data.
     */
    public List<DataGetNeighbourAdvertisements> getDataMap() {
        return DataMap;
    }

    public ArrayList<MainItemsModel> getDataMemoryAlbum() {
        return DataMemoryAlbum;
    }

    public ArrayList<MainItemsModel> getDataOtherItems() {
        return DataOtherItems;
    }

    public ArrayList<MainItemsModel> getDataShopItems() {
        return DataShopItems;
    }

    public ArrayList<SliderItemModel> getDataSlider() {
        return DataSlider;
    }

    public ArrayList<CircleItemModel> getDataTopMenu() {
        return DataTopMenu;
    }

    public ArrayList<MainItemsModel> getDataTopTag() {
        return DataTopTag;
    }

    public ArrayList<MainItemsModel> getDataTravel() {
        return DataTravel;
    }

    /**
     * Each setter replaces one field with the given reference and accepts null, which clears that
     * section.
     */
    public void setDataFooterItems(ArrayList<MainItemsModel> DataFooterItems) {
        this.DataFooterItems = DataFooterItems;
    }

    public void setDataGrid(ArrayList<MainItemsModel> DataGrid) {
        this.DataGrid = DataGrid;
    }

    public void setDataGridCircle(ArrayList<MainItemsModel> DataGridCircle) {
        this.DataGridCircle = DataGridCircle;
    }

    public void setDataGridCustom(ArrayList<MainItemsModel> DataGridCustom) {
        this.DataGridCustom = DataGridCustom;
    }

    public void setDataGridMenu(ArrayList<MainItemsModel> DataGridMenu) {
        this.DataGridMenu = DataGridMenu;
    }

    public void setDataHeader(ArrayList<MainItemsModel> DataHeader) {
        this.DataHeader = DataHeader;
    }

    public void setDataIconHeaderMenu(ArrayList<MainItemsModel> DataIconHeaderMenu) {
        this.DataIconHeaderMenu = DataIconHeaderMenu;
    }

    public void setDataInsurance(ArrayList<MainItemsModel> DataInsurance) {
        this.DataInsurance = DataInsurance;
    }

    public void setDataList(ArrayList<MainItemsModel> DataList) {
        this.DataList = DataList;
    }

    /**
     * Accepts any List of DataGetNeighbourAdvertisements, unlike the ArrayList setters around it.
     */
    public void setDataMap(List<DataGetNeighbourAdvertisements> DataMap) {
        this.DataMap = DataMap;
    }

    public void setDataMemoryAlbum(ArrayList<MainItemsModel> DataMemoryAlbum) {
        this.DataMemoryAlbum = DataMemoryAlbum;
    }

    public void setDataOtherItems(ArrayList<MainItemsModel> DataOtherItems) {
        this.DataOtherItems = DataOtherItems;
    }

    public void setDataShopItems(ArrayList<MainItemsModel> DataShopItems) {
        this.DataShopItems = DataShopItems;
    }

    public void setDataSlider(ArrayList<SliderItemModel> DataSlider) {
        this.DataSlider = DataSlider;
    }

    /**
     * Takes CircleItemModel items, the only section of that type.
     */
    public void setDataTopMenu(ArrayList<CircleItemModel> DataTopMenu) {
        this.DataTopMenu = DataTopMenu;
    }

    public void setDataTopTag(ArrayList<MainItemsModel> DataTopTag) {
        this.DataTopTag = DataTopTag;
    }

    public void setDataTravel(ArrayList<MainItemsModel> DataTravel) {
        this.DataTravel = DataTravel;
    }
}
