/*
 * Shows a section's items as cards, each with its name, image, current price and a struck-through
 * previous price. onBindViewHolder builds both price texts from spans sized in pixels. A tap opens
 * ItemDetailsFragment for that item through MainActivity.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.List;

public class ProductSectionListDataAdapter extends RecyclerView.Adapter<ProductSectionListDataAdapter.SingleItemRowHolder> {

    private List<MainCatigoryModel.Item> itemsList;
    private Context mContext;
    String Catigory;

    public ProductSectionListDataAdapter(Context context, List<MainCatigoryModel.Item> itemsList, String Catigory) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.Catigory = Catigory;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without a parent, so RecyclerView applies its own default layout
        // params to the root.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {


        // Always shows getName here, whatever the current language.
        holder.tvTitle.setText(itemsList.get(position).getName());

        // An empty path loads nothing and clears the card's previous image.
        Picasso.get().load(TextUtils.isEmpty(itemsList.get(position).getImg()) ? null : itemsList.get(position).getImg()).into(holder.itemImage);
        // Equal prices mean no discount, so the struck-through previous price is hidden; a reused
        // card shows it again first.
        holder.previosPrice.setVisibility(View.VISIBLE);
        // The comparison is on strings, so "15.0" and "15.00" count as different prices and the
        // previous price stays visible.
        if(itemsList.get(position).getDiscountedPrice().equals(itemsList.get(position).getPrice())){
            holder.previosPrice.setVisibility(View.GONE);
        }
        // For example, a discounted price of "15.00" is drawn as "15.00 JOD", with the amount at
        // 25 px and the currency at 15 px.
        String discountedPrice = itemsList.get(position).getDiscountedPrice();
        String JOD="JOD";
        SpannableString span1 = new SpannableString(discountedPrice);
        span1.setSpan(new AbsoluteSizeSpan(25), 0, discountedPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString span2 = new SpannableString(JOD);
        span2.setSpan(new AbsoluteSizeSpan(15), 0, JOD.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence finalText = TextUtils.concat(span1, " ", span2);
        holder.currentPrice.setText(finalText);
        String previosPrice = itemsList.get(position).getPrice();
        SpannableString span11 = new SpannableString(previosPrice);
        span11.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString span22 = new SpannableString(JOD);
        span22.setSpan(new AbsoluteSizeSpan(15), 0, JOD.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence finalTextpriveios = TextUtils.concat(span11, " ", span22);
        holder.previosPrice.setText(finalTextpriveios);
        // With a price of "20.00" and a discounted price of "15.00", the card shows "15.00 JOD"
        // with "20.00 JOD" struck through beside it.
        holder.previosPrice.setPaintFlags(holder.currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener captures the position at bind time, and the context must be a MainActivity
        // for the cast to work.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity)mContext).changeFragmentMethod(ItemDetailsFragment.newInstance(itemsList.get(position)),"itemDetails");
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle,currentPrice,previosPrice;
        protected ImageView itemImage;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.currentPrice = view.findViewById(R.id.currentPrice);
            this.previosPrice = view.findViewById(R.id.previosPrice);
            this.itemImage = view.findViewById(R.id.itemImage);



        }

    }
}
