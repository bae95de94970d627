/*
 * Shows the saved wish list in a two-column grid. On each view creation it reads the list stored
 * under the wishList key through SharedPreferencesHelper and passes it to a
 * WishListRecyclerViewAdapter. It reuses the home_list_fragment layout, so the RecyclerView id
 * comes from that layout.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.adapters.WishListRecyclerViewAdapter;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored wish list in a two-column grid.
 */
public class WishListFragment extends Fragment {

    Context context;
    RecyclerView recyclerViewMainFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_list_fragment, container, false);
        context = getActivity();
        // The list is read again each time the view is created, so items saved while the fragment
        // was off screen show up when it returns.
        List<MainCatigoryModel.Item> wishList = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.wishList);
        // getBookmarkList returns null when nothing was ever saved under the key. Using an empty
        // list lets the adapter show an empty grid.
        if (wishList == null) {
            wishList = new ArrayList<>();
        }
        recyclerViewMainFragment = rootView.findViewById(R.id.recyclerViewMainFragment);
        // The span count of 2 puts items in pairs across the screen; for example, 5 items fill
        // three rows, and the last row has one item.
        recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerViewMainFragment.setAdapter(new WishListRecyclerViewAdapter(context, wishList));
        return rootView;
    }
}
