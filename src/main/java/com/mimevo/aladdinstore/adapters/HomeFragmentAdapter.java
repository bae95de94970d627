/*
 * Builds the home screen list from two kinds of row: position 1 holds a nested RecyclerView of
 * grouped categories and every other position holds an image slider. Binding a slider row fetches
 * slider items, gives the ViewPager an ImageSlideAdapter and starts a Handler-driven runnable that
 * moves one page every 5 seconds. Dragging the pager pauses the runnable, and releasing it
 * restarts the runnable after 10 seconds. Tapping the slider header expands or collapses a
 * container below it. Binding the category row fetches grouped items and installs a
 * RecyclerViewDataAdapter. The handler, runnable and stopSliding fields are shared by every slider
 * row, and the row count is the size given to the constructor.
 */
package com.mimevo.aladdinstore.adapters;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SliderModel;
import com.mimevo.aladdinstore.utilities.CirclePageIndicator;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_SLIDER = 0;
    private static final int TYPE_RECYCLER = 1;
    /**
     * 5 seconds between automatic page moves, and 10 seconds before sliding resumes after the user
     * lets go.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Holds the most recently inflated slider layout.
     */
    View viewSlider;
    int size = 0;
    /**
     * Set by the first drag move and cleared on release; the runnable neither moves nor reposts
     * while it is true.
     */
    boolean stopSliding = false;
    private Runnable animateViewPager;
    private Handler handler;
    private Activity context;
    /**
     * Set only from a non-empty slider response; the touch handler checks it before restarting
     * sliding.
     */
    private List<SliderModel.Datum> sliderModelArrayList;

    public HomeFragmentAdapter(Activity context, int size) {
        this.context = context;
        this.size = size;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_SLIDER) {
            viewSlider = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_slider, parent, false);
            viewHolder = new ViewHolderSlider(viewSlider);
        } else if (viewType == TYPE_RECYCLER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recycler, parent, false);
            // The category row is made to fill the parent in both width and height.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(lp);
            viewHolder = new ViewHolderRecyclers(v);
        } else {
            // getItemViewType returns only 0 or 1, so this branch is reached only by an unknown
            // type.
            throw new RuntimeException();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSlider) {
            // Each bind attaches the touch listener and starts a new slider request.
            imageViewPager((ViewHolderSlider) holder);
            getImagesApiCall((ViewHolderSlider) holder);
            ((ViewHolderSlider) holder).teamDetailRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHideSliderLayout((ViewHolderSlider) holder);
                }
            });
        } else if (holder instanceof ViewHolderRecyclers) {
            getMainCatigory((ViewHolderRecyclers) holder);

        }
    }

    private void getMainCatigory(final ViewHolderRecyclers viewHolderRecyclers) {

        // Only a successful response fills the nested list; a failure is ignored and the row stays
        // empty.
        new BusinessManager().getGroupedItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                MainCatigoryModel mainCatigoryModel = (MainCatigoryModel) responseObject;
                RecyclerViewDataAdapter recyclerViewDataAdapter = new RecyclerViewDataAdapter(context, mainCatigoryModel.getData());
                viewHolderRecyclers.homeRecyclerView.setAdapter(recyclerViewDataAdapter);
                // Nested scrolling is turned off so scrolling moves the outer list.
                viewHolderRecyclers.homeRecyclerView.setNestedScrollingEnabled(false);
                viewHolderRecyclers.homeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewHolderRecyclers.homeRecyclerView.setHasFixedSize(true);
            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return (size == 0 ? 0 : size);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the category list and every other position is a slider; e.g. size 2 gives
        // a slider, then the categories.
        if (position == 1) return TYPE_RECYCLER;
        else if (position == 0) return TYPE_SLIDER;
        else return TYPE_SLIDER;
    }


    private void imageViewPager(final ViewHolderSlider viewHolder) {
        viewHolder.imagesViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the parent not to take over the touch, so horizontal swipes stay with the
                // pager inside the vertical list.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // On release, runnable() cancels any pending step and rebuilds the chain, and
                    // the first move is delayed by the longer 10-second wait.
                    case MotionEvent.ACTION_UP:
                        if (sliderModelArrayList != null && sliderModelArrayList.size() != 0) {
                            stopSliding = false;
                            runnable(sliderModelArrayList.size(), viewHolder);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The stopSliding guard means the pending step is removed once per drag
                        // rather than on every move event.
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe itself.
                return false;
            }
        });
    }

    private void getImagesApiCall(final ViewHolderSlider viewHolderSlider) {
        new BusinessManager().getSliderItems(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                final SliderModel sliderModel = (SliderModel) responseObject;
                // With no slides, no adapter is set and automatic sliding never starts.
                if (!sliderModel.getData().isEmpty()) {
                    sliderModelArrayList = sliderModel.getData();
                    // Each slide's item at the same index, for the page that a tap opens.
                    List<MainCatigoryModel.Item> items = new ArrayList<>();
                    for (SliderModel.Datum slide : sliderModel.getData()) {
                        // Each slide's item is copied field by field into a new cart-model item.
                        MainCatigoryModel.Item item = new MainCatigoryModel.Item();
                        item.setItemId(slide.getItem().getItemId());
                        item.setAvailableCount(slide.getItem().getAvailableCount());
                        item.setName(slide.getItem().getName());
                        item.setNameAr(slide.getItem().getNameAr());
                        item.setPrice(slide.getItem().getPrice());
                        item.setDiscountedPrice(slide.getItem().getDiscountedPrice());
                        item.setDesc(slide.getItem().getDesc());
                        item.setDescAr(slide.getItem().getDescAr());
                        item.setCoverImg(slide.getItem().getCoverImg());
                        item.setImg(slide.getItem().getImg());
                        item.setItem_category_name(slide.getItem().getItemCategoryName());
                        item.setItem_category_name_ar(slide.getItem().getItemCategoryNameAr());
                        item.setIs_preorder(slide.getItem().isIs_preorder());
                        items.add(item);
                    }
                    // The adapter gets the slide list and the item list, which line up by index.
                    viewHolderSlider.imagesViewPager.setAdapter(new ImageSlideAdapter(context, sliderModel.getData(), items));
                    viewHolderSlider.indicator.setViewPager(viewHolderSlider.imagesViewPager);
                    // The chain is built for the number of slides, and its first step runs after 5
                    // seconds.
                    runnable(sliderModel.getData().size(), viewHolderSlider);
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }

            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }

    /**
     * Each call cancels the pending step and replaces the handler and runnable fields, so one chain
     * runs at a time. The runnable advances one page and
     * reposts itself. On the last page it jumps back to 0 without animation. For example, with
     * size 3 the pages go 0→1→2→0.
     */
    private void runnable(final int size, final ViewHolderSlider viewHolderSlider) {
        if (handler != null) handler.removeCallbacks(animateViewPager);
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                // While stopSliding is true the runnable does not reschedule, so sliding pauses
                // until the next ACTION_UP. Once the activity is destroyed the chain ends.
                if (!stopSliding && !context.isDestroyed()) {
                    if (viewHolderSlider.imagesViewPager.getCurrentItem() == size - 1) {
                        viewHolderSlider.imagesViewPager.setCurrentItem(0);
                    } else {
                        viewHolderSlider.imagesViewPager.setCurrentItem(viewHolderSlider.imagesViewPager.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }


    /**
     * Toggles the container by its current visibility: GONE expands it and switches the header to
     * the up-shaped background, and any other state collapses it and restores the plain
     * background.
     */
    public void showHideSliderLayout(final ViewHolderSlider sliderHolder) {

        if (sliderHolder.slideDownContainer.getVisibility() == View.GONE) {
            Utils.expand(sliderHolder.slideDownContainer);
            sliderHolder.main_linr.setBackgroundResource(R.drawable.blue_back_shape_up);

        } else {
            Utils.collapse(sliderHolder.slideDownContainer);
            sliderHolder.main_linr.setBackgroundResource(R.drawable.blue_back_shape);

        }
    }

    public class ViewHolderSlider extends RecyclerView.ViewHolder {
        LinearLayout sliderLinearLayout;

        ViewPager imagesViewPager;
        private RelativeLayout teamDetailRelativeLayout;
        private LinearLayout slideDownContainer;
        LinearLayout main_linr;


        CirclePageIndicator indicator;

        public ViewHolderSlider(View view) {
            super(view);

            imagesViewPager = view.findViewById(R.id.imagesViewPager);
            indicator = view.findViewById(R.id.imagesPageIndicator);
            slideDownContainer = view.findViewById(R.id.slider);
            // The container starts hidden, so the first tap on the header expands it.
            slideDownContainer.setVisibility(View.GONE);
            teamDetailRelativeLayout = view.findViewById(R.id.teamDetailRelativeLayout);
            main_linr = view.findViewById(R.id.main_linr);
            sliderLinearLayout = view.findViewById(R.id.sliderLinearLayout);


        }
    }

    public class ViewHolderRecyclers extends RecyclerView.ViewHolder {
        RecyclerView homeRecyclerView;

        public ViewHolderRecyclers(View view) {
            super(view);

            // The nested list gets its adapter and layout manager only after the grouped-items
            // request succeeds.
            homeRecyclerView = view.findViewById(R.id.homeRecyclerView);


        }
    }

}
