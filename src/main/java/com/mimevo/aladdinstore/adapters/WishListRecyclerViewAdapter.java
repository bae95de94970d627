/*
 * Lists wish-list items, and each row shows a title, an image, a current price and a
 * struck-through old price. A tap opens the item's details fragment. Prices arrive as strings, and
 * onBindViewHolder shows each as the amount in 25px text followed by "JOD" in 15px text. The old
 * price is then hidden when it equals the discounted price or when the discounted price is exactly
 * "0.00". The stored context is cast to MainActivity on click, so it must be one. A null list
 * yields zero rows.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class WishListRecyclerViewAdapter extends RecyclerView.Adapter<WishListRecyclerViewAdapter.SingleItemRowHolder> {

    String Catigory;
    private List<MainCatigoryModel.Item> itemsList;
    private Context mContext;

    public WishListRecyclerViewAdapter(Context context, List<MainCatigoryModel.Item> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root layout params from the XML are not applied to the
        // row.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_see_all, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder( final SingleItemRowHolder holder, final int position) {

        holder.tvTitle.setText(itemsList.get(position).getName());
        try {
            Picasso.get().load(itemsList.get(position).getImg()).into(holder.itemImage);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Prices are compared as exact strings, so "5.0" and "5.00" count as different. Equal
        // prices mean no discount, so the old price is hidden; a reused row shows it again first.
        holder.previosPrice.setVisibility(View.VISIBLE);
        if (itemsList.get(position).getDiscountedPrice().equals(itemsList.get(position).getPrice())){
            holder.previosPrice.setVisibility(View.GONE);
        }

        // Builds the current-price label: for a discounted price of "4.50" the result is "4.50
        // JOD", with "4.50" at 25px, a plain space, and "JOD" at 15px.
        String discountedPrice = itemsList.get(position).getDiscountedPrice();
        String secondString = "JOD";

        SpannableString span1 = new SpannableString(discountedPrice);
        span1.setSpan(new AbsoluteSizeSpan(25), 0, discountedPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString span2 = new SpannableString(secondString);
        span2.setSpan(new AbsoluteSizeSpan(15), 0, secondString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence finalText = TextUtils.concat(span1, " ", span2);

        holder.currentPrice.setText(finalText);

        // The old-price label is built the same way from the regular price, e.g. "6.00" becomes
        // "6.00 JOD".
        String previosPrice = itemsList.get(position).getPrice();

        SpannableString span3 = new SpannableString(previosPrice);
        span3.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString span4 = new SpannableString(secondString);
        span4.setSpan(new AbsoluteSizeSpan(15), 0, secondString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CharSequence finalTextpriveios = TextUtils.concat(span3, " ", span4);

        holder.previosPrice.setText(finalTextpriveios);


        // The strike-through flag is ORed onto currentPrice's flags, so previosPrice gets
        // currentPrice's other paint flags plus strike-through on every bind.
        holder.previosPrice.setPaintFlags(holder.currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A discounted price of "0.00" means no discount. The old price is hidden and currentPrice
        // is replaced by the plain price string, without "JOD" or size spans. For example, price
        // "7.00" with discounted "0.00" shows just "7.00".
        if (itemsList.get(position).getDiscountedPrice().equals("0.00")){
            holder.previosPrice.setVisibility(View.GONE);
            holder.currentPrice.setText(previosPrice);
        }

        // The whole item model is handed to ItemDetailsFragment, and the fragment is shown under
        // the "itemDetails" tag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ( (MainActivity)mContext).changeFragmentMethod( ItemDetailsFragment.newInstance(itemsList.get(position)), "itemDetails");
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Holds the title, both price views and the thumbnail, found once when the row is created.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView currentPrice,previosPrice;
        protected ImageView itemImage;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.currentPrice = view.findViewById(R.id.currentPrice);
            this.previosPrice = view.findViewById(R.id.previosPrice);
            this.itemImage = view.findViewById(R.id.thumbnail);
        }

    }

}
