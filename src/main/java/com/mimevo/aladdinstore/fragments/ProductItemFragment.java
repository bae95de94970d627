/*
 * Loads one product list from BusinessManager and keeps it in a grid, one page at a time. onCreate
 * reads the two arguments. onCreateView resets page and calls one of three first-page methods,
 * chosen by type; that method puts a new dataList in place, and onCreateView then builds the
 * adapter around it. When the adapter asks for more rows, onLoadMore adds a placeholder row and
 * calls the matching LoadMore method. That method advances page, removes the placeholder, adds the
 * new rows and calls setLoaded; on failure it moves page back. The three method pairs share
 * dataList, page, isData and mainNewsAdapter and differ only in the BusinessManager call they
 * make.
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
import com.mimevo.aladdinstore.adapters.MainNewsAdapter;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.interfaces.OnLoadMoreListener;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.ProductItemByType;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one product list in a two-column grid. It loads page 1 when the view is created and
 * further pages whenever the adapter asks for more. What is fetched depends only on
 * indexOfArrays and type.
 */
public class ProductItemFragment extends Fragment {


    /**
     * Set to the hosting activity in onCreateView. It is passed to every BusinessManager request
     * and to the adapter.
     */
    Context context;
    @BindView(R.id.recyclerViewMainFragment)
    RecyclerView recyclerViewMainFragment;
    /**
     * Created again on each onCreateView. Every fetch callback calls notifyDataSetChanged on it,
     * and the load-more callbacks also call setLoaded on it.
     */
    MainNewsAdapter mainNewsAdapter;
    View rootView = null;
    /**
     * Rows the grid shows. The first-page methods replace it with a new list. The load-more
     * callbacks add rows to it and remove the placeholder from it, then notify the adapter.
     */
    private List<MainCatigoryModel.Item> dataList = new ArrayList<>();
    /**
     * Gate for onLoadMore. A load-more page that is empty or has no list sets it to false. It
     * becomes true again only when a first-page request succeeds.
     */
    boolean isData = true;
    /**
     * Last page requested. It goes back to 1 each time the view is made, as the first fetch always
     * asks for "1", so the first load-more asks for 2.
     */
    int page = 1;
    /**
     * Read from the arguments in onCreate, so each instance, also one the system restores, loads
     * its own list.
     */
    public String indexOfArrays, type;

