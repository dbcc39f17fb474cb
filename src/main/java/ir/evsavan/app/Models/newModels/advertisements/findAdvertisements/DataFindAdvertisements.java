/*
 * Holds the full set of public fields for one advertisement, with no methods or validation. These
 * cover its id, text, contact strings, coordinates, counters and flags.
 */
package ir.evsavan.app.Models.newModels.advertisements.findAdvertisements;

import java.util.List;

public class DataFindAdvertisements {

    public String address;

    public String advFileUrl;

    public boolean canGetPrize;

    public String city;

    public int commentCount;

    public String description;

    public String descriptionAudio;

    public String descriptionFile;

    public boolean hasLike;

    public boolean hasPrize;

    public int id;

    /**
     * This list stays null unless one is assigned, so code that loops over it must check for null
     * first.
     */
    public List<String> images;

    public String instagram;

    public String interactivePage;

    public boolean isInteractive;

    /**
     * Both coordinates are kept as strings, so numeric use needs parsing.
     */
    public String latitude;

    public int likeCount;

    public String longitude;

    public String ownerMobile;

    public String phoneNumbers;

    public int prizeTime;

    public double rate;

    public String telegram;

    public String title;

    public int viewCount;

    public String website;
}
