/*
 * Lists LookupsModel.ItemType entries as adapter_product rows with an image and a title in the
 * current language. Tapping one asks the hosting MainActivity to show a ProductItemFragment built
 * from that type's id and the word "item".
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
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.models.LookupsModel;

import java.util.List;

public class SubOfSubProductRecyclerViewAdapter  extends RecyclerView.Adapter<SubOfSubProductRecyclerViewAdapter.ItemRowHolder>  {

    private Context mContext;
    private List<LookupsModel.ItemType> dataList;

    public SubOfSubProductRecyclerViewAdapter(Context context, List<LookupsModel.ItemType> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }



    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, the row would not get the layout's own root params, so full
        // width and wrapped height are set explicitly before the holder is made.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_product, null);
         RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.
                 MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

         v.setLayoutParams(lp);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {


        // Image load errors are printed and ignored so the title still binds.
        try {


            Picasso.get()
                    .load(dataList.get(i).getImg())
                    .into(itemRowHolder.homeItemImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // getNameAr is shown only for the exact language code "ar"; otherwise getName is used.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar"))
            itemRowHolder.homeItemMainTitle.setText(dataList.get(i).getNameAr());
        else
            itemRowHolder.homeItemMainTitle.setText(dataList.get(i).getName());

        // The tap uses the bound position and the type's id converted with toString, so getId must
        // not be null. The context must be the MainActivity for the cast.
        itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).changeFragmentMethod(ProductItemFragment.newInstance(dataList.get(i).getId().toString(),"item"),"SubItems");

            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks up the image and title views once per inflated row.
     */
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
