/*
 * Binds a list of MainCatigoryModel.Item search results into adapter_see_all rows. Each row shows
 * a title in the current language, an image loaded by Picasso and a price block in JOD. Every bind
 * builds both price texts, resets both price lines to visible, then walks a chain of exact string
 * comparisons on price, discounted price and available count to pick one badge: pre-order,
 * out-of-stock, a rounded discount percentage or none. Tapping a row hands an ItemDetailsFragment
 * for that item to the hosting MainActivity, so the context given to the constructor must be that
 * activity.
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

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.SingleItemRowHolder> {
    /**
     * Serves the language lookup, the string resources and the tap handler, which casts it to
     * MainActivity.
     */
    private Context mContext ;
    /**
     * Rows map one-to-one to this list by position; a null list yields no rows.
     */
    private List<MainCatigoryModel.Item> itemsList;
    String Catigory;
    public SearchRecyclerViewAdapter(Context context, List<MainCatigoryModel.Item> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_see_all, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder singleItemRowHolder, final int i) {
        // Only the exact code "ar" picks getNameAr; any other value falls back to getName.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar"))
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getNameAr());
        else
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getName());




        // A failure while starting the image request is printed and swallowed so the price views
        // still get bound.
        try {
            Picasso.get()
                    .load(itemsList.get(i).getImg())
                    .into(singleItemRowHolder.itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The main price line is the discounted price at 25 px, then a space and "JOD" at 15 px,
        // so "15.00" reads "15.00 JOD". length() is taken on it, so it must not be null.
        String  DiscountedPriceText = itemsList.get(i).getDiscountedPrice();

        String  text2 = "JOD";
        SpannableString ss1=  new SpannableString(DiscountedPriceText );
        ss1.setSpan(new AbsoluteSizeSpan(25), 0, DiscountedPriceText.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss2=  new SpannableString(text2);
        ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalText = TextUtils.concat(ss1, " ", ss2);

        singleItemRowHolder.currentPrice.setText(finalText);


        // The regular price is laid out the same way and drawn struck through, so it can sit
        // beside the discounted price.
        String  previosPrice = itemsList.get(i).getPrice();
        SpannableString ss3=  new SpannableString(previosPrice);
        ss3.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss3ss2=  new SpannableString(text2);
        ss3ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalTextpriveios = TextUtils.concat(ss3, " ", ss3ss2);
        singleItemRowHolder.previosPrice.setText(finalTextpriveios);
        singleItemRowHolder.previosPrice.setPaintFlags(singleItemRowHolder.currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener uses the position captured at bind time to pick the item to open.
        singleItemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) mContext).changeFragmentMethod(ItemDetailsFragment.newInstance(itemsList.get(i)),"itemDetails");

            }
        });
        // A reused row starts with both prices shown; the steps below hide what they don't need.
        singleItemRowHolder.previosPrice.setVisibility(View.VISIBLE);
        singleItemRowHolder.currentPrice.setVisibility(View.VISIBLE);
        // A discounted price of exactly "0.00" counts as no discount. The struck line and the
        // badge are hidden, and the main line shows the bare price string with no sizes or JOD
        // suffix. Matching is on text, so "0" or "0.0" would not count.
        if(itemsList.get(i).getDiscountedPrice().equals("0.00")){
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
            singleItemRowHolder.currentPrice.setText(previosPrice);
            singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
            singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
        }

        // A price of "0.00" with an available count of zero is treated as pre-order: the badge
        // shows the pre_order string and both price lines are hidden.
        if(itemsList.get(i).getPrice().equals("0.00")  && itemsList.get(i).getAvailableCount()==0){
            singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.pre_order));
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
            singleItemRowHolder.currentPrice.setVisibility(View.GONE);
        }else {
            // A priced item with zero stock gets the out_of_stock badge. Its price lines keep the
            // state set above, so a discounted item still shows both prices.
            if (!itemsList.get(i).getPrice().equals("0.00")  && itemsList.get(i).getAvailableCount()==0) {
                singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.out_of_stock));
            } else if (itemsList.get(i).getPrice().equals(itemsList.get(i).getDiscountedPrice())) {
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

                        // The badge shows (price - discounted) / price x 100, rounded to the
                        // nearest whole number. Price "20.00" with discounted "15.00" gives 5 / 20
                        // x 100 = 25, shown as "25 %". Both strings must parse as floats or
                        // parseFloat throws.
                        singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
                        singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
                        float raw = ((Float.parseFloat(itemsList.get(i).getPrice()) - Float.parseFloat(itemsList.get(i).getDiscountedPrice())) / Float.parseFloat(itemsList.get(i).getPrice())) * 100;
                        singleItemRowHolder.textViewPercentage.setText(Math.round(raw) + " %");

                    }
                }
            }

        }




    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Finds the row's views once per inflated row so each bind only sets their contents; the image
     * here has the id thumbnail.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView currentPrice;
        protected TextView previosPrice;
        protected ImageView itemImage;
        protected TextView textViewPercentage;
        protected LinearLayout LinearPercentage;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.currentPrice = view.findViewById(R.id.currentPrice);
            this.previosPrice = view.findViewById(R.id.previosPrice);
            this.itemImage = view.findViewById(R.id.thumbnail);
            this.textViewPercentage = view.findViewById(R.id.textViewPercentage);
            this.LinearPercentage = view.findViewById(R.id.LinearPercentage);


        }

    }

}
