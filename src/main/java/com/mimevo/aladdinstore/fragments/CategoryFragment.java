/*
 * Builds the store's home screen by inflating the layout, binding its views and starting three
 * separate network requests. Their callbacks fill an auto-advancing image slider, a vertical list
 * of grouped items and a two-column grid of item categories. A login check picks between a welcome
 * line with the saved username and a sign-in strip. The slider's handler and runnable are shared
 * by the slide setup, the runnable itself and onDestroyView, which removes any pending slide.
 * Views must be bound before initViews runs, because it reads the bound fields.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.adapters.ImageSlideAdapter;
import com.mimevo.aladdinstore.adapters.ProductRecyclerViewAdapter;
import com.mimevo.aladdinstore.adapters.RecyclerViewDataAdapter;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.models.LookupsModel;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SliderModel;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;
import com.mimevo.aladdinstore.utilities.CirclePageIndicator;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {
    Context context;
    @BindView(R.id.imagesViewPager)
    ViewPager imagesViewPager;
    @BindView(R.id.imagesPageIndicator)
    CirclePageIndicator imagesPageIndicator;
    @BindView(R.id.main_linr)
    LinearLayout mainLinr;
    @BindView(R.id.slider)
    LinearLayout slider;
    @BindView(R.id.sliderLinearLayout)
    LinearLayout sliderLinearLayout;
    @BindView(R.id.usernameTextView)
    AladdinCustomFont usernameTextView;
    @BindView(R.id.loginLinearlayout)
    LinearLayout loginLinearlayout;
    /**
     * Takes no arguments and sets no bundle, so every instance starts the same and all content
     * comes from the network calls.
     */
    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        return fragment;
    }

    public CategoryFragment() {


    }

    LinearLayout loginSliderLinear;
    RelativeLayout teamDetailRelativeLayout;
    @BindView(R.id.homeRecyclerView)
    RecyclerView homeRecyclerView;
    private Handler handler;
    private Runnable animateViewPager;

    private ArrayList<SliderModel> sliderModelArrayList;
    LinearLayout textSignIn;
    View rootView = null;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    /**
     * Milliseconds between automatic slides; with five pages the slider reaches the last page
     * after 20 seconds and returns to the first at 25 seconds.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * When true, the runnable neither changes the page nor reposts itself, so the slide loop ends
     * at its next tick.
     */
    boolean stopSliding = false;
    private static final int TYPE_SLIDER = 0;
    private static final int TYPE_RECYCLER = 1;
    /**
     * Category items built from the slider entries; it is reset to an empty list on every slider
     * request and then handed to the slide adapter together with the raw entries.
     */
    private List<MainCatigoryModel.Item> dataList ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Detaches an earlier root view from its parent, if it has one, so the same view is not
        // attached to two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }


        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        this.context = getActivity();

        // Gives the root RecyclerView layout params, with full width and a height that wraps its
        // content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        // Binding must come before initViews, which reads bound fields such as slider and
        // loginLinearlayout; unbound, they would be null.
        ButterKnife.bind(this,rootView);

        initViews(rootView);

        productApiCall();

        return rootView;
    }

    /**
     * Finds the views that are not bound by annotation, sets the views that depend on login state
     * and collapses the slider panel. It then starts the slider and grouped-item requests and
     * wires the header tap to the expand and collapse toggle.
     */
    private void initViews(View rootView) {
         loginSliderLinear = rootView.findViewById(R.id.loginSliderLinear);
        teamDetailRelativeLayout = rootView.findViewById(R.id.teamDetailRelativeLayout);
        teamDetailRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideSliderLayout();
            }
        });
        // In the logged-in case, reads the stored login object from shared preferences and calls
        // getData() on it directly, so that object must have been saved at login.
        if (Utils.isLogin(context)) {
            loginSliderLinear.setVisibility(View.GONE);
            loginLinearlayout.setVisibility(View.VISIBLE);
            LoginRegisterModel userLoginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject, LoginRegisterModel.class);

            usernameTextView.setText("Welcome " + userLoginModel.getData().getUsername());
        }else{

            loginSliderLinear.setVisibility(View.VISIBLE);
            loginLinearlayout.setVisibility(View.GONE);
        }
        // The panel starts hidden, so the first tap on the header expands it through
        // showHideSliderLayout.
        slider.setVisibility(View.GONE);
        getImagesApiCall();
        getMainCatigory();
        textSignIn = rootView.findViewById(R.id.textSignIn);
        textSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slides stop with the view; a new view asks for them again and starts them anew.
        if (handler != null) handler.removeCallbacks(animateViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Without a connection, only an error toast appears and no slider is built. With empty slider
     * data, the pager gets no adapter and no slide loop is set up.
     */
    private void getImagesApiCall() {
        dataList = new ArrayList<>();
        if (Utils.isConnectingToInternet(context)) {
            BusinessManager businessManager = new BusinessManager();
            businessManager.getSliderItems(context, new ApiCallResponse() {
                @Override
                public void onSuccess(Object responseObject, String responseMessage) {
                    SliderModel sliderModel = (SliderModel) responseObject;
                    if (!sliderModel.getData().isEmpty()) {
                        // Map each slider entry's item onto a category item for the slide adapter
                        for (int counter = 0; counter < sliderModel.getData().size(); counter++) {
                            MainCatigoryModel.Item item = new MainCatigoryModel.Item();

                            item.setAvailableCount(sliderModel.getData().get(counter).getItem().getAvailableCount());
                            item.setItemId(sliderModel.getData().get(counter).getItem().getItemId());
                            item.setName(sliderModel.getData().get(counter).getItem().getName());
                            item.setNameAr(sliderModel.getData().get(counter).getItem().getNameAr());
                            item.setPrice(sliderModel.getData().get(counter).getItem().getPrice());
                            item.setDiscountedPrice(sliderModel.getData().get(counter).getItem().getDiscountedPrice());
                            item.setDesc(sliderModel.getData().get(counter).getItem().getDesc());
                            item.setDescAr(sliderModel.getData().get(counter).getItem().getDescAr());
                            item.setCoverImg(sliderModel.getData().get(counter).getItem().getCoverImg());
                            item.setImg(sliderModel.getData().get(counter).getItem().getImg());
                            item.setItem_category_name(sliderModel.getData().get(counter).getItem().getItemCategoryName());
                            item.setItem_category_name_ar(sliderModel.getData().get(counter).getItem().getItemCategoryNameAr());
                            item.setIs_preorder(sliderModel.getData().get(counter).getItem().isIs_preorder());

                            dataList.add(item);
                        }
                        // The adapter gets the raw slider entries and the converted items, in the
                        // same order and with the same count.
                        ImageSlideAdapter imageSlideAdapter = new ImageSlideAdapter(getActivity(), sliderModel.getData(), dataList);
                        imagesViewPager.setAdapter(imageSlideAdapter);

                        imagesPageIndicator.setViewPager(imagesViewPager);

                        // Must run before postDelayed, because runnable() is where handler and
                        // animateViewPager are assigned.
                        runnable(sliderModel.getData().size());

                        // The first automatic advance comes five seconds after the slider data
                        // arrives.
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                    }
                }

                @Override
                public void onFailure(String errorResponse) {
                }
            });
        } else {
            CustomTastyToast.makeText(context, context.getResources().getString(R.string.no_internt), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
        }
    }



    /**
     * Removes any pending slide callback before making a new handler. Without this, repeated loads
     * would leave two loops moving the pager twice as often.
     */
    private void runnable(final int size) {
        if (handler != null) handler.removeCallbacks(animateViewPager);
        handler = new Handler();
        // Advances the slider, wrapping to the first page after the last one
        animateViewPager = new Runnable() {

            public void run() {
                if (!stopSliding) {
                    // With size 3, page 2 jumps back to page 0; any other page n moves to n + 1
                    // with a smooth scroll.
                    if (imagesViewPager.getCurrentItem() == size - 1) {
                        imagesViewPager.setCurrentItem(0);
                    } else {
                        imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() + 1, true);
                    }
                    // Reposting itself keeps the loop ticking every five seconds until stopSliding
                    // is set or the callback is removed.
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }


    /**
     * Chooses the action from the panel's current visibility and swaps the background drawable to
     * match the expanded or collapsed state.
     */
    public void showHideSliderLayout() {
        if (slider.getVisibility() == View.GONE) {
            Utils.expand(slider);
            mainLinr.setBackgroundResource(R.drawable.blue_back_shape_up);
        } else {
            Utils.collapse(slider);
            mainLinr.setBackgroundResource(R.drawable.blue_back_shape);
        }

    }
    /**
     * Shows a progress dialog before the request. Both callbacks dismiss it only while it is still
     * showing, so the order in which other requests finish does not matter.
     */
    private void getMainCatigory() {
        Utils.showProccessDialog(getActivity());
        BusinessManager businessManager = new BusinessManager();
        businessManager.getGroupedItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
                MainCatigoryModel mainCatigoryModel = (MainCatigoryModel) responseObject;

                // Nested scrolling is turned off so the list scrolls with the outer page, and a
                // fixed size tells RecyclerView that content changes do not resize it.
                homeRecyclerView.setAdapter(new RecyclerViewDataAdapter(context, mainCatigoryModel.getData()));
                homeRecyclerView.setNestedScrollingEnabled(false);
                homeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                homeRecyclerView.setHasFixedSize(true);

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
     * Runs without a progress dialog or a connection check, and a failure is ignored, which leaves
     * the category grid empty.
     */
    private void productApiCall() {
  BusinessManager businessManager = new BusinessManager();
        businessManager.getAllLookupsItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                // Any exception from the cast or from building the adapter is printed and
                // swallowed, so a malformed response leaves the grid empty instead of ending the
                // app.
                try {
                    LookupsModel lookupsModel = (LookupsModel) responseObject;

                    // Lays out the item categories in two columns.
                    productRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

                    productRecyclerView.setAdapter(new ProductRecyclerViewAdapter(context, lookupsModel.getData().getItemCategories()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorResponse) {
            }
        });
    }

}