    /**
     * Puts the values in the arguments Bundle and creates the fragment. Type must be "item",
     * "subCategory" or "category" for anything to load.
     */
    public static ProductItemFragment newInstance(String indexOfArray, String Type) {
        ProductItemFragment fragment = new ProductItemFragment();
        Bundle args = new Bundle();
        args.putString("indexOfArrays", indexOfArray);
        args.putString("type", Type);
        // Arguments are stored by the fragment system and given back when it recreates the
        // fragment, which is why onCreate reads them instead of relying on fields set here.
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Builds the grid, starts the first-page request and connects load-more. The request is
     * started before the adapter is made, so the new dataList that the request method installs is
     * the list the adapter receives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View rootView = inflater.inflate(
                R.layout.home_list_fragment, container, false);
        // Gives the inflated root match-parent width and wrap-content height as RecyclerView
        // params, replacing the params set by inflating against container.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        context = getActivity();
        // Must come before any use of recyclerViewMainFragment, because the binding class is what
        // assigns that field.
        ButterKnife.bind(this, rootView);
        page = 1;
        // At most one request starts here. Any other type value starts none, which leaves an empty
        // grid whose load-more is still connected.
        if (type.equals("item")) {
            getItemsByType();
        }
        else if (type.equals("subCategory")){
            getItemsBySubCategory();
        }
        else if (type.equals("category")){
            getItemsByCategory();
        }
        recyclerViewMainFragment.setLayoutManager(new GridLayoutManager(context, 2));
        mainNewsAdapter = new MainNewsAdapter(context, dataList, recyclerViewMainFragment);
        recyclerViewMainFragment.setAdapter(mainNewsAdapter);
        // The adapter calls this when it wants more rows. Nothing happens once isData is false.
        mainNewsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isData) {
                    // Temporary placeholder row, removed when the next page arrives
                    MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                    modelCollection.setAvailableCount(0);
                    modelCollection.setName("0");
                    modelCollection.setItemId("0");
                    modelCollection.setNameAr("0");
                    modelCollection.setPrice("0");
                    modelCollection.setDiscountedPrice("0");
                    modelCollection.setDesc("0");
                    modelCollection.setDescAr("0");
                    modelCollection.setCoverImg("0");
                    modelCollection.setImg("0");
                    // -99 sets this row apart from real rows, which all get id 1.
                    modelCollection.setId(-99);

                    // Both outcomes of a load-more remove the last element, so this row must still
                    // be last when the response arrives.
                    dataList.add(modelCollection);
                    // Position of the row just added; with 20 rows before it, position 20.
                    mainNewsAdapter.notifyItemInserted(dataList.size() - 1);
                    // Uses the same type dispatch as the first load, so every page comes from the
                    // same source.
                    if (type.equals("item")) {
                        getItemsByTypeLoadMore();
                    }
                    else if (type.equals("subCategory")){
                        getItemsBySubCategoryLoadMore();
                    }
                    else if (type.equals("category")){
                        getItemsByCategoryLoadMore();
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance. Without them getArguments() returns null and
        // this line throws.
        indexOfArrays = getArguments().getString("indexOfArrays");
        type = getArguments().getString("type");
    }




    /**
     * Fetches page "1" of the list for type "item", with the progress dialog shown until a
     * response arrives. Rows are copied into the new dataList.
     */
    private void getItemsByType(){
        Utils.showProccessDialog(getActivity());
        // Drops rows kept from an earlier view. onCreateView gives this list to the adapter right
        // after this method returns.
        dataList = new ArrayList<>();
        // The first page is always "1", whatever the page field holds.
        new BusinessManager().getItemsByType(context, indexOfArrays,  "1", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                // Assumes this call hands back a ProductItemByType.
                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                try {
                    // Copies each server row into a MainCatigoryModel.Item field by field. A null
                    // list or a throwing getter lands in the catch, which only closes the dialog.
                    for (int i = 0; i < productItemByType.getData().size(); i++){

                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        // Every real row gets id 1, unlike the placeholder's -99.
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }

                    mainNewsAdapter.notifyDataSetChanged();
                    // Allows load-more again after a successful first page, even an empty one,
                    // because the loop then runs zero times.
                    isData = true;

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                // Each dismiss runs only while the dialog is still showing, so repeating the check
                // after the try and in the catch closes it at most once.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
        });
    }

    /**
     * Fetches the next page of type items with no dialog. page goes up before the request, so
     * after pages 2 and 3 have loaded, page is 3 and this asks for "4".
     */
    private void getItemsByTypeLoadMore(){
        page++;
        // The page number is sent as a string, built here by concatenation.
        new  BusinessManager().getItemsByType(context, indexOfArrays,  page+"", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                // An empty page, or one without a list, stops further load-more. The placeholder is
                // still removed and the adapter still refreshed below.
                if (productItemByType.getData() == null || productItemByType.getData().isEmpty()){
                    isData = false;
                }
                // Takes out the placeholder added in onLoadMore before adding new rows, so they
                // come straight after the earlier ones.
                dataList.remove(dataList.size() - 1);
                try {
                    for (int i = 0; i < productItemByType.getData().size(); i++) {
                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }
                    mainNewsAdapter.notifyDataSetChanged();
                    // Marks the load as finished on the adapter. The failure path makes the same
                    // call.
                    mainNewsAdapter.setLoaded();

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
                // Drops the placeholder and lets the same page be asked for again.
                dataList.remove(dataList.size() - 1);
                mainNewsAdapter.notifyDataSetChanged();
                // For example, a request for page 3 fails, page goes back to 2, and the next
                // load-more asks for 3 again.
                page--;
                mainNewsAdapter.setLoaded();
            }
        });
    }


    /**
     * Same flow as getItemsByType, but the first page comes from the subcategory request for
     * indexOfArrays.
     */
    private void getItemsBySubCategory(){
        Utils.showProccessDialog(getActivity());
        dataList = new ArrayList<>();
        // Page "1", whatever the page field holds.
        new BusinessManager().getItemsBySubCategory(context, indexOfArrays,  "1", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                try {
                    for (int i = 0; i < productItemByType.getData().size(); i++){

                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }

                    mainNewsAdapter.notifyDataSetChanged();

                    // Allows load-more again after this first page, even when it has no rows.
                    isData = true;

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                // Only closes the dialog; dataList stays empty.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
        });
    }

