/*
 * Groups one OriginModel with a list of DestinationsModel entries. Neither field is set on
 * construction, so both stay null until the setters or direct field writes assign them.
 */
package ir.evsavan.app.Models.newModels.originDestinations;

import java.util.ArrayList;

public class OriginDestinations {
    public OriginModel originModel;
    public ArrayList<DestinationsModel> destinationsArrayModel;

    public ArrayList<DestinationsModel> getDestinationsArrayModel() {
        return destinationsArrayModel;
    }

    public OriginModel getOriginModel() {
        return originModel;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's list show
     * up here too.
     */
    public void setDestinationsArrayModel(ArrayList<DestinationsModel> destinationsArrayModel) {
        this.destinationsArrayModel = destinationsArrayModel;
    }
    public void setOriginModel(OriginModel originModel) {
        this.originModel = originModel;
    }
}
