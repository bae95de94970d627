/*
 * Lists the logged-in user's recent orders in a vertical list. onCreateView inflates
 * home_list_fragment and binds the RecyclerView. It then calls getUserRecentOrders, which sends
 * the stored user id to BusinessManager.userRecentOrders. On success the list gets a
 * LinearLayoutManager and a MyOrderRecyclerAdapter over the returned data; on failure nothing is
 * shown.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.adapters.MyOrderRecyclerAdapter;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.models.UserRecentOrders;

public class MyOrderFragment extends Fragment {
    @BindView(R.id.recyclerViewMainFragment)
    RecyclerView recyclerViewMainFragment;
    View rootView = null;
    Context context;

    public static MyOrderFragment newInstance() {
        return new MyOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If a view is held in rootView, it is detached from its old parent before a new layout is
        // inflated.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null)
                parent.removeView(this.rootView);
        }
        View rootView = inflater.inflate(R.layout.home_list_fragment, container, false);
        context = getActivity();
        // Binding must happen before the request so that recyclerViewMainFragment is set when
        // onSuccess uses it.
        ButterKnife.bind(this, rootView);
        getUserRecentOrders();
        return rootView;
    }

    private void getUserRecentOrders() {
        // Requires a stored login object, whose data id is the user sent with the request;
        // MoreFragment opens this screen only when Utils.isLogin is true.
        LoginRegisterModel loginModel = (LoginRegisterModel) SharedPreferencesHelper
                .getSharedPreferencesObject(context,
                        SharedPrefConstants.loginObject, LoginRegisterModel.class);
        BusinessManager manager = new BusinessManager();
        manager.userRecentOrders(context, loginModel.getData().getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                UserRecentOrders userRecentOrders = (UserRecentOrders) responseObject;
                // The layout manager and adapter are set only when results arrive, so the list is
                // blank until then and stays blank when onFailure runs, since it does nothing.
                recyclerViewMainFragment.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewMainFragment.setAdapter(new MyOrderRecyclerAdapter(context, userRecentOrders.getData()));
            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }
}
