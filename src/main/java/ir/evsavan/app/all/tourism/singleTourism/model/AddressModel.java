/*
 * Holds a place's contact details: map coordinates kept as strings, a street address, a list of
 * phone numbers, web and social links, and an integer id, with a getter and setter for each.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import java.util.ArrayList;

public class AddressModel {

	private String mapX;
	private String mapY;
	private String address;
	/**
	 * Null after the no-argument constructor until a list is set.
	 */
	private ArrayList<String> phoneNumber;
	private String webUrl;
	private String instagramUrl;
	private String telegramUrl;
	private int id;

	public AddressModel() {
	}

	/**
	 * This constructor takes no id, so id stays 0 until setId is called; the phone list is stored
	 * as given, so later changes to the caller's list show here too.
	 */
	public AddressModel(String mapX, String mapY, String address, ArrayList<String> phoneNumber, String webUrl, String instagramUrl, String telegramUrl) {
		this.id = id;
		this.mapX = mapX;
		this.mapY = mapY;
		this.address = address;
		this.phoneNumber = phoneNumber;
		this.webUrl = webUrl;
		this.instagramUrl = instagramUrl;
		this.telegramUrl = telegramUrl;
	}

	public String getAddress() {
		return address;
	}

	public int getId() {
		return id;
	}

	public String getInstagramUrl() {
		return instagramUrl;
	}

	public String getMapX() {
		return mapX;
	}

	public String getMapY() {
		return mapY;
	}

	public ArrayList<String> getPhoneNumber() {
		return phoneNumber;
	}

	public String getTelegramUrl() {
		return telegramUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInstagramUrl(String instagramUrl) {
		this.instagramUrl = instagramUrl;
	}

	public void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public void setMapY(String mapY) {
		this.mapY = mapY;
	}

	public void setPhoneNumber(ArrayList<String> phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setTelegramUrl(String telegramUrl) {
		this.telegramUrl = telegramUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
