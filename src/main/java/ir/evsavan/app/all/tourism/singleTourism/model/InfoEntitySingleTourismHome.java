/*
 * Carries one home-screen item between Android components as a Parcelable. CREATOR rebuilds an
 * instance through the Parcel constructor, which reads back what writeToParcel wrote, in the same
 * order. The Parcel holds nine strings and one int; hasRoom, hasReserv, select and tabsValues are
 * not part of it. The remaining members are plain getters and setters.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InfoEntitySingleTourismHome implements Parcelable {

	/**
	 * Required by Parcelable; newArray lets the framework allocate typed arrays of this class.
	 */
	public static final Creator<InfoEntitySingleTourismHome> CREATOR = new Creator<InfoEntitySingleTourismHome>() {
		@Override
		public InfoEntitySingleTourismHome createFromParcel(Parcel in) {
			return new InfoEntitySingleTourismHome(in);
		}

		@Override
		public InfoEntitySingleTourismHome[] newArray(int size) {
			return new InfoEntitySingleTourismHome[size];
		}
	};
	private boolean hasRoom;
	private boolean hasReserv;
	private String inActivityStatus;
	private String id;
	private String categoryId;
	private String placeId;
	private String title;
	private boolean select;
	private int position;
	private String mainType;
	private String subType;
	/**
	 * Starts empty; the Parcel constructor does not assign it.
	 */
	private ArrayList<String> tabsValues = new ArrayList<>();
	/**
	 * The tab values held as one string; unlike tabsValues, it is carried in the Parcel.
	 */
	private String arrayAsString;
	private String data;

	public InfoEntitySingleTourismHome() {
	}

	/**
	 * Reads in exactly the write order: inActivityStatus, id, categoryId, placeId and title, then
	 * position as an int, then mainType, subType, arrayAsString and data. Swapping two reads would
	 * put values into the wrong fields or misread the int.
	 */
	protected InfoEntitySingleTourismHome(Parcel in) {
		inActivityStatus = in.readString();
		id = in.readString();
		categoryId = in.readString();
		placeId = in.readString();
		title = in.readString();
		position = in.readInt();
		mainType = in.readString();
		subType = in.readString();
		arrayAsString = in.readString();
		data = in.readString();
	}

	/**
	 * Sets every field, tabsValues included, by reference; passing null for tabsValues replaces
	 * the empty default.
	 */
	public InfoEntitySingleTourismHome(boolean hasRoom, boolean hasReserv, String inActivityStatus, String id, String categoryId, String placeId, String title, boolean select, int position, String mainType, String subType, ArrayList<String> tabsValues, String arrayAsString, String data) {
		this.hasRoom = hasRoom;
		this.hasReserv = hasReserv;
		this.inActivityStatus = inActivityStatus;
		this.id = id;
		this.categoryId = categoryId;
		this.placeId = placeId;
		this.title = title;
		this.select = select;
		this.position = position;
		this.mainType = mainType;
		this.subType = subType;
		this.tabsValues = tabsValues;
		this.arrayAsString = arrayAsString;
		this.data = data;
	}

	/**
	 * 0 means the Parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getArrayAsString() {
		return arrayAsString;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getData() {
		return data;
	}

	public boolean getHasReserv() {
		return hasReserv;
	}

	public boolean getHasRoom() {
		return hasRoom;
	}

	public String getId() {
		return id;
	}

	public String getInActivityStatus() {
		return inActivityStatus;
	}

	public String getMainType() {
		return mainType;
	}

	public String getPlaceId() {
		return placeId;
	}

	public int getPosition() {
		return position;
	}

	public boolean getSelect() {
		return select;
	}

	public String getSubType() {
		return subType;
	}

	public ArrayList<String> getTabsValues() {
		return tabsValues;
	}

	public String getTitle() {
		return title;
	}

	public void setArrayAsString(String arrayAsString) {
		this.arrayAsString = arrayAsString;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setHasReserv(boolean hasReserv) {
		this.hasReserv = hasReserv;
	}

	public void setHasRoom(boolean hasRoom) {
		this.hasRoom = hasRoom;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInActivityStatus(String inActivityStatus) {
		this.inActivityStatus = inActivityStatus;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTabsValues(ArrayList<String> tabsValues) {
		this.tabsValues = tabsValues;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Any field added here must also be read at the same point in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// same order as read by the Parcel constructor
		dest.writeString(inActivityStatus);
		dest.writeString(id);
		dest.writeString(categoryId);
		dest.writeString(placeId);
		dest.writeString(title);
		dest.writeInt(position);
		dest.writeString(mainType);
		dest.writeString(subType);
		dest.writeString(arrayAsString);
		dest.writeString(data);
	}
}
