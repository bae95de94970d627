/*
 * Shows product categories in a two-column grid. productApiCall first uses a LookupsModel cached
 * in shared preferences if there is one, and otherwise shows a progress dialog. Either way it then
 * requests fresh lookups through BusinessManager. On success the grid is rebuilt from the
 * response, and the response is cached for the next visit. Both success and failure dismiss the
 * dialog if it is showing.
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

import butterknife.ButterKnife;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.adapters.ProductRecyclerViewAdapter;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.LookupsModel;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends Fragment {
    /**
     * Found with findViewById in onCreateView, before productApiCall needs it.
     */
    RecyclerView recyclerViewMainFragment;
    Context context;
    View rootView = null;
    /**
     * Categories currently shown: replaced first by the cached list, then by each successful
     * response.
     */
    List<LookupsModel.ItemCategory> dataList ;

    public static ProductFragment newInstance() {
        return new ProductFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null)
                parent.removeView(this.rootView);
        }

        View rootView = inflater.inflate(R.layout.home_list_fragment, container, false);
        // Gives the root view full-width, wrap-content RecyclerView layout params.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);

        // Must be assigned before productApiCall, which sets the adapter on it at once when a
        // cached copy exists.
        recyclerViewMainFragment = rootView.findViewById(R.id.recyclerViewMainFragment);

        context = getActivity();

        productApiCall();

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void productApiCall() {
        dataList = new ArrayList<>();
        // The stored object is read twice, once to test for null and once to use it. With no
        // cache, the grid stays empty under a progress dialog until the response arrives.
        if (SharedPreferencesHelper.getSharedPreferencesObject(context,
                SharedPrefConstants.products, LookupsModel.class) == null) {
            Utils.showProccessDialog(getActivity());
        } else {
            LookupsModel lookupsModel = (LookupsModel) SharedPreferencesHelper
                    .getSharedPreferencesObject(context,
                            SharedPrefConstants.products, LookupsModel.class);
            dataList = lookupsModel.getData().getItemCategories() ;
            recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerViewMainFragment.setAdapter(new ProductRecyclerViewAdapter(context, dataList));
        }
        // Runs whether or not a cache was found, so cached categories are replaced by fresh ones
        // when the call succeeds.
        BusinessManager businessManager = new BusinessManager();
        businessManager.getAllLookupsItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                // The dialog was opened only when there was no cache, hence the isProgressShowing
                // check.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
                // An exception while building the grid, such as a response of another type, is
                // printed. The cache is then not updated, since the write comes last.
                try {
                    dataList = new ArrayList<>();
                    LookupsModel lookupsModel = (LookupsModel) responseObject;
                    recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context, 2));
                    dataList = lookupsModel.getData().getItemCategories() ;
                    recyclerViewMainFragment.setAdapter(new ProductRecyclerViewAdapter(context, dataList));
                    SharedPreferencesHelper.putSharedPreferencesObject
                            (context, SharedPrefConstants.products, lookupsModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorResponse) {
                // On failure the cached grid, if one was shown, stays on screen.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
        });
    }

}
