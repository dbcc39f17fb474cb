/*
 * Wraps a single list of MainSingleItemModel so it can be passed or stored as one object; the list
 * is null until it is set.
 */
package ir.evsavan.app.all.main.model;

import java.util.ArrayList;

public class MainSingleItemArrayModel {
    private ArrayList<MainSingleItemModel> allMainHeaderItemInSection;

    public MainSingleItemArrayModel() {
    }

    public ArrayList<MainSingleItemModel> getAllMainHeaderItemInSection() {
        return allMainHeaderItemInSection;
    }

    public void setAllMainHeaderItemInSection(ArrayList<MainSingleItemModel> allMainHeaderItemInSection) {
        this.allMainHeaderItemInSection = allMainHeaderItemInSection;
    }
}
