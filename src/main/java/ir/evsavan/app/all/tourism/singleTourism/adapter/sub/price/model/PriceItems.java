/*
 * Holds PriceItem, the row model for StockAdapter. Its public fields carry the texts and the
 * amount, and the item type fixed at construction (1 for a header and 2 for a price row in
 * StockAdapter) picks the row layout.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.price.model;

import ir.evsavan.brcycvah.entity.MultiItemEntity;

public class PriceItems   {

    public static class PriceItem implements MultiItemEntity {
        public String text;
        public String title;
        public String priceText;
        public double amount;
        public String details;
        private int itemType;

        public PriceItem(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Header rows are built with this constructor, because a header shows only the title.
         */
        public PriceItem(int itemType, String title) {
            this(itemType);
            this.title = title;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
