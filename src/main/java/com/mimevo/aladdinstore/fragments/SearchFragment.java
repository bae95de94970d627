/*
 * Runs the product search screen, an auto-complete field plus a results grid. The field's
 * suggestions come from search indexes cached in shared preferences. onCreateView first asks
 * BusinessManager for fresh indexes, which its success callback stores, then builds the suggestion
 * adapter from the copy the preferences hold at that point. Choosing a suggestion or pressing the
 * keyboard's search key calls getSearchItemApiCall, which shows a progress dialog, converts the
 * results and shows either a two-column grid or a no-data text. While resumed, the fragment hides
 * MainActivity's static toolbar and bottom navigation, and shows them again on stop and on
 * destroy.
 */
package com.mimevo.aladdinstore.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.adapters.AutoCompleteAdapter;
import com.mimevo.aladdinstore.adapters.SearchRecyclerViewAdapter;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SearchIndexesModel;
import com.mimevo.aladdinstore.models.SearchItemsModel;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SearchFragment extends Fragment {
    AutoCompleteTextView searchEdittext;
    RecyclerView recyclerViewSearchFragment;
    /**
     * Replaced with a new list on each search, so results from an earlier search never carry over.
     */
    private List<MainCatigoryModel.Item> dataList;
    Context context;
    View rootView=null;
    TextView noDataTextview;


    /**
     * Starts empty and is replaced only by a cached index list; the suggestion adapter is built
     * over whichever list this holds.
     */
    List<String> searchIndexes=new ArrayList<>();
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);

            }
        }

        View rootView = inflater.inflate(R.layout.activity_search, container, false);
        // Inflate the layout for this fragment

        setHasOptionsMenu(true);
        context=getActivity();
        searchEdittext = rootView.findViewById(R.id.search_edittext_auto);
        searchEdittext.setTypeface(Utils.SetTFace(context));

        // Fires on losing focus as well as on gaining it, since hasFocus is not read. post queues
        // the keyboard request on the UI thread so it runs after the current focus handling, and
        // any exception inside is printed and ignored.
        searchEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchEdittext.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputMethodManager imm = (InputMethodManager)
                                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(searchEdittext, InputMethodManager.SHOW_IMPLICIT);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }


        });
        // Requesting focus after the listener is attached lets that listener open the keyboard as
        // the screen appears.
        searchEdittext.requestFocus();

        recyclerViewSearchFragment=rootView.findViewById(R.id.recyclerViewSearchFragment);
        noDataTextview=rootView.findViewById(R.id.noDataTextview);

        // Started before the cached indexes are read below. The read sees the new list only if
        // this callback has already run; otherwise the list is picked up the next time the view is
        // created.
        getSearchIndexes();

            SearchIndexesModel searchIndexesModel;
            // If anything in this block throws, the adapter and both listeners are skipped. The
            // field then offers no suggestions and no search action. With nothing cached yet
            // there are no suggestions, but search works.
            try{
                searchIndexesModel = (SearchIndexesModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.searchIndexs,SearchIndexesModel.class);
                if (searchIndexesModel != null)
                searchIndexes = searchIndexesModel.getData();

                AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, R.layout.auto_search_adapter, R.id.searchItem, searchIndexes);
                searchEdittext.setAdapter(adapter);
                // AutoCompleteTextView writes the chosen suggestion into the field before calling
                // this listener, so the search uses the picked index; the keyboard is then hidden.
                searchEdittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        getSearchItemApiCall(searchEdittext.getText().toString());
                        hideSoftKeyboard(getActivity());
                    }

                });
                // Handles only the keyboard's search action. Blank text starts no search but still
                // returns true, so the key press is consumed either way: "lamp" searches and ""
                // does nothing. Other actions return false and get the default handling.
                searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if(v.getText().toString()!=null && !v.getText().toString().equals(""))
                            getSearchItemApiCall(v.getText().toString());
                            handled = true;

                        }
                        return handled;
                    }
                });


            }catch (Exception ex){
                ex.printStackTrace();
            }


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Both views are static fields of MainActivity, so this changes the activity's shared
        // chrome and not this fragment's layout.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.toolbar.setVisibility(View.GONE);

    }
    @Override
    public void onStop() {
        super.onStop();
        // Restored on stop as well as on destroy, so leaving the screen brings the toolbar and
        // navigation back even while the fragment is kept.
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    /**
     * Every outcome closes the progress dialog only when Utils reports it showing, so a dialog
     * that is already closed is not dismissed again.
     */
    private void getSearchItemApiCall(final String searchKey) {
        dataList = new ArrayList<MainCatigoryModel.Item>();
        Utils.showProccessDialog(getActivity());
        new BusinessManager().getSearchItem(context, searchKey, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                SearchItemsModel searchItemsModel = (SearchItemsModel) responseObject;

                // A null or empty result list hides the grid and shows the no-data text; the
                // isEmpty and size checks test the same thing.
                if (searchItemsModel.getData() == null || searchItemsModel.getData().isEmpty() || searchItemsModel.getData().size() == 0) {
                    // if categories items is empty
                    if(Utils.isProgressShowing()){
                        Utils.dismissProccessDialog();
                    }
                    recyclerViewSearchFragment.setVisibility(View.GONE);
                    noDataTextview.setVisibility(View.VISIBLE);

                } else {
                    // Visibility is switched before the adapter is built, so a failure while
                    // copying leaves the grid shown with the adapter it had before.
                    recyclerViewSearchFragment.setVisibility(View.VISIBLE);
                    noDataTextview.setVisibility(View.GONE);
                    if(Utils.isProgressShowing()){
                        Utils.dismissProccessDialog();
                    }
                    try {
                        // Copies eleven fields of each result into a new MainCatigoryModel.Item,
                        // the type SearchRecyclerViewAdapter receives. For example, 3 results give
                        // 3 items in the same order.
                        for (int i = 0; i < searchItemsModel.getData().size(); i++) {

                            MainCatigoryModel.Item item = new MainCatigoryModel.Item();
                            item.setItemId(searchItemsModel.getData().get(i).getItemId());
                            item.setAvailableCount(searchItemsModel.getData().get(i).getAvailableCount());
                            item.setName(searchItemsModel.getData().get(i).getName());
                            item.setNameAr(searchItemsModel.getData().get(i).getNameAr());
                            item.setPrice(searchItemsModel.getData().get(i).getPrice());
                            item.setDiscountedPrice(searchItemsModel.getData().get(i).getDiscountedPrice());
                            item.setDesc(searchItemsModel.getData().get(i).getDesc());
                            item.setDescAr(searchItemsModel.getData().get(i).getDescAr());
                            item.setCoverImg(searchItemsModel.getData().get(i).getCoverImg());
                            item.setImg(searchItemsModel.getData().get(i).getImg());
                            item.setIs_preorder(searchItemsModel.getData().get(i).isIs_preorder());

                            dataList.add(item);
                        }


                        // setting recyclerView
                        SearchRecyclerViewAdapter itemListDataAdapter = new SearchRecyclerViewAdapter(context, dataList);

                        // With two columns, 5 results fill 3 rows, and the last row holds one
                        // item. The layout manager and the adapter are replaced on every search.
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                        recyclerViewSearchFragment.setLayoutManager(mLayoutManager);
                        recyclerViewSearchFragment.setAdapter(itemListDataAdapter);


                    } catch (Exception ex) {
                        // An exception during the conversion is dropped after the dialog is
                        // closed, if it is still up.
                        if (Utils.isProgressShowing()) {
                            Utils.dismissProccessDialog();
                        }
                    }


                }
            }
            @Override
            public void onFailure(String errorResponse) {
                // On failure only the dialog closes; the grid and the no-data text keep their
                // state from the previous search.
                if(Utils.isProgressShowing()){
                    Utils.dismissProccessDialog();
                }

            }
        });
    }


    /**
     * Hides the keyboard using the window token of whichever view currently has focus in the given
     * activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }



    public Stack<String> titleStack = new Stack<String>();

    /**
     * Runs only when Utils.isConnectingToInternet reports a connection. A successful response
     * replaces the cached index model under the searchIndexs key. Failures and exceptions are
     * ignored, so any earlier cached copy stays in use.
     */
    private void getSearchIndexes() {
        if (Utils.isConnectingToInternet(context)) {
            new BusinessManager().getSearchIndices(context, new ApiCallResponse() {

                @Override
                public void onSuccess(Object responseObject, String responseMessage) {
                    try {
                        SearchIndexesModel searchIndexesModel = (SearchIndexesModel) responseObject;
                        SharedPreferencesHelper.putSharedPreferencesObject(context,SharedPrefConstants.searchIndexs,searchIndexesModel);

                    } catch (Exception ex) {

                    }

                }

                @Override
                public void onFailure(String errorResponse) {

                }
            });
        }
    }


}
