/*
 * Binds a section's MainCatigoryModel.Item list into list_single_card cards, each with a title in
 * the current language, an image and a JOD price block. A tap asks the hosting MainActivity to
 * show that item's ItemDetailsFragment. Pre-order here comes from the item's is_preorder flag, not
 * from a zero price with zero stock as in the other item adapters in this package, and a pre-order
 * card keeps its main price visible. Each bind rebuilds both price texts, resets their visibility,
 * then settles on one badge: pre-order, out-of-stock, a discount percentage or none.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.List;

import static android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
    /**
     * Used for the language check, the string resources and, on tap, a cast to MainActivity, so it
     * must be that activity.
     */
    private Context mContext ;
    private List<MainCatigoryModel.Item> itemsList;
    String Catigory="";
    public SectionListDataAdapter(Context context, List<MainCatigoryModel.Item> itemsList,String Catigory) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.Catigory = Catigory;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder singleItemRowHolder, final int i) {
        // The Arabic name is used only when the current language is exactly "ar"; every other
        // value uses getName.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar"))
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getNameAr());
        else
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getName());




        // An exception from the image request is printed and swallowed, so binding goes on to the
        // price views. An empty path loads nothing and clears the card's previous image.
        try {
            Picasso.get()
                    .load(TextUtils.isEmpty(itemsList.get(i).getImg()) ? null : itemsList.get(i).getImg())
                    .into(singleItemRowHolder.itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The main line is the discounted price at 25 px, a space, then "JOD" at 15 px, so "9.50"
        // becomes "9.50 JOD". A null price would throw on length().
        String  DiscountedPriceText = itemsList.get(i).getDiscountedPrice();

        String  text2 = "JOD";
        SpannableString ss1=  new SpannableString(DiscountedPriceText );
        ss1.setSpan(new AbsoluteSizeSpan(25), 0, DiscountedPriceText.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss2=  new SpannableString(text2);
        ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalText = TextUtils.concat(ss1, " ", ss2);

        singleItemRowHolder.currentPrice.setText(finalText);


        // The regular price gets the same sizing and a strike-through so it reads as the old
        // price.
        String  previosPrice = itemsList.get(i).getPrice();
        SpannableString ss3=  new SpannableString(previosPrice);
        ss3.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss3ss2=  new SpannableString(text2);
        ss3ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalTextpriveios = TextUtils.concat(ss3, " ", ss3ss2);
        singleItemRowHolder.previosPrice.setText(finalTextpriveios);
        singleItemRowHolder.previosPrice.setPaintFlags(singleItemRowHolder.currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The click picks the item by the position captured when the card was bound.
        singleItemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) mContext).changeFragmentMethod(ItemDetailsFragment.newInstance(itemsList.get(i)),"itemDetails");


            }
        });
        // A reused card starts with both prices shown; the steps below hide what they don't need.
        singleItemRowHolder.previosPrice.setVisibility(View.VISIBLE);
        singleItemRowHolder.currentPrice.setVisibility(View.VISIBLE);
        // The exact text "0.00" as discounted price means no discount: only the bare price string
        // is shown, with no JOD suffix, and the badge is hidden.
        if(itemsList.get(i).getDiscountedPrice().equals("0.00")){
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
            singleItemRowHolder.currentPrice.setText(previosPrice);
            singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
            singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
        }

        // For a pre-order item, stock and discount are not checked. The badge shows pre_order and
        // the struck price is hidden. The main line shows the discounted text, or the bare price
        // if the discount was "0.00".
        if(itemsList.get(i).isIs_preorder()){
            singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.pre_order));
            singleItemRowHolder.currentPrice.setVisibility(View.VISIBLE);
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
        }else {
            // A price other than "0.00" with zero stock gets the out_of_stock badge; the price
            // lines keep whatever state the steps above left them in.
            if (!itemsList.get(i).getPrice().equals("0.00")  && itemsList.get(i).getAvailableCount()==0) {
                singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.out_of_stock));
            }else {

                // Equal price strings mean no discount: one bare price and no badge.
                if (itemsList.get(i).getPrice().equals(itemsList.get(i).getDiscountedPrice())) {
                    singleItemRowHolder.previosPrice.setVisibility(View.GONE);
                    singleItemRowHolder.currentPrice.setText(previosPrice);
                    singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
                    singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
                } else {

                    if (itemsList.get(i).getDiscountedPrice().equals(itemsList.get(i).getPrice())) {
                        singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
                        singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
                    } else {
                        if (itemsList.get(i).getDiscountedPrice().equals("0.00")) {
                            singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
                            singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
                        } else {

                            // The discount percent is (price - discounted) / price x 100, rounded
                            // to a whole number. "40.00" and "30.00" give 10 / 40 x 100 = 25,
                            // shown as "25 %". Non-numeric strings make parseFloat throw.
                            singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
                            singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
                            float raw = ((Float.parseFloat(itemsList.get(i).getPrice()) - Float.parseFloat(itemsList.get(i).getDiscountedPrice())) / Float.parseFloat(itemsList.get(i).getPrice())) * 100;
                            singleItemRowHolder.textViewPercentage.setText(Math.round(raw) + " %");

                        }

                    }
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // Returns zero rather than throwing when no list was given.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Caches the card's views once per inflated card; in this layout the image id is itemImage,
     * not thumbnail.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView currentPrice;
        protected TextView previosPrice;
        protected TextView textViewPercentage;
        protected ImageView itemImage;
        protected LinearLayout LinearPercentage;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.currentPrice = view.findViewById(R.id.currentPrice);
            this.previosPrice = view.findViewById(R.id.previosPrice);
            this.textViewPercentage = view.findViewById(R.id.textViewPercentage);
            this.itemImage = view.findViewById(R.id.itemImage);
            this.LinearPercentage = view.findViewById(R.id.LinearPercentage);


        }

    }

}
