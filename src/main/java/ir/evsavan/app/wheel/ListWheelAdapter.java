/*
 * Wheel adapter backed by a list: the item count is the list's size, and subclasses supply each
 * item's drawable.
 */
package ir.evsavan.app.wheel;

import java.util.List;

public abstract class ListWheelAdapter<T> implements WheelAdapter {


    private List<T> items;


    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
