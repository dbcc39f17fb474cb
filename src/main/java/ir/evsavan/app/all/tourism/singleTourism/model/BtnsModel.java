/*
 * Deprecated holder that pairs an int id and a title with a list of strings.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import java.util.ArrayList;

@Deprecated
public class BtnsModel {
	private int id;
	private String btnsTitle;
	/**
	 * Starts as an empty list, but the three-argument constructor and setBtnsArray replace it with
	 * whatever is passed, null included.
	 */
	private ArrayList<String> btnsArray = new ArrayList<>();;

	public BtnsModel() {
	}

	public BtnsModel(int id, String btnsTitle, ArrayList<String> btnsArray) {
		this.id = id;
		this.btnsTitle = btnsTitle;
		this.btnsArray = btnsArray;
	}

	public ArrayList<String> getBtnsArray() {
		return btnsArray;
	}

	public String getBtnsTitle() {
		return btnsTitle;
	}

	public int getId() {
		return id;
	}

	public void setBtnsArray(ArrayList<String> btnsArray) {
		this.btnsArray = btnsArray;
	}

	public void setBtnsTitle(String btnsTitle) {
		this.btnsTitle = btnsTitle;
	}

	public void setId(int id) {
		this.id = id;
	}
}
