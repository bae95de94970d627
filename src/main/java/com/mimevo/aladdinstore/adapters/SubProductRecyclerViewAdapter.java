/*
 * Shows subcategories as rows with an image and a localized title, and a tap opens either the
 * subcategory's item types or its product list. The constructor stores the list and a context, and
 * onBindViewHolder uses both. It reads the current language to choose a name and casts the context
 * to MainActivity to swap fragments, so the adapter must be built with a MainActivity context. A
 * null list is reported as zero rows.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ProductItemFragment;
import com.mimevo.aladdinstore.fragments.SubOFSubProductFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.models.LookupsModel;

import java.util.List;

public class SubProductRecyclerViewAdapter extends RecyclerView.Adapter<SubProductRecyclerViewAdapter.ItemRowHolder> {

    private List<LookupsModel.ItemSubcategory> dataList;
    private Context mContext;

    public SubProductRecyclerViewAdapter(Context context, List<LookupsModel.ItemSubcategory> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the layout params from the XML root are not
        // applied; the next lines set full-width, wrap-content params so the row still spans the
        // list.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_product, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {
        // Any exception from starting the image load is logged and ignored, so the title and click
        // handler below are still bound for this row.
        try {
            Picasso.get().load(dataList.get(position).getImg()).into(itemRowHolder.homeItemImage);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only the exact code "ar" selects getNameAr; any other value, such as "en", falls back to
        // getName.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar")) {
            itemRowHolder.homeItemMainTitle.setText(dataList.get(position).getNameAr());
        } else {
            itemRowHolder.homeItemMainTitle.setText(dataList.get(position).getName());
        }

        itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-empty item-type list opens one more level of types. A null or empty list
                // opens products, keyed by the subcategory id as a string with the "subCategory"
                // source. Both branches use the same "SubItems" tag.
                if (dataList.get(position).getItemTypes() != null && !dataList.get(position).getItemTypes().isEmpty()) {
                    ((MainActivity) mContext).changeFragmentMethod(SubOFSubProductFragment.newInstance(dataList.get(position).getItemTypes()), "SubItems");
                }else{
                    ((MainActivity) mContext).changeFragmentMethod(ProductItemFragment.newInstance(
                            dataList.get(position).getId().toString(), "subCategory"), "SubItems");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks up the image and title views once per inflated row so each bind only sets their
     * content.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView homeItemImage;
        TextView homeItemMainTitle;

        public ItemRowHolder(View view) {
            super(view);
            this.homeItemImage = view.findViewById(R.id.homeItemImage);
            this.homeItemMainTitle = view.findViewById(R.id.homeItemMainTitle);
        }

    }

}
