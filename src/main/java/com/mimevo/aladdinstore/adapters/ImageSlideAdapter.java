/*
 * Supplies the pages of the home slider. Each page inflates a row, loads its image with Picasso,
 * and on tap opens ItemDetailsFragment for the matching item through MainActivity. Pages are added
 * to the container on creation and removed on destruction.
 */
package com.mimevo.aladdinstore.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SliderModel;

import java.util.List;

/**
 * Pager of slider images. slides supplies the image and the page count. dataList supplies the
 * item opened when a page is tapped, at the same index.
 */
public class ImageSlideAdapter  extends PagerAdapter {

    private List<SliderModel.Datum> slides;
    List<MainCatigoryModel.Item> dataList;
    private Activity activity;


    public ImageSlideAdapter(Activity context, List<SliderModel.Datum> slides, List<MainCatigoryModel.Item> dataList) {

        this.activity = context;
        this.slides = slides;
        this.dataList=dataList;

    }

    /**
     * The page count follows slides, so dataList needs at least as many entries.
     */
    @Override
    public int getCount() {

        return slides.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // A page is recognised by its own view, since instantiateItem returns that view as the
        // key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view =   inflater.inflate(R.layout.adapter_image_slider_row, container, false);

        ImageView sliderImageView = view.findViewById(R.id.sliderImageView);
        // The tap handler casts the host to MainActivity and reads dataList at this page's
        // position.
        sliderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).changeFragmentMethod(ItemDetailsFragment.newInstance( dataList.get(position)), "itemDetails");

            }
        });

        // A failed image load is printed, and the page is still added without its image.
        try{

            Picasso.get().load(slides.get(position).getImg())
                    .into(sliderImageView);

        }catch (Exception exce){
            exce.printStackTrace();
        }

        // The page must be added here; destroyItem later removes the same view.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }
}
