/*
 * Lists product categories, each with an image and a name localized by the current language. A tap
 * opens the category's subcategory list when it has one; otherwise it opens the category's product
 * list. Both screens are shown through MainActivity.changeFragmentMethod under the tag "SubItems".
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
import com.mimevo.aladdinstore.fragments.SubProductFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.models.LookupsModel;

import java.util.List;

public class ProductRecyclerViewAdapter extends RecyclerView.Adapter<ProductRecyclerViewAdapter.ItemRowHolder> {
    private List<LookupsModel.ItemCategory> dataList;
    private Context mContext;

    public ProductRecyclerViewAdapter(Context context, List<LookupsModel.ItemCategory> data) {
        this.dataList = data;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_product, null);
        // These explicit params stand in for those lost by inflating without a parent, so each row
        // fills the list's width and wraps its content's height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

        // Only a non-empty path is handed to Picasso; otherwise the else branch cancels any
        // pending request and clears the image.
        if (dataList.get(position).getImg() != null && !dataList.get(position).getImg().isEmpty()) {
            try {
                Picasso.get().load(dataList.get(position).getImg()).into(itemRowHolder.homeItemImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reused row drops the image of the category it showed before.
            Picasso.get().cancelRequest(itemRowHolder.homeItemImage);
            itemRowHolder.homeItemImage.setImageDrawable(null);
        }
        // The language code "ar" shows the Arabic name; any other code shows getName.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar")) {
            itemRowHolder.homeItemMainTitle.setText(dataList.get(position).getNameAr());
        } else {
            itemRowHolder.homeItemMainTitle.setText(dataList.get(position).getName());
        }

        // The listener captures the position at bind time, and the context must be a MainActivity
        // for the cast to work.
        itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty subcategory list opens ProductItemFragment with the id as text
                // (id 7 becomes "7") and the mode "category"; otherwise SubProductFragment
                // receives the subcategories.
                if (dataList.get(position).getItemSubcategories() == null || dataList.get(position).getItemSubcategories().isEmpty()) {
                    ((MainActivity) mContext).changeFragmentMethod(ProductItemFragment.newInstance(dataList.get(position).getId() + "", "category"), "SubItems");

                } else {
                    ((MainActivity) mContext).changeFragmentMethod(SubProductFragment.newInstance(dataList.get(position).getItemSubcategories()), "SubItems");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView homeItemImage;
        TextView homeItemMainTitle;

        public ItemRowHolder(View itemView) {
            super(itemView);
            homeItemImage = itemView.findViewById(R.id.homeItemImage);
            homeItemMainTitle = itemView.findViewById(R.id.homeItemMainTitle);
        }
    }
}
