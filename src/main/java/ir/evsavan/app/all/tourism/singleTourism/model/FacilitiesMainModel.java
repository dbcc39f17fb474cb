/*
 * Pairs a title with a list of facility strings; both are null after the no-argument constructor,
 * and the list is stored by reference.
 */
package ir.evsavan.app.all.tourism.singleTourism.model;

import java.util.List;

public class FacilitiesMainModel {

	private String title;
	private List<String> facilities;

	public FacilitiesMainModel() {
	}

	public FacilitiesMainModel(String title, List<String> facilities) {
		this.title = title;
		this.facilities = facilities;
	}

	public List<String> getFacilities() {
		return facilities;
	}

	public String getTitle() {
		return title;
	}

	public void setFacilities(List<String> facilities) {
		this.facilities = facilities;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
