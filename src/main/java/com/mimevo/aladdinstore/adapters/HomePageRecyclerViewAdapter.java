/*
 * Builds the home screen as a RecyclerView with a header row and a content row. The header shows a
 * sign-in banner and a collapsible image slider. Binding the header requests slider items, wraps
 * them in an ImageSlideAdapter and starts a Handler chain that advances the pager every four
 * seconds. The content row holds a two-column product grid and two category lists. Each of these
 * is first filled from SharedPreferences and then refreshed from BusinessManager, which also
 * writes the reply back to the cache. Pull-to-refresh reruns both content requests against the
 * bound content holder. The shared fields dataListFirstOrder and dataListHome are rebuilt on each
 * load.
 */
package com.mimevo.aladdinstore.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.LookupsModel;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SliderModel;
import com.mimevo.aladdinstore.utilities.CirclePageIndicator;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomePageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_SLIDER = 0;
    private static final int TYPE_RECYCLER = 1;
    /**
     * Delay in milliseconds between slider auto-advances, used both for the first post and for
     * every repost.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 4000;
    private Activity context;
    /**
     * Row count given to the constructor and returned unchanged by getItemCount.
     */
    int size = 0;
    /**
     * Created anew by runnable(); animateViewPager holds the step that this handler posts.
     */
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * When true, the next run of the step neither moves the pager nor posts itself again, so the
     * auto-slide chain ends.
     */
    boolean stopSliding = false;
    /**
     * Items built from the latest slider reply, kept in the same order as the slides so index i
     * opens the item for page i.
     */
    private List<MainCatigoryModel.Item> dataList;
    List<LookupsModel.ItemCategory> dataListProducts;
    /**
     * Holds only the first grouped category, shown in homeRecyclerViewFirst; dataListHome holds
     * every later category for homeRecyclerView.
     */
    List<MainCatigoryModel.Datum> dataListFirstOrder = new ArrayList<>();
    List<MainCatigoryModel.Datum> dataListHome = new ArrayList<>();
    /**
     * Keeps the most recently inflated header view.
     */
    View viewSlider;
    LinearLayout sliderLinearLayout;
    /**
     * Gets its refresh listener when the content row binds; the success callbacks and the listener
     * itself set it back to not refreshing.
     */
    SwipeRefreshLayout refresh;

    public HomePageRecyclerViewAdapter(Activity context,int size, SwipeRefreshLayout refresh) {

        this.context = context;
        this.size = size;
        this.refresh=refresh;

    }

    /**
     * Header row holding the sign-in banner, the collapsible slider panel, its ViewPager and the
     * page indicator.
     */
    public class ViewHolderSlider extends RecyclerView.ViewHolder  {

        ViewPager imagesViewPager;
        RelativeLayout slider;
        RelativeLayout loginSliderLinear;
        LinearLayout textSignIn;
        LinearLayout loginLinearlayout;
        TextView signInTextView;
        TextView usernameTextView;
        RelativeLayout teamDetailRelativeLayout;
        CirclePageIndicator imagesPageIndicator;
        LinearLayout mainLinr;


        public ViewHolderSlider(View viewSlider) {
            super(viewSlider);

            textSignIn=viewSlider.findViewById(R.id.textSignIn);
            // Tapping the sign-in area opens LoginActivity on top of the host activity.
            textSignIn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
            signInTextView=viewSlider.findViewById(R.id.signInTextView);
            // Arabic gets 10sp sign-in text and every other language gets 12sp.
            if (LanguageHelper.getCurrentLanguage(context).equals("ar")){

                signInTextView.setTextSize(10);


            }else {
                signInTextView.setTextSize(12);
            }
            usernameTextView=viewSlider.findViewById(R.id.usernameTextView);
            slider=viewSlider.findViewById(R.id.slider);
            loginSliderLinear=viewSlider.findViewById(R.id.loginSliderLinear);
            loginLinearlayout=viewSlider.findViewById(R.id.loginLinearlayout);
            mainLinr=viewSlider.findViewById(R.id.main_linr);
            imagesPageIndicator = viewSlider.findViewById(R.id.imagesPageIndicator);
            teamDetailRelativeLayout = viewSlider.findViewById(R.id.teamDetailRelativeLayout);
            imagesViewPager = viewSlider.findViewById(R.id.imagesViewPager);

            // Signed-in users see no banner, and everyone else sees loginSliderLinear;
            // loginLinearlayout is hidden in both cases.
            if (Utils.isLogin(context)) {
                loginSliderLinear.setVisibility(View.GONE);
                loginLinearlayout.setVisibility(View.GONE);

            }else {

                loginSliderLinear.setVisibility(View.VISIBLE);
                loginLinearlayout.setVisibility(View.GONE);

            }
            // The slider panel starts collapsed, and showHideSliderLayout opens it when
            // teamDetailRelativeLayout is tapped.
            slider.setVisibility(View.GONE);


        }
    }

    /**
     * Content row holding the product grid and the two category lists.
     */
    public class ViewHolderRecyclers extends RecyclerView.ViewHolder {

        RecyclerView productRecyclerView, homeRecyclerView,homeRecyclerViewFirst;

        public ViewHolderRecyclers(View viewCategory) {
            super(viewCategory);

            productRecyclerView = viewCategory.findViewById(R.id.productRecyclerView);
            homeRecyclerView = viewCategory.findViewById(R.id.homeRecyclerView);
            homeRecyclerViewFirst = viewCategory.findViewById(R.id.homeRecyclerViewFirst);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_SLIDER:
                // The new header view is also stored in viewSlider.
                viewSlider = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_catigory_slider, parent, false);
                viewHolder = new ViewHolderSlider(viewSlider);
                break;
            case TYPE_RECYCLER:
                View viewCategory = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_catigroy_recyclers, parent, false);
                viewHolder = new ViewHolderRecyclers(viewCategory);
                break;
            default:
                throw new RuntimeException();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {

        // Every bind of the header sends a new slider request and restarts the auto-slide chain.
        if(holder instanceof ViewHolderSlider){


            ((ViewHolderSlider) holder).teamDetailRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHideSliderLayout(((ViewHolderSlider) holder));
                }
            });
            getImagesApiCall(((ViewHolderSlider) holder));
        }
        else if(holder instanceof ViewHolderRecyclers){


            // Each bind starts both content requests and replaces the refresh listener with one
            // that holds this holder.
            productApiCall(((ViewHolderRecyclers) holder));
            getMainCatigory(((ViewHolderRecyclers) holder));
            refresh.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The lists are replaced before reloading, so the new results are not
                            // added to the old entries.
                            dataListFirstOrder = new ArrayList<>();
                            dataListHome = new ArrayList<>();
                            productApiCall(((ViewHolderRecyclers) holder));
                            getMainCatigory(((ViewHolderRecyclers) holder));
                            // The spinner is stopped at once, without waiting for either request
                            // to finish.
                            refresh.setRefreshing(false);
                        }
                    }
            );

        }



    }

    @Override
    public int getItemCount() {

        // Both branches yield size, so a size of 0 gives no rows.
        return size==0? 0 : size;

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Only position 1 is a content row. With size 3, positions 0, 1 and 2 map to slider,
        // recycler and slider.
        switch(position) {
            case 0:
                viewType = TYPE_SLIDER;
                break;
            case 1:
                viewType = TYPE_RECYCLER;
                break;
            default:
                viewType = TYPE_SLIDER;
        }

        return viewType;
    }

    /**
     * Toggles the slider panel and swaps the header background to match. Expanding also sets the
     * header height to WRAP_CONTENT so it grows around the panel. Collapsing leaves that height as
     * it is.
     */
    public void showHideSliderLayout(ViewHolderSlider holder) {

        if (holder.slider.getVisibility() == View.GONE) {

            Utils.expand(holder.slider);
            holder.mainLinr.setBackgroundResource(R.drawable.blue_back_shape_up);
            holder.teamDetailRelativeLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        } else {

            Utils.collapse(holder.slider);
            holder.mainLinr.setBackgroundResource(R.drawable.blue_back_shape);

        }

    }

    private void getImagesApiCall(final  ViewHolderSlider holder) {

        // Cleared up front, so until a reply arrives any earlier items are gone from this field.
        dataList = new ArrayList<>();

        // Without a connection, no request is made and only an error toast appears.
        if (Utils.isConnectingToInternet(context)) {

            new BusinessManager().getSliderItems(context, new ApiCallResponse() {
                @Override
                public void onSuccess(Object responseObject, String responseMessage) {

                    SliderModel sliderModel = (SliderModel) responseObject;
                    // Each reply fills its own list, so an earlier request still in flight
                    // cannot add to it.
                    dataList = new ArrayList<>();

                    // An empty slide list leaves the pager without an adapter and starts no
                    // auto-slide.
                    if (!sliderModel.getData().isEmpty()) {

                        if (!sliderModel.getData().isEmpty()) {
                            // Copies each slide's nested item into a MainCatigoryModel.Item field
                            // by field, so that dataList keeps the same order as the slides.
                            for (int counter = 0; counter < sliderModel.getData().size(); counter++) {

                                MainCatigoryModel.Item item = new MainCatigoryModel.Item();
                                item.setAvailableCount(sliderModel.getData().get(counter).getItem().getAvailableCount());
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
                                item.setItemId(sliderModel.getData().get(counter).getItem().getItemId());
                                item.setIs_preorder(sliderModel.getData().get(counter).getItem().isIs_preorder());


                                dataList.add(item);

                            }
                        }
                        // The pager takes its page count and images from the slides and the tap
                        // targets from dataList.
                        ImageSlideAdapter imageSlideAdapter = new ImageSlideAdapter(context, sliderModel.getData(),dataList);
                        holder.imagesViewPager.setAdapter(imageSlideAdapter);
                        holder.imagesPageIndicator.setViewPager(holder.imagesViewPager);
                        // runnable() cancels any pending step and builds one for this page count;
                        // the post below schedules its first run four seconds later.
                        runnable(sliderModel.getData().size(),holder);
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

                    }
                }

                // A failed slider request changes nothing on screen.
                @Override
                public void onFailure(String errorResponse) {

                }
            });

            }else {

            CustomTastyToast.makeText(context,context.getResources().getString(R.string.no_internt),Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();

        }

    }

    /**
     * Builds the auto-slide step for a pager of size pages and creates a new Handler each time it
     * is called. The step still pending from an earlier call is cancelled, so one chain runs.
     */
    private void runnable(final int size, final ViewHolderSlider holder) {
        if (handler != null) handler.removeCallbacks(animateViewPager);
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    // On the last page the pager jumps back to page 0 without animation, and on
                    // any other page it scrolls smoothly to the next one. With 3 slides the order
                    // is 0, 1, 2, 0.
                    if (holder.imagesViewPager.getCurrentItem() == size - 1) {
                        holder.imagesViewPager.setCurrentItem(0);
                    } else {
                        holder.imagesViewPager.setCurrentItem(holder.imagesViewPager.getCurrentItem() + 1, true);
                    }
                    // Reposting from inside the step keeps the chain going every four seconds
                    // until stopSliding is set.
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * Shows the cached lookups at once, if any exist, and then always requests fresh lookups.
     * Connectivity is not checked here. A successful reply replaces the grid adapter and
     * overwrites the cache.
     */
    private void productApiCall(final ViewHolderRecyclers viewHolderRecyclers) {

       if (SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.products, LookupsModel.class) != null){
           LookupsModel lookupsModel = (LookupsModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.products, LookupsModel.class);
           dataListProducts = lookupsModel.getData().getItemCategories();
           // Two-column grid of item categories.
           viewHolderRecyclers.productRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
           viewHolderRecyclers.productRecyclerView.setAdapter(new ProductRecyclerViewAdapter(context, dataListProducts));
               }

        new BusinessManager().getAllLookupsItems(context, new ApiCallResponse() {

            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

                // The spinner is stopped before parsing, so it stops even when parsing throws.
                refresh.setRefreshing(false);

                // If the cast or the nested getters throw, the trace is printed and the grid keeps
                // whatever adapter it had, such as the cached one.
                try {

                    LookupsModel lookupsModel = (LookupsModel) responseObject;
                    viewHolderRecyclers.productRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    viewHolderRecyclers.productRecyclerView.setAdapter(new ProductRecyclerViewAdapter(context, lookupsModel.getData().getItemCategories()));
                    SharedPreferencesHelper.putSharedPreferencesObject(context, SharedPrefConstants.products, lookupsModel);

                } catch (Exception exce) {
                    exce.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }

    /**
     * Fills the two category lists from the cache when one exists, and otherwise shows a progress
     * dialog. It then requests grouped items, and a non-empty reply replaces both lists and the
     * cache.
     */
    private void getMainCatigory(final ViewHolderRecyclers viewHolderRecyclers) {

        dataListHome = new ArrayList<>();
        dataListFirstOrder = new ArrayList<>();

        // With no cache, the progress dialog stays up until the success or failure callback
        // dismisses it.
        if (SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.mainCatigory, MainCatigoryModel.class) == null) {

            Utils.showProccessDialog(context);

            } else {

            MainCatigoryModel mainCatigoryModel = (MainCatigoryModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.mainCatigory, MainCatigoryModel.class);


                for (int counter = 0; counter < mainCatigoryModel.getData().size(); counter++) {

                    // Category 0 goes to the first list alone and the rest go to the home list.
                    // With 4 categories, the first list gets 1 and the home list gets 3.
                    if (counter==0){
                        dataListFirstOrder.add(mainCatigoryModel.getData().get(counter));

                        viewHolderRecyclers.homeRecyclerViewFirst.setAdapter(new RecyclerViewDataAdapter(context, dataListFirstOrder));
                        viewHolderRecyclers.homeRecyclerViewFirst.setNestedScrollingEnabled(false);
                        viewHolderRecyclers.homeRecyclerViewFirst.setLayoutManager(new LinearLayoutManager(context));
                        viewHolderRecyclers.homeRecyclerViewFirst.setHasFixedSize(true);

                    }else {

                        dataListHome.add(mainCatigoryModel.getData().get(counter));

                    }

                    // The home adapter is set again on every pass; after the last pass it holds
                    // every category after the first.
                    viewHolderRecyclers.homeRecyclerView.setAdapter(new RecyclerViewDataAdapter(context, dataListHome));
                    viewHolderRecyclers.homeRecyclerView.setNestedScrollingEnabled(false);
                    viewHolderRecyclers.homeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewHolderRecyclers.homeRecyclerView.setHasFixedSize(true);
                }
            }

        new BusinessManager().getGroupedItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

                if (Utils.isProgressShowing())
                    Utils.dismissProccessDialog();

                // Reset so that the reply replaces what the cache put on screen instead of being
                // added to it.
                dataListHome = new ArrayList<>();
                dataListFirstOrder = new ArrayList<>();
                refresh.setRefreshing(false);

                MainCatigoryModel mainCatigoryModel = (MainCatigoryModel) responseObject;
                try {

                    // A null or empty reply keeps the lists on screen and leaves the cache
                    // unchanged.
                    if (mainCatigoryModel.getData() != null) {
                        if (!mainCatigoryModel.getData().isEmpty()) {

                            // Cached before rendering, so the next load shows this reply at once.
                            SharedPreferencesHelper.putSharedPreferencesObject(context, SharedPrefConstants.mainCatigory, mainCatigoryModel);

                            for (int counter = 0; counter < mainCatigoryModel.getData().size(); counter++) {

                                if (counter==0){

                                    dataListFirstOrder.add(mainCatigoryModel.getData().get(counter));

                                    viewHolderRecyclers.homeRecyclerViewFirst.setAdapter(new RecyclerViewDataAdapter(context, dataListFirstOrder));
                                    viewHolderRecyclers.homeRecyclerViewFirst.setNestedScrollingEnabled(false);
                                    viewHolderRecyclers.homeRecyclerViewFirst.setLayoutManager(new LinearLayoutManager(context));
                                    viewHolderRecyclers.homeRecyclerViewFirst.setHasFixedSize(true);

                                }else {

                                    dataListHome.add(mainCatigoryModel.getData().get(counter));

                                }

                                viewHolderRecyclers.homeRecyclerView.setAdapter(new RecyclerViewDataAdapter(context, dataListHome));
                                viewHolderRecyclers.homeRecyclerView.setNestedScrollingEnabled(false);
                                viewHolderRecyclers.homeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                viewHolderRecyclers.homeRecyclerView.setHasFixedSize(true);
                            }
                        }
                    }
                } catch (Exception exce) {

                }

            }

            @Override
            public void onFailure(String errorResponse) {

                // On failure only the dialog is closed, and any cached content stays in place.
                if (Utils.isProgressShowing())
                    Utils.dismissProccessDialog();

            }
        });
    }




}
