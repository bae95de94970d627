package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of GetItemsByType, GetItemsBySubCategory and GetItemsByCategory.
 */
public class ProductItemByType {

    private List<MainCatigoryModel.Item> data;

    public List<MainCatigoryModel.Item> getData() {
        return data;
    }
}
