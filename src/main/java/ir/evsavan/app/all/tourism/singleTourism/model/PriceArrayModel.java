/*
 * Groups a list of PriceModel entries under a header string and a string id; all three are null
 * after the no-argument constructor.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import java.util.ArrayList;

public class PriceArrayModel {
	private String header;
	/**
	 * Stored by reference from the constructor or setter, so the caller's later changes to the
	 * list show here.
	 */
	private ArrayList<PriceModel> priceArray;
	private String id;

	public PriceArrayModel() {
	}

	public PriceArrayModel(String id, String header, ArrayList<PriceModel> priceArray) {
		this.id = id;
		this.header = header;
		this.priceArray = priceArray;
	}

	public String getHeader() {
		return header;
	}

	public String getId() {
		return id;
	}

	public ArrayList<PriceModel> getPriceArray() {
		return priceArray;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPriceArray(ArrayList<PriceModel> priceArray) {
		this.priceArray = priceArray;
	}
}
