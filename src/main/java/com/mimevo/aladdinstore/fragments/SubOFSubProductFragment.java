/*
 * Shows a list of LookupsModel.ItemType entries, given to newInstance, one per row through
 * SubOfSubProductRecyclerViewAdapter. The list is stored as a Serializable in the arguments Bundle
 * under itemSubcategory and is read back in onCreate. The lifecycle runs onCreate before
 * onCreateView builds the adapter.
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
import com.mimevo.aladdinstore.adapters.SubOfSubProductRecyclerViewAdapter;
import com.mimevo.aladdinstore.models.LookupsModel;

import java.io.Serializable;
import java.util.List;

public class SubOFSubProductFragment extends Fragment {
    View rootView=null;

    /**
     * Put in the arguments by newInstance and read back in onCreate, so each instance shows its
     * own list, also when the system restores it.
     */
    public List<LookupsModel.ItemType> itemSubcategory;
     Context context;

    public static SubOFSubProductFragment newInstance(List<LookupsModel.ItemType> itemSubcategorys) {
        SubOFSubProductFragment fragment = new SubOFSubProductFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable List such as ArrayList, or it throws
        // ClassCastException; a null list is stored as it is.
        args.putSerializable("itemSubcategory", (Serializable) itemSubcategorys);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.recyclerViewMainFragment)
    RecyclerView recyclerViewMainFragment;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);

            }
        }

        View rootView = inflater.inflate(R.layout.home_list_fragment, container, false);
        // Full width and content height, set as RecyclerView.LayoutParams in place of the params
        // from inflate.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        context=getActivity();
        ButterKnife.bind(this,rootView);

        // A GridLayoutManager with a single column lays the entries out like a vertical list.
        recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context,1));
        recyclerViewMainFragment.setAdapter(new SubOfSubProductRecyclerViewAdapter(context, itemSubcategory));
        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the arguments from newInstance; without them getArguments() is null and this
        // line throws.
        itemSubcategory = (List<LookupsModel.ItemType>) getArguments().getSerializable("itemSubcategory");
    }
}
