/*
 * Binds items for a see-all list into adapter_see_all rows. Each row has a title in the current
 * language, an image from Picasso, the current and former prices in JOD, and a badge chosen from
 * stock and price. The badge logic matches the search adapter's: a zero price with zero stock
 * means pre-order and hides both prices, and other zero-stock items are out of stock. Remaining
 * items show a rounded discount percentage unless the two prices match or the discount is "0.00".
 * Tapping a row asks the hosting MainActivity to open an ItemDetailsFragment for that item.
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

public class SeeAllAdapter extends RecyclerView.Adapter<SeeAllAdapter.SingleItemRowHolder> {
    /**
     * Must be the MainActivity, since the tap handler casts it; also used for the language and
     * string lookups.
     */
    private Context mContext ;
    private List<MainCatigoryModel.Item> itemsList;
    String Catigory;
    public SeeAllAdapter(Context context, List<MainCatigoryModel.Item> itemsList) {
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
        // getNameAr and getName must not return null here, as toString is called on the result;
        // only the exact code "ar" selects the Arabic name.
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar"))
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getNameAr().toString());
        else
            singleItemRowHolder.tvTitle.setText(itemsList.get(i).getName().toString());



        // Errors from starting the image request are printed and dropped so binding continues to
        // the prices.
        try {
            Picasso.get()
                    .load(itemsList.get(i).getImg())
                    .into(singleItemRowHolder.itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

      // Builds "price JOD" with the number at 25 px and the currency at 15 px, so "12.00" becomes
      // "12.00 JOD".
      String  DiscountedPriceText = itemsList.get(i).getDiscountedPrice();

        String  text2 = "JOD";
        SpannableString ss1=  new SpannableString(DiscountedPriceText );
        ss1.setSpan(new AbsoluteSizeSpan(25), 0, DiscountedPriceText.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss2=  new SpannableString(text2);
        ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalText = TextUtils.concat(ss1, " ", ss2);

        singleItemRowHolder.currentPrice.setText(finalText);


        // The regular price gets the same layout and is then painted with a strike-through line.
        String  previosPrice = itemsList.get(i).getPrice();
        SpannableString ss3=  new SpannableString(previosPrice);
        ss3.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss3ss2=  new SpannableString(text2);
        ss3ss2.setSpan(new AbsoluteSizeSpan(15), 0, text2.length(), SPAN_INCLUSIVE_INCLUSIVE );
        CharSequence finalTextpriveios = TextUtils.concat(ss3, " ", ss3ss2);
        singleItemRowHolder.previosPrice.setText(finalTextpriveios);
        singleItemRowHolder.previosPrice.setPaintFlags(singleItemRowHolder.currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The handler opens the item at the position captured at this bind.
        singleItemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ((MainActivity) mContext).changeFragmentMethod(ItemDetailsFragment.newInstance(itemsList.get(i)),"itemDetails");

            }
        });

        // A reused row starts with both prices shown; the steps below hide what they don't need.
        singleItemRowHolder.previosPrice.setVisibility(View.VISIBLE);
        singleItemRowHolder.currentPrice.setVisibility(View.VISIBLE);
        // When the discounted price reads exactly "0.00", the old-price line and the badge go
        // away. The main line falls back to the bare price string without the JOD part.
        if(itemsList.get(i).getDiscountedPrice().equals("0.00")){
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
            singleItemRowHolder.currentPrice.setText(previosPrice);
            singleItemRowHolder.textViewPercentage.setVisibility(View.GONE);
            singleItemRowHolder.LinearPercentage.setVisibility(View.GONE);
        }

        // A zero price with a zero available count means pre-order: the badge reads pre_order and
        // neither price line is shown.
        if(itemsList.get(i).getPrice().equals("0.00")  && itemsList.get(i).getAvailableCount()==0){
            singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
            singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.pre_order));
            singleItemRowHolder.previosPrice.setVisibility(View.GONE);
            singleItemRowHolder.currentPrice.setVisibility(View.GONE);
        }else {
            // A priced item with a stock count of zero gets the out_of_stock badge, and the price
            // lines stay as the earlier steps set them.
            if (!itemsList.get(i).getPrice().equals("0.00")  && itemsList.get(i).getAvailableCount()==0) {
                singleItemRowHolder.LinearPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setVisibility(View.VISIBLE);
                singleItemRowHolder.textViewPercentage.setText(mContext.getResources().getString(R.string.out_of_stock));
            }else {

                // This is string equality, not numeric: "10.00" and "10.0" would be treated as
                // different prices.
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

                            // Percent off = (price - discounted) / price x 100, rounded by
                            // Math.round. Price "50.00" with discounted "35.00" gives 15 / 50 x
                            // 100 = 30, shown as "30 %".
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
        // No list means no rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Holds the row's views, looked up once per inflated row so rebinding a recycled row skips the
     * searches.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView currentPrice;
        public TextView previosPrice;
        public ImageView itemImage;
        public TextView textViewPercentage;
        public LinearLayout LinearPercentage;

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
