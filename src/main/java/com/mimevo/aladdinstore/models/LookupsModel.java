/*
 * Models a three-level lookup tree. Each category holds its sub-categories, and each sub-category
 * holds its item types. All three levels share an id, English and Arabic names, and an image
 * through Lookup. Lookup is Serializable, so any level can be passed as a Serializable extra,
 * provided its child lists are serializable too.
 */
package com.mimevo.aladdinstore.models;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetAllLookups: categories, sub-categories and item types.
 */
public class LookupsModel {

    /**
     * Categories are reached through data, which is null when the reply has no data part.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ItemCategory> itemCategories;

        public List<ItemCategory> getItemCategories() {
            return itemCategories;
        }
    }

    /** What a category, a sub-category and an item type each have. */
    public static class Lookup implements Serializable {

        private String id;
        private String name;
        private String nameAr;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getImg() {
            return img;
        }
    }

    public static class ItemCategory extends Lookup {

        private List<ItemSubcategory> itemSubcategories;

        public List<ItemSubcategory> getItemSubcategories() {
            return itemSubcategories;
        }
    }

    public static class ItemSubcategory extends Lookup {

        private List<ItemType> itemTypes;

        public List<ItemType> getItemTypes() {
            return itemTypes;
        }
    }

    /**
     * ItemType adds no fields; it is the leaf level of the tree and has no child list.
     */
    public static class ItemType extends Lookup {
    }
}
