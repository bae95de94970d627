/*
 * Holds the home screen's grouped sections, each Datum carrying an English name, an Arabic name
 * and the products shown under it. Datum and the top level have only getters and no constructor,
 * so their fields are filled when the reply is parsed and stay null otherwise. Item also has
 * setters, so code outside the parser can build or change a product. Because Item is Serializable,
 * it can travel whole inside an Intent or Bundle.
 */
package com.mimevo.aladdinstore.models;

import java.io.Serializable;
import java.util.List;

/**
 * Home sections (GetGroupedItems); Item is also the app's cart, wish-list and list row item.
 */
public class MainCatigoryModel {

    /**
     * Nothing in this class writes this field, so it is null until a parsed reply sets it, and a
     * reply without data leaves it null.
     */
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String name;
        private String nameAr;
        /**
         * May be null when a section arrives without items; callers should check before iterating.
         */
        private List<Item> items;

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * Every field is a String, an int or a boolean, so default Java serialization works with
     * nothing extra; a field of a non-serializable type added here would break passing an Item in
     * an Intent or Bundle.
     */
    public static class Item implements Serializable {

        private String itemId;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from a real count of
         * zero.
         */
        private int availableCount;
        private String name;
        private String nameAr;
        /**
         * Prices are kept as Strings, so any sum or comparison must parse them first; a null or
         * non-numeric value fails at that point.
         */
        private String price;
        private String discountedPrice;
        private String desc;
        private String descAr;
        private String coverImg;
        private String img;
        /**
         * The underscore names are kept as written; a parser that matches field names to keys
         * would stop filling a renamed field.
         */
        private String item_category_name;
        private String item_category_name_ar;
        /**
         * Stays false unless set; the getter is named isIs_preorder, following the bean "is"
         * prefix for booleans.
         */
        private boolean is_preorder;
        private int id;
        /**
         * Like id, a plain int with a setter, 0 until something sets it.
         */
        private int QTY;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getAvailableCount() {
            return availableCount;
        }

        public void setAvailableCount(int availableCount) {
            this.availableCount = availableCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescAr() {
            return descAr;
        }

        public void setDescAr(String descAr) {
            this.descAr = descAr;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getItem_category_name() {
            return item_category_name;
        }

        public void setItem_category_name(String item_category_name) {
            this.item_category_name = item_category_name;
        }

        public String getItem_category_name_ar() {
            return item_category_name_ar;
        }

        public void setItem_category_name_ar(String item_category_name_ar) {
            this.item_category_name_ar = item_category_name_ar;
        }

        public boolean isIs_preorder() {
            return is_preorder;
        }

        public void setIs_preorder(boolean is_preorder) {
            this.is_preorder = is_preorder;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQTY() {
            return QTY;
        }

        public void setQTY(int QTY) {
            this.QTY = QTY;
        }
    }
}
