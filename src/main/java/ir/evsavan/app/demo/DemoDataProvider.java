/*
 * Builds the lists that fill the main screen: categories, circle menu, grid, banners, products and
 * ads. Only loadTourismCategories reads stored data, from CategoryPreferences. The other methods
 * build items from string and icon resources, or from loop counters and fixed image addresses on
 * the demo media host. Each call returns a new ArrayList, and no state is shared between calls.
 * The index argument picks a switch branch, but in several methods every branch adds the same
 * items.
 */
package ir.evsavan.app.demo;

import android.content.Context;
import android.content.res.TypedArray;

import ir.evsavan.app.Models.old.category.CategoryArrayModel;
import ir.evsavan.app.R;
import ir.evsavan.app.all.main.model.CircleItemModel;
import ir.evsavan.app.all.main.model.MainOtherItemModel;
import ir.evsavan.app.all.main.model.MainSingleItemModel;
import ir.evsavan.app.preferences.CategoryPreferences;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DemoDataProvider {

    /**
     * Turns saved tourism categories into MainSingleItemModel entries. The id goes to the first
     * argument as a string, the title to the fifth, the image URL to the sixth, and the other
     * slots are empty strings. If nothing is saved, the method returns an empty list without
     * logging.
     */
    public static ArrayList<MainSingleItemModel> loadTourismCategories(Context c) {
        CategoryPreferences categoryPreferences = new CategoryPreferences(c, "category_tourism_main");
        List<CategoryArrayModel> categoryArrayModel = categoryPreferences.loadCategories();
        ArrayList<MainSingleItemModel> tabData = new ArrayList<>();
        if (categoryArrayModel.size() != 0) {
            // Logs the first category title. Appending "" turns a null title into the text "null"
            // instead of failing.
            Logger.log(categoryArrayModel.get(0).title+"");
            // The loop bound comes from categoryPreferences.getSize(), not the list's size. Each
            // get(i) therefore assumes getSize() is no larger than the loaded list.
            for (int i = 0; i <categoryPreferences.getSize() ; i++) {
                tabData.add(new MainSingleItemModel(String.valueOf(categoryArrayModel.get(i).id),"","","",categoryArrayModel.get(i).title,categoryArrayModel.get(i).imageUrl,""));
            }
        }

        return tabData;
    }

    /**
     * Pairs each label in CircleMenuItems with the icon at the same position in circleMenuIcons.
     * The index argument is not read.
     */
    public static ArrayList<CircleItemModel> getCircleMenuItems(Context c, int index) {
        String[] circleString = c.getResources().getStringArray(R.array.CircleMenuItems);

        TypedArray circleImages = c.getResources().obtainTypedArray(R.array.circleMenuIcons);
        ArrayList<CircleItemModel> circleMenu = new ArrayList<>();

        for (int i = 0; i < circleString.length; i++) {
            // getResourceId returns 0 when the icon array is shorter than the label array or has
            // no resource at i. Such items still get a label, but their icon id is 0.
            circleMenu.add(new CircleItemModel(circleString[i], circleImages.getResourceId(i, 0)));
        }
        // The TypedArray is released only after the loop, because getResourceId cannot be called
        // on a recycled array.
        circleImages.recycle();
        return circleMenu;
    }

    /**
     * Every branch builds the same list: one item per grid label, whose id and image number are
     * offset by one. For example, i = 2 gives id "2" and image 3.jpg. Only the labels change when
     * the resource array changes.
     */
    public static ArrayList<MainSingleItemModel> getTourismGridItems(Context c, int index) {
        ArrayList<MainSingleItemModel> tabData = new ArrayList<>();
        String[] topMenu = c.getResources().getStringArray(R.array.item_tab_tourism_grid_menu_main_value);

        switch (index) {
            case 0:
                for (int i = 0; i < topMenu.length; i++) {
                    tabData.add(new MainSingleItemModel(i + "", "", topMenu[i], "", "http://media.example/demo/new_images/" + (i + 1) + ".jpg","",""));
                }
                break;
            case 1:
                for (int i = 0; i < topMenu.length; i++) {
                    tabData.add(new MainSingleItemModel(i + "", "", topMenu[i], "", "http://media.example/demo/new_images/" + (i + 1) + ".jpg","",""));
                }
                break;
            case 2:
                for (int i = 0; i < topMenu.length; i++) {
                    tabData.add(new MainSingleItemModel(i + "", "", topMenu[i], "", "http://media.example/demo/new_images/" + (i + 1) + ".jpg","",""));
                }
                break;

            default:
                for (int i = 0; i < topMenu.length; i++) {
                    tabData.add(new MainSingleItemModel(i + "", "", topMenu[i], "", "http://media.example/demo/new_images/" + (i + 1) + ".jpg","",""));
                }
                break;

        }

        return tabData;
    }

    /**
     * Both branches add five banners with ids "0" to "4" and images 8.jpg to 12.jpg (8 + i). Title
     * fields stay empty.
     */
    public static ArrayList<MainSingleItemModel> getBannerItems(Context c, int index) {
        ArrayList<MainSingleItemModel> bannerList = new ArrayList<>();


        switch (index) {
            case 0:
                for (int i = 0; i < 5; i++) {
                    bannerList.add(new MainSingleItemModel("" + i, "", "", "", "", "http://media.example/demo/new_images/" + (8 + i) + ".jpg",""));
                }
                break;
            default:
                for (int i = 0; i < 5; i++) {
                    bannerList.add(new MainSingleItemModel("" + i, "", "", "", "", "http://media.example/demo/new_images/" + (8 + i) + ".jpg",""));
                }
                break;

        }

        return bannerList;

    }

    /**
     * Adds five items per call with ids "0" to "4" and placeholder text, ending in three "0"
     * strings. Only the image range depends on index. Indexes 0 and 6 use images 1 to 5, indexes 1
     * and 7 and any other value use 6 to 10, and indexes 2 to 5 use 11 to 15.
     */
    public static ArrayList<MainOtherItemModel> getOtherItemsByType(Context c, int index) {
        ArrayList<MainOtherItemModel> list = new ArrayList<>();

        switch (index) {
            case 0:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 1) + ".jpg", "0", "0", "0"));
                }
                break;
            case 1:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0"));
                }
                break;
            case 2:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0"));
                }
                break;
            case 3:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0"));
                }
                break;
            case 4:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0"));
                }
                break;
            case 5:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0"));
                }
                break;
            case 6:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 1) + ".jpg", "0", "0", "0"));
                }
                break;
            case 7:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0"));
                }
                break;
            default:
                for (int i = 0; i < 5; i++) {
                    list.add(new MainOtherItemModel("" + i, "------", "------، ", "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0"));
                }
                break;

        }

        return list;

    }

    /**
     * The loop runs from i = 1 to 6, so there are six products with ids "1" to "6". Each label is
     * the fixed text followed by i. The last two arguments are made by multiplying i and then
     * appending zeros as text, not by arithmetic on the whole number. For i = 3 at index 0, i*4 +
     * "000000" gives "12000000" and i*2 + "0000" gives "60000".
     */
    public static ArrayList<MainOtherItemModel> getProductItems(Context c, int index) {
        ArrayList<MainOtherItemModel> topTagShopList = new ArrayList<>();

        switch (index) {
            case 0:
                // Images run from 2.jpg to 7.jpg here and at index 6 (i + 1). Indexes 1 and 7 and
                // the default use 7 to 12 (i + 6), and indexes 2 to 5 use 12 to 17 (i + 11).
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 1) + ".jpg", "0", "0", "0",i*4 + "000000",i*2 + "0000"));
                }
                break;
            case 1:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0",i*5 + "000000",i*3 + "0000"));
                }
                break;
            case 2:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0",i*6 + "000000",i*4 + "0000"));
                }
                break;
            case 3:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0",i*7 + "000000",i*5 + "0000"));
                }
                break;
            case 4:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0",i*8 + "000000",i*6 + "0000"));
                }
                break;
            case 5:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 11) + ".jpg", "0", "0", "0",i*9 + "000000",i*7 + "0000"));
                }
                break;
            case 6:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 1) + ".jpg", "0", "0", "0",i*10 + "000000",i*8 + "0000"));
                }
                break;
            case 7:
                for (int i = 1; i < 7; i++) {
                    // This branch and the default append five zeros, not six. At i = 3 the first
                    // value here is "3300000", while index 6 gives "30000000".
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0",i*11 + "00000",i*9 + "0000"));
                }
                break;
            default:
                for (int i = 1; i < 7; i++) {
                    topTagShopList.add(new MainOtherItemModel("" + i, " محصول " + i, " محصول " + i, "http://media.example/demo/new_images/" + (i + 6) + ".jpg", "0", "0", "0",i*12 + "00000",i*10 + "0000"));
                }
                break;

        }

        return topTagShopList;

    }

    /**
     * Adds one item per entry in topTagShopListItems, with the label in the fifth argument and
     * ads/(i + 1).jpg as the image. The list length follows the resource array, and all branches
     * add the same items.
     */
    public static ArrayList<MainSingleItemModel> getTopTagShopItems(Context c, int index) {
        ArrayList<MainSingleItemModel> topTagShopList = new ArrayList<>();
        String[] topTagShop = c.getResources().getStringArray(R.array.topTagShopListItems);

        switch (index) {
            case 0:
                for (int i = 0; i < topTagShop.length; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", topTagShop[i], "http://media.example/demo/images/ads/" + (i + 1) + ".jpg",""));
                }
                break;
            case 1:
                for (int i = 0; i < topTagShop.length; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", topTagShop[i], "http://media.example/demo/images/ads/" + (i + 1) + ".jpg",""));
                }
                break;
            case 2:
                for (int i = 0; i < topTagShop.length; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", topTagShop[i], "http://media.example/demo/images/ads/" + (i + 1) + ".jpg",""));
                }
                break;
            default:
                for (int i = 0; i < topTagShop.length; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", topTagShop[i], "http://media.example/demo/images/ads/" + (i + 1) + ".jpg",""));
                }
                break;

        }

        return topTagShopList;

    }

    /**
     * Adds five ad items whose id and title are both the loop index, "0" to "4", with images
     * ads/1.jpg to ads/5.jpg. Every index value gives the same list.
     */
    public static ArrayList<MainSingleItemModel> getAdItems(Context c, int index) {
        ArrayList<MainSingleItemModel> topTagShopList = new ArrayList<>();

        switch (index) {
            case 0:
                for (int i = 0; i < 5; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", String.valueOf(i),"http://media.example/demo/images/ads/"+ (i+1 )+".jpg",""));
                }
                break;
            case 1:
                for (int i = 0; i < 5; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", String.valueOf(i),"http://media.example/demo/images/ads/"+ (i+1 )+".jpg",""));
                }
                break;
            case 2:
                for (int i = 0; i < 5; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", String.valueOf(i),"http://media.example/demo/images/ads/"+ (i+1 )+".jpg",""));
                }
                break;
            default:
                for (int i = 0; i < 5; i++) {
                    topTagShopList.add(new MainSingleItemModel("" + i, "", "", "", String.valueOf(i),"http://media.example/demo/images/ads/"+ (i+1 )+".jpg",""));
                }
                break;

        }

        return topTagShopList;

    }



}
