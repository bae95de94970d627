package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Search suggestions: the search indexes shown in the auto_search_adapter row.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
