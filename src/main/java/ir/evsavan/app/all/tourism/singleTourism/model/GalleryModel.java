package ir.evsavan.app.all.tourism.singleTourism.model;

/**
 * One picture of a gallery, by its image address.
 */
public class GalleryModel {
    private String image;

    public String getImage() {
        return image;
    }
}