    /**
     * Next page for the subcategory list. page goes up first, so the first call after a fresh view
     * asks for "2".
     */
    private void getItemsBySubCategoryLoadMore(){
        page++;
        // page is sent as a string, for example "3".
        new  BusinessManager().getItemsBySubCategory(context, indexOfArrays,  page+"", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                // An empty page, or one without a list, stops further load-more. The placeholder is
                // still removed below.
                if (productItemByType.getData() == null || productItemByType.getData().isEmpty()){
                    isData = false;
                }
                // The placeholder must still be the last element here, as noted in onLoadMore.
                dataList.remove(dataList.size() - 1);
                try {
                    for (int i = 0; i < productItemByType.getData().size(); i++) {
                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }
                    mainNewsAdapter.notifyDataSetChanged();
                    // Marks the load as finished on the adapter so it can ask for more.
                    mainNewsAdapter.setLoaded();

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
                // Drops the placeholder and lets the same page be asked for again.
                dataList.remove(dataList.size() - 1);
                mainNewsAdapter.notifyDataSetChanged();
                // Moves page back so a retry requests the same number.
                page--;
                mainNewsAdapter.setLoaded();
            }
        });
    }


    /**
     * Same flow as getItemsByType, but the first page comes from the category request for
     * indexOfArrays.
     */
    private void getItemsByCategory(){
        Utils.showProccessDialog(getActivity());
        dataList = new ArrayList<>();
        // Always page "1"; later pages come through getItemsByCategoryLoadMore.
        new BusinessManager().getItemsByCategory(context, indexOfArrays,  "1", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                try {
                    for (int i = 0; i < productItemByType.getData().size(); i++){

                        // Fields are set in a different order than in the other methods, but the
                        // copied values are the same.
                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }

                    mainNewsAdapter.notifyDataSetChanged();

                    // Allows load-more again after this first page succeeds.
                    isData = true;

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                // Only closes the dialog; the grid stays empty.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }


            }
        });
    }


    /**
     * Next page for the category list. page goes up before the request and goes back down on
     * failure.
     */
    private void getItemsByCategoryLoadMore(){
        page++;
        new  BusinessManager().getItemsByCategory(context, indexOfArrays,  page+"", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }

                final ProductItemByType productItemByType = (ProductItemByType)responseObject;
                // An empty page, or one without a list, stops further load-more. The placeholder is
                // still removed below.
                if (productItemByType.getData() == null || productItemByType.getData().isEmpty()){
                    isData = false;
                }
                // Removes the placeholder before adding the new page.
                dataList.remove(dataList.size() - 1);
                try {
                    for (int i = 0; i < productItemByType.getData().size(); i++) {
                        MainCatigoryModel.Item modelCollection = new MainCatigoryModel.Item();
                        modelCollection.setAvailableCount(productItemByType.getData().get(i).getAvailableCount());
                        modelCollection.setName(productItemByType.getData().get(i).getName());
                        modelCollection.setItemId(productItemByType.getData().get(i).getItemId());
                        modelCollection.setNameAr(productItemByType.getData().get(i).getNameAr());
                        modelCollection.setPrice(productItemByType.getData().get(i).getPrice());
                        modelCollection.setDiscountedPrice(productItemByType.getData().get(i).getDiscountedPrice());
                        modelCollection.setDesc(productItemByType.getData().get(i).getDesc());
                        modelCollection.setDescAr(productItemByType.getData().get(i).getDescAr());
                        modelCollection.setCoverImg(productItemByType.getData().get(i).getCoverImg());
                        modelCollection.setImg(productItemByType.getData().get(i).getImg());
                        modelCollection.setItem_category_name(productItemByType.getData().get(i).getItem_category_name());
                        modelCollection.setItem_category_name_ar(productItemByType.getData().get(i).getItem_category_name_ar());
                        modelCollection.setId(1);
                        modelCollection.setIs_preorder(productItemByType.getData().get(i).isIs_preorder());

                        dataList.add(modelCollection);
                    }
                    mainNewsAdapter.notifyDataSetChanged();
                    // Marks the load as finished on the adapter.
                    mainNewsAdapter.setLoaded();

                }catch (Exception e){
                    if (Utils.isProgressShowing()) {
                        Utils.dismissProccessDialog();
                    }
                }
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
                // Drops the placeholder and lets the same page be asked for again.
                dataList.remove(dataList.size() - 1);
                mainNewsAdapter.notifyDataSetChanged();
                // For example, page 4 fails, page returns to 3, and the next load-more asks for 4
                // again.
                page--;
                mainNewsAdapter.setLoaded();
            }
        });
    }




}
