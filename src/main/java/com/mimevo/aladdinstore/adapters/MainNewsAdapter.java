/*
 * Turns a list of catalog items into a RecyclerView that grows as the user scrolls. A row whose id
 * is -99 is drawn as a progress spinner, and every other row is drawn as an item card with a
 * localized title, an image, prices and a discount or stock badge. When the adapter is built, it
 * attaches a scroll listener that calls the load-more listener as the end of the list nears, then
 * blocks further calls until the caller runs setLoaded. A tap on a card goes to any registered
 * item click listener and then opens item details through the MainActivity.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.interfaces.OnLoadMoreListener;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.List;

public class MainNewsAdapter extends RecyclerView.Adapter {
    Context context;
    List<MainCatigoryModel.Item> itemsList;
    /**
     * The two row kinds that getItemViewType returns; onCreateViewHolder picks a layout and holder
     * from them.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Both values are refreshed on every scroll event and are read only inside the scroll
     * listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Stays true from the moment more rows are requested until setLoaded is called, so scrolling
     * further does not send repeat requests.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    @Override
    public int getItemViewType(int position) {

        // An id of -99 marks a placeholder row for the loading spinner: an item with id 12 gives
        // VIEW_ITEM (1), and the -99 row gives VIEW_PROG (0).
        return ((itemsList.get(position).getId())!=-99)? VIEW_ITEM  : VIEW_PROG;
    }


    OnItemClickListener mItemClickListener;

    public MainNewsAdapter(Context context, List<MainCatigoryModel.Item> latestNews, RecyclerView recyclerView) {
        this.context = context;
        this.itemsList = latestNews;
        // Only a LinearLayoutManager, or a subclass of it, gets the scroll listener; with any
        // other layout manager, load-more is never triggered.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with 20 rows the call fires once the last visible index reaches
                    // 15, because 20 <= 15 + 5; at index 14 it does not fire.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so nothing fires
                        // again until setLoaded is called.
                        loading = true;
                    }

                }
            });
        }
    }
    /**
     * Call this after new rows have been added, or after a load fails, so the next scroll near the
     * end can request more.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh ;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_see_all, viewGroup, false);
             vh = new MainNewsViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar, viewGroup, false);
           vh = new ProgressViewHolder(v);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainNewsViewHolder) {

            // The language code "ar" shows the Arabic name; any other code shows getName.
            if (LanguageHelper.getCurrentLanguage(context).equals("ar")) {
               ((MainNewsViewHolder)holder).tvTitle.setText(itemsList.get(position).getNameAr().toString());
            } else
            ((MainNewsViewHolder)holder).tvTitle.setText(itemsList.get(position).getName().toString());
            try {
                // Exceptions thrown while the image request is being set up are only logged, so
                // the rest of the row still binds.
                Picasso.get().load(itemsList.get(position).getImg()).into(((MainNewsViewHolder)holder).itemImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String discountedPrice = itemsList.get(position).getDiscountedPrice();
            String JOD="JOD";
            SpannableString span1 = new SpannableString(discountedPrice);
            // AbsoluteSizeSpan sizes are in pixels, so a value such as "12.50 JOD" draws the
            // amount at 25 px and the currency at 15 px.
            span1.setSpan(new AbsoluteSizeSpan(25), 0, discountedPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString span2 = new SpannableString(JOD);
            span2.setSpan(new AbsoluteSizeSpan(15), 0, JOD.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CharSequence finalText = TextUtils.concat(span1, " ", span2);
            ((MainNewsViewHolder)holder).currentPrice.setText(finalText);
            String previosPrice = itemsList.get(position).getPrice();
            SpannableString span11 = new SpannableString(previosPrice);
            span11.setSpan(new AbsoluteSizeSpan(25), 0, previosPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString span22 = new SpannableString(JOD);
            span22.setSpan(new AbsoluteSizeSpan(15), 0, JOD.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CharSequence finalTextpriveios = TextUtils.concat(span11, " ", span22);
            ((MainNewsViewHolder)holder).previosPrice.setText(finalTextpriveios);
            ((MainNewsViewHolder)holder).previosPrice.setPaintFlags(((MainNewsViewHolder)holder).currentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

         // The click captures the bind-time position and needs the context to be a MainActivity.
         // A listener set through setOnItemClickListener hears the tap too.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 ((MainNewsViewHolder) holder).onClick(view);

                 ((MainActivity)context).changeFragmentMethod(ItemDetailsFragment.newInstance(itemsList.get(position)),"itemDetails");
             }
         });

         // A reused row starts with both prices shown; the steps below hide what they don't need.
         ((MainNewsViewHolder)holder).previosPrice.setVisibility(View.VISIBLE);
         ((MainNewsViewHolder)holder).currentPrice.setVisibility(View.VISIBLE);
         // A discounted price of exactly "0.00" means there is no discount, so the regular price
         // moves into the current slot and the badge is hidden; the comparison is on strings, so
         // "0" or "0.0" would not match.
         if (itemsList.get(position).getDiscountedPrice().equals("0.00")) {
        ((MainNewsViewHolder)holder).previosPrice.setVisibility(View.GONE);
        ((MainNewsViewHolder)holder).currentPrice.setText(previosPrice);
         ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.GONE);
             ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.GONE);
     }
     // The order of these branches matters: a price of "0.00" with no stock shows a pre-order
     // badge and hides both prices; a non-zero price with no stock shows an out-of-stock badge and
     // leaves the prices as they are; with stock, equal prices hide the badge.
     if (itemsList.get(position).getPrice().equals("0.00") && itemsList.get(position).getAvailableCount()==0){
         ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.VISIBLE);
         ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.VISIBLE);
         ((MainNewsViewHolder)holder).textViewPercentage.setText(context.getResources().getString(R.string.pre_order));
         ((MainNewsViewHolder)holder).currentPrice.setVisibility(View.GONE);
         ((MainNewsViewHolder)holder).previosPrice.setVisibility(View.GONE);
     }else if(!itemsList.get(position).getPrice().equals("0.00") && itemsList.get(position).getAvailableCount()==0){
         ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.VISIBLE);
         ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.VISIBLE);
         ((MainNewsViewHolder)holder).textViewPercentage.setText(context.getResources().getString(R.string.out_of_stock));
     }
     else if (itemsList.get(position).getPrice().equals(itemsList.get(position).getDiscountedPrice())) {
        ((MainNewsViewHolder)holder).previosPrice.setVisibility(View.GONE);
        ((MainNewsViewHolder)holder).currentPrice.setText(previosPrice);
        ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.GONE);
        ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.GONE);
     }
     else if (!itemsList.get(position).getDiscountedPrice().equals(itemsList.get(position).getPrice())) {
         float percentage;
if(itemsList.get(position).getDiscountedPrice().equals("0.00")){
    ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.GONE);
    ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.GONE);
}else{
    ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.VISIBLE);
    ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.VISIBLE);
    // For example, a price of "20.00" with a discounted price of "15.00" gives (20 - 15) / 20 *
    // 100 = 25, shown as "25 %".
    percentage = ((Float.parseFloat(itemsList.get(position).getPrice()) - Float.parseFloat(itemsList.get(position).getDiscountedPrice())) /
            Float.parseFloat(itemsList.get(position).getPrice())) * 100;
    ((MainNewsViewHolder)holder).textViewPercentage.setText(Math.round(percentage) + " %");
}

     }  else {
         ((MainNewsViewHolder)holder).textViewPercentage.setVisibility(View.GONE);
         ((MainNewsViewHolder)holder).LinearPercentage.setVisibility(View.GONE);

     }



    }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemsList!=null? itemsList.size() : 0;
    }


    public class MainNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTitle, currentPrice, previosPrice,textViewPercentage;
        public ImageView itemImage;
        public LinearLayout LinearPercentage ;
        public MainNewsViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            currentPrice = v.findViewById(R.id.currentPrice);
            previosPrice = v.findViewById(R.id.previosPrice);
            itemImage = v.findViewById(R.id.thumbnail);
            textViewPercentage=v.findViewById(R.id.textViewPercentage);
            LinearPercentage=v.findViewById(R.id.LinearPercentage);
        }


        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Reports the holder's position at the moment of the tap, while the navigation in
                // onBindViewHolder uses the position captured when the row was bound.
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.avi);
        }
    }
    /**
     * Replaces any earlier listener; with none set, the loading flag still switches on near the
     * end of the list.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
