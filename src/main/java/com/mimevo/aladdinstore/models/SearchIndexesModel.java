package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of GetSearchIndices: the search suggestions.
 */
public class SearchIndexesModel {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
