/*
 * Holds a list of Rooms behind a getter and setter; the list is null until setRooms is called.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

import ir.evsavan.app.Models.newModels.rooms.Rooms;

import java.util.List;

public class RoomListHolder {
	private List<Rooms> rooms;

	public List<Rooms> getRooms() {
		return rooms;
	}

	public void setRooms(List<Rooms> rooms) {
		this.rooms = rooms;
	}
}
