/*
 * Keeps the allGallery list, which starts empty rather than null. The getter hands out that same
 * list, so changes a caller makes show up here.
 */
package ir.evsavan.app.Models.old.gallery;

import java.util.ArrayList;

import ir.evsavan.app.all.tourism.singleTourism.model.GalleryModel;

/**
 * A gallery read from JSON: {"allGallery": [{"image": ...}, ...]}.
 */
public class GalleryArrayModel {
    private ArrayList<GalleryModel> allGallery = new ArrayList<>();

    public ArrayList<GalleryModel> getAllGallery() {
        return allGallery;
    }
}
