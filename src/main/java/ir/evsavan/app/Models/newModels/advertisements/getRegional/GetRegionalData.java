/*
 * Holds the fields of one regional advertisement. They match DataGetNeighbourAdvertisements,
 * except that categoryId and hasMap are absent.
 */
package ir.evsavan.app.Models.newModels.advertisements.getRegional;

public class GetRegionalData {

    public String address;

    public int commentCount;

    public String description;

    public boolean hasLike;

    public int id;

    public String image;

    public String latitude;

    public int likeCount;

    public String longitude;

    public double rate;

    public String submitDateTime;

    public String title;

    public int viewCount;

}
