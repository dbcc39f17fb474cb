package ir.evsavan.app.all.tourism.singleTourism.model;

/**
 * One tab of a single item's top tab strip, shown by its name.
 */
public class TopTabModel {
    private String name;

    public String getName() {
        return name;
    }
}
