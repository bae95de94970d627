/*
 * Holds the home slider's slides, each Datum pairing an image string with the product it opens.
 * Its Item is a separate type from MainCatigoryModel.Item and has only getters. Code that needs
 * the shared type must copy the fields across.
 */
package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of GetSliderItems: one slide per Datum, with the item it opens.
 */
public class SliderModel {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String img;
        private Item item;

        public String getImg() {
            return img;
        }

        public Item getItem() {
            return item;
        }
    }

    /**
     * Not Serializable, unlike MainCatigoryModel.Item, so it cannot be put into an Intent or
     * Bundle as Serializable without first converting it.
     */
    public static class Item {

        private String itemId;
        private int availableCount;
        private String name;
        private String nameAr;
        private String price;
        private String discountedPrice;
        private String desc;
        private String descAr;
        private String coverImg;
        private String img;
        private boolean is_preorder;
        /**
         * Uses camelCase names where MainCatigoryModel.Item uses item_category_name, so a parser
         * that matches names fills the two types from differently named keys.
         */
        private String itemCategoryName;
        private String itemCategoryNameAr;

        public String getItemId() {
            return itemId;
        }

        public int getAvailableCount() {
            return availableCount;
        }

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public String getDesc() {
            return desc;
        }

        public String getDescAr() {
            return descAr;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getImg() {
            return img;
        }

        public boolean isIs_preorder() {
            return is_preorder;
        }

        public String getItemCategoryName() {
            return itemCategoryName;
        }

        public String getItemCategoryNameAr() {
            return itemCategoryNameAr;
        }
    }
}
