/*
 * Holds found products as shared Item objects; data stays null until parsed.
 */
package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of SearchItems.
 */
public class SearchItemsModel {

    private List<MainCatigoryModel.Item> data;

    public List<MainCatigoryModel.Item> getData() {
        return data;
    }
}
