package ir.evsavan.app.all.tourism;

import com.google.gson.Gson;

import ir.evsavan.app.all.tourism.singleTourism.model.SingleMainAllDataModel;

/**
 * Reads a single item's sections from their JSON form; the JSON names are the model's field names
 * (id, url, DataTopCard, DataPrice, ...).
 */
public class TourismJsonMapper {

    public static SingleMainAllDataModel fromJson(String json) {
        return new Gson().fromJson(json, SingleMainAllDataModel.class);
    }
}
