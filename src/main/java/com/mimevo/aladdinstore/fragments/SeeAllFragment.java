/*
 * Shows a list of MainCatigoryModel items, handed to newInstance, in a two-column grid through
 * SeeAllAdapter. The list travels in the arguments Bundle as a Serializable, and onCreate reads it
 * back into itemsArray. Because the lifecycle runs onCreate before onCreateView, the adapter gets
 * the list that was read.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.adapters.SeeAllAdapter;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.io.Serializable;
import java.util.List;

public class SeeAllFragment extends Fragment {

    View rootView=null;
     Context context;

    /**
     * Put in the arguments by newInstance and read back in onCreate, so each instance shows its
     * own list, also when the system restores it.
     */
    public List<MainCatigoryModel.Item> itemsArray;

    /**
     * The cast needs a List implementation that is Serializable, such as ArrayList; any other kind
     * throws ClassCastException here. A null list passes through and reaches the adapter as null.
     */
    public static SeeAllFragment newInstance(List<MainCatigoryModel.Item> itemsList) {
        SeeAllFragment fragment = new SeeAllFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemsArray", (Serializable) itemsList);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.recyclerViewMainFragment)
    RecyclerView recyclerViewMainFragment;
    SeeAllAdapter seeAllAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);

            }
        }

        View rootView = inflater.inflate(R.layout.home_list_fragment, container, false);
        // Gives the root RecyclerView.LayoutParams that wrap content in both directions, in place
        // of the params inflate produced.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);

        context=getActivity();
        ButterKnife.bind(this,rootView);
        // Two columns. The adapter receives this instance's list itself.
        recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context,2));
        seeAllAdapter=new SeeAllAdapter(getActivity(),itemsArray);
        recyclerViewMainFragment.setAdapter(seeAllAdapter);
        seeAllAdapter.notifyDataSetChanged();
        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, so getArguments() returns null and
        // this line throws.
        itemsArray = (List<MainCatigoryModel.Item>) getArguments().getSerializable("itemsArray");
    }
}
