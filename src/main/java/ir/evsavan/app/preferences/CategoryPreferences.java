/*
 * Keeps an ordered list of category entries in a SharedPreferences file named after the given
 * category name, so a saved list can be rebuilt later without its source models. Entry i is stored
 * under the id, title and image resource-string keys with i appended, and one shared size key
 * records how many entries are valid. Every save method writes the size first and then each entry.
 * Every load method reads the size through getSize and walks indices 0 to size minus 1, so entries
 * above a smaller new size stay in the file but are never read.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.newModels.tourismCategories.MainCategories;
import ir.evsavan.app.Models.newModels.utilities.getTourismCategoriesAndUnions.Unions;
import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.all.main.model.MainItemsModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategoryPreferences {
    private Context context;
    private SharedPreferences preferences;

    public CategoryPreferences(Context context, String categoryName) {
        this.context = context;
        // The file name is the category name plus a suffix, so each category name gets its own
        // independent list; for "hotel" the file is "hotel_preference".
        preferences = this.context.getSharedPreferences(categoryName +"_preference", Context.MODE_PRIVATE);
        Logger.log("CatagoryPreferenceTools catagoryName:"+categoryName);
    }

    public int getSize(){
        // Defaults to 0 when nothing was saved, which makes every load method return an empty
        // list.
        int size=preferences.getInt(context.getString(R.string.pref_catagory_size), 0);
        Logger.log("CategorySize:"+size);
        return size;
    }

    public void saveMainItems(ArrayList<MainItemsModel> mainItemsModels) {
        // Only the header items of the first element are stored; an empty list throws
        // IndexOutOfBoundsException from get(0).
        ArrayList<MainSingleItemModel> mainItem = mainItemsModels.get(0).getAllMainHeaderItemInSection();
        preferences.edit().putInt(context.getString(R.string.pref_catagory_size), mainItem.size()).apply();
        for (int i = 0; i < mainItem.size(); i++) {
            MainSingleItemModel item = mainItem.get(i);
            // Ids arrive as strings and are parsed to int here, so a non-numeric id throws
            // NumberFormatException partway through, after the size and earlier entries are
            // already written; a null image is stored as an empty string.
            preferences.edit()
                    .putInt(context.getString(R.string.pref_catagory_id) + i, Integer.parseInt(item.getId()))
                    .putString(context.getString(R.string.pref_catagory_title) + i, item.getTitle())
                    .putString(context.getString(R.string.pref_catagory_image) + i,item.getImage() != null ? item.getImage() : "")
                    .apply();
        }
    }

    public void saveCategories(List<MainCategories> categories) {
        int size = categories.size();
        preferences.edit().putInt(context.getString(R.string.pref_catagory_size), size).apply();
        for (int i = 0; i < size; i++) {
            MainCategories category=categories.get(i);
            preferences.edit()
                    .putInt(context.getString(R.string.pref_catagory_id) + i, category.id)
                    .putString(context.getString(R.string.pref_catagory_title) + i,category.title)
                    .putString(context.getString(R.string.pref_catagory_image) + i,category.imageUrl != null ? category.imageUrl : "")
                    .apply();
        }
    }

    public List<CategoryArrayModel> loadCategories() {
        List<CategoryArrayModel> catagories = new ArrayList<>();
        int size = getSize();
        Logger.log("size:"+size);
        for (int i = 0; i < size; i++) {
            CategoryArrayModel catagoryArrayModel = new CategoryArrayModel();
            // Missing keys fall back to id 0 and an empty title and image.
            catagoryArrayModel.setId(preferences.getInt(context.getString(R.string.pref_catagory_id) + i, 0));
            catagoryArrayModel.setTitle(preferences.getString(context.getString(R.string.pref_catagory_title) + i, ""));
            catagoryArrayModel.setImageUrl(preferences.getString(context.getString(R.string.pref_catagory_image) + i, ""));
            catagories.add(catagoryArrayModel);
        }
        Logger.log("CategoryList:"+catagories);
        return catagories;
    }

    // Index 0 holds the "all" entry with id -1, the given categories follow it.
    public void saveAllCategories(List<MainCategories> categories) {
        // One extra slot holds the "all" entry: three categories give size 4, index 0 is id -1
        // with the localized "all" title, and indices 1 to 3 hold categories 0 to 2.
        int size = categories.size()+1;
        preferences.edit().putInt(context.getString(R.string.pref_catagory_size), size).apply();
        for (int i = 0; i < size; i++) {
            // No image key is written, so loadCategories after this returns whatever image was
            // stored at that index before, or an empty string.
            preferences.edit()
                    .putInt(context.getString(R.string.pref_catagory_id) + i,i==0?-1:categories.get(i-1).id)
                    .putString(context.getString(R.string.pref_catagory_title) + i,i==0?context.getString(R.string.all):categories.get(i-1).title)
                    .apply();
        }
    }
    public ArrayList<Integer> loadCategoryIds() {
        ArrayList<Integer> catagoriesid = new ArrayList<>();
        // getSize is re-read and logged on every pass; a missing id reads as 1 here, unlike the 0
        // default in loadCategories.
        for (int i = 0; i < getSize(); i++) {
            catagoriesid.add(preferences.getInt(context.getString(R.string.pref_catagory_id) + i, 1));
        }
        Logger.log("CategoryIdList:"+catagoriesid);
        return catagoriesid;
    }

    // Index 0 holds the "all" entry with id -1, the given unions follow it.
    public void saveUnions(List<Unions> unions) {
        int size = unions.size()+1;
        preferences.edit().putInt(context.getString(R.string.pref_catagory_size), size).apply();
        for (int i = 0; i < size; i++) {
            preferences.edit()
                    .putInt(context.getString(R.string.pref_catagory_id) + i,i==0?-1:unions.get(i-1).id)
                    .putString(context.getString(R.string.pref_catagory_title) + i,i==0?context.getString(R.string.all):unions.get(i-1).title)
                    .apply();
        }
    }

    public ArrayList<String> loadCategoryTitles() {
        ArrayList<String> catagoriesTitle = new ArrayList<>();
        // Titles come back in saved order, so index 0 is the "all" title after saveAllCategories
        // or saveUnions.
        for (int i = 0; i < getSize(); i++) {
            catagoriesTitle.add(preferences.getString(context.getString(R.string.pref_catagory_title) + i, ""));
        }
        Logger.log("CategoryNameList:"+catagoriesTitle);
        return catagoriesTitle;
    }


}
