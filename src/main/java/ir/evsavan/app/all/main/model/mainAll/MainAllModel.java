/*
 * Top-level container with one field per app section; any section whose key is absent stays null.
 */
package ir.evsavan.app.all.main.model.mainAll;

public class MainAllModel {

    public MainHome home;
    public MainShop shop;
    public MainTourism tourism;
    public MainTravel travel;
    public MainMemoryAlbum memoryAlbum;
    public MainInsurance insurance;
    public MainAds ads;
    public MainReservation reservation;

}
