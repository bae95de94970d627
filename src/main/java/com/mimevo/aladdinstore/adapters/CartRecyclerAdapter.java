/*
 * Shows each cart item as a row with its name and category (Arabic when the app language is "ar"),
 * its price, its quantity and a line subtotal, and lets the user remove the item or change its
 * quantity. A plus or minus tap writes the new quantity into the list item, saves it to the cart
 * kept in shared preferences through addToCart, and recomputes the grand total shown in
 * CartFragment's static totalPrice view through setTotalPrice. A remove tap deletes the item from
 * shared preferences and from the list, then calls the RefreshCart listener and refreshes
 * MainActivity's badge. The context passed in is cast to MainActivity, so it must be one.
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
import com.mimevo.aladdinstore.fragments.CartFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.RefreshCart;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartRecyclerAdapter extends RecyclerView.Adapter<CartRecyclerAdapter.SingleItemRowHolder> {
    /**
     * One counter shared by all rows; each click handler reloads it from its own item's QTY before
     * changing it, so a value left by another row is not carried over.
     */
    int counterNumber = 1;
    private List<MainCatigoryModel.Item> itemsList;
    private Context mContext;
    float total = 0 ;
    RefreshCart refreshCartListner ;
    float subTotal = 0 ;

    public CartRecyclerAdapter(Context context, List<MainCatigoryModel.Item> itemsList , RefreshCart refreshCartListner) {
        this.itemsList = itemsList;
        this.mContext = context;
        try {
            this.refreshCartListner =  refreshCartListner;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public CartRecyclerAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_cart, viewGroup, false);
        CartRecyclerAdapter.SingleItemRowHolder mh = new CartRecyclerAdapter.SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final CartRecyclerAdapter.SingleItemRowHolder holder, final int i) {
        // The bound item's stored QTY is the starting count shown in the row.
        counterNumber = itemsList.get(i).getQTY();
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar")){
            holder.gameCatrigory.setText(itemsList.get(i).getItem_category_name_ar());
            holder.gameName.setText(itemsList.get(i).getNameAr());

        }else {
            holder.gameCatrigory.setText(itemsList.get(i).getItem_category_name());
            holder.gameName.setText(itemsList.get(i).getName());

        }
        // The check compares text, so only the exact string "0.00" means no discount. In that case
        // the full price is set but hidden, so the price line is visible only for discounted
        // items.
        if ( itemsList.get(i).getDiscountedPrice().equals("0.00")){
            holder.gamePrice.setText(itemsList.get(i).getPrice() + " JOD");
            holder.gamePrice.setVisibility(View.GONE);
        }else {
            holder.gamePrice.setText(itemsList.get(i).getDiscountedPrice() + " JOD");
            holder.gamePrice.setVisibility(View.VISIBLE);
        }

        holder.number.setText("" + counterNumber);
        try {
            Picasso.get()
                    .load(itemsList.get(i).getImg())
                    .into(holder.gameLogo);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The whole cart total is recomputed on every row bind, since it covers all items and not
        // just this one.
        setTotalPrice();

        if ( itemsList.get(i).getDiscountedPrice().equals("0.00")) {
            // Line subtotal is the unit price times QTY as a float, e.g. "2.50" with QTY 4 shows
            // "10.0".
            holder.subTitleText.setText("" + (Float.parseFloat(itemsList.get(i).getPrice()) * itemsList.get(i).getQTY()));
        }else {
            holder.subTitleText.setText("" + (Float.parseFloat(itemsList.get(i).getDiscountedPrice()) * itemsList.get(i).getQTY()));
        }
        // Each listener captures the position from bind time and uses it to find its item in
        // itemsList.
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored copy is removed first, while the item can still be read from the list
                // at this position.
                remove(itemsList.get(i));
                itemsList.remove(i);
                notifyItemRemoved(i);
                refreshCartListner.refreshCart();
                ((MainActivity) mContext).setbadgeValue();
            }
        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's QTY is re-read so each tap starts from this item's current count,
                // e.g. QTY 2 becomes 3.
                counterNumber = itemsList.get(i).getQTY();
                counterNumber = counterNumber + 1;
                holder.number.setText("" + counterNumber);
                if ( itemsList.get(i).getDiscountedPrice().equals("0.00")) {
                    subTotal =Float.parseFloat(itemsList.get(i).getPrice()) * counterNumber;

                    holder.subTitleText.setText("" +subTotal);
                    // QTY is set before addToCart so the saved copy holds the new count, and
                    // before setTotalPrice so the total uses it.
                    itemsList.get(i).setQTY(counterNumber);
                    addToCart(itemsList.get(i));
                    setTotalPrice();
                }else {
                    subTotal =Float.parseFloat(itemsList.get(i).getDiscountedPrice()) * counterNumber;
                    holder.subTitleText.setText("" +subTotal);
                    itemsList.get(i).setQTY(counterNumber);
                    addToCart(itemsList.get(i));
                    setTotalPrice();
                }
            }
        });

        holder.munis_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counterNumber = itemsList.get(i).getQTY();
                // The count never drops below 1; a row leaves the cart only through the remove
                // icon.
                if (counterNumber != 1) {
                    counterNumber = counterNumber - 1;
                    holder.number.setText("" + counterNumber);
                    if ( itemsList.get(i).getDiscountedPrice().equals("0.00")) {
                        subTotal = Float.parseFloat(itemsList.get(i).getPrice()) * counterNumber;
                        holder.subTitleText.setText("" + subTotal);
                        itemsList.get(i).setQTY(counterNumber);
                        addToCart(itemsList.get(i));
                        setTotalPrice();
                    }else{
                        subTotal = Float.parseFloat(itemsList.get(i).getDiscountedPrice()) * counterNumber;
                        holder.subTitleText.setText("" + subTotal);
                        itemsList.get(i).setQTY(counterNumber);
                        addToCart(itemsList.get(i));
                        setTotalPrice();
                    }
                }
            }
        });
    }
    /**
     * Deletes the product from the cart list stored under cartObjects, then asks the whole list to
     * rebind.
     */
    public void remove(MainCatigoryModel.Item product) {

        SharedPreferencesHelper.removeCart(mContext, product, SharedPrefConstants.cartObjects);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty cart.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Loads the stored cart and looks for an entry with the same item id. If one exists, only its
     * QTY is replaced and the whole list is saved back. If none exists, the item is added through
     * the helper and the badge counter string is raised by one ("" becomes "1", "4" becomes "5"),
     * then MainActivity redraws its badge.
     */
    public void addToCart(MainCatigoryModel.Item itemListObject) {


        List<MainCatigoryModel.Item> cartItems = SharedPreferencesHelper.getBookmarkList(mContext, SharedPrefConstants.cartObjects);
        if (cartItems == null) {
            cartItems = new ArrayList<>();
        }
        boolean isAdded = false;
        for (int counter = 0; counter < cartItems.size(); counter++) {
            MainCatigoryModel.Item item = cartItems.get(counter);
            if (item.getItemId().equals(itemListObject.getItemId())) {
                item.setQTY(itemListObject.getQTY());
                cartItems.set(counter, item);
                isAdded = true;
                break;
            }
        }
        if (isAdded == false) {
            SharedPreferencesHelper.addToCart(mContext, itemListObject, SharedPrefConstants.cartObjects);
            String badgeValue = SharedPreferencesHelper.getSharedPreferencesString(mContext, SharedPrefConstants.badgeValue,"");
            if (badgeValue.equals("")) {
                badgeValue = String.valueOf(1);
            } else {
                int badge = Integer.parseInt(badgeValue) + 1;
                badgeValue = String.valueOf(badge);
            }
            SharedPreferencesHelper.putSharedPreferencesString(mContext, SharedPrefConstants.badgeValue, badgeValue);
            ((MainActivity)mContext).setbadgeValue();
        } else {
            SharedPreferencesHelper.saveBookmarkList(mContext, SharedPrefConstants.cartObjects, cartItems);
        }
    }
    /**
     * Sums unit price times QTY over every item, using the discounted price unless it is "0.00".
     * The local total shadows the field, and the text is rewritten after each item, so it ends as
     * the full sum. Example: price 5.00 with QTY 2 plus discounted 8.00 with QTY 1 gives "18.0".
     */
    private void setTotalPrice() {
        float total = 0;
        for (int counter = 0; counter < itemsList.size(); counter++) {
            if (itemsList.get(counter).getDiscountedPrice().equals("0.00")) {
                float price =Float.parseFloat(itemsList.get(counter).getPrice()) *itemsList.get(counter).getQTY();
                total += price;
                CartFragment.totalPrice.setText("" + total );
            }else{
                float price =Float.parseFloat(itemsList.get(counter).getDiscountedPrice()) *itemsList.get(counter).getQTY();
                total += price;
                CartFragment.totalPrice.setText("" + total );
            }
        }



    }

    /**
     * Caches the row's views once per inflated layout; the remove icon is the view with id
     * imageView9.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView gameLogo,removeIcon ,  plus, munis_button ;
        TextView gameName ,  number , gameCatrigory , gamePrice , subTitleText;

        public SingleItemRowHolder(View view) {
            super(view);

            this.gameLogo = view.findViewById(R.id.gameLogo);
            this.removeIcon = view.findViewById(R.id.imageView9);
            this.munis_button = view.findViewById(R.id.munis_button);
            this.plus = view.findViewById(R.id.plus);
            this.gameName = view.findViewById(R.id.gameName);
            this.gameCatrigory = view.findViewById(R.id.gameCatrigory);
            this.gamePrice = view.findViewById(R.id.gamePrice);
            // The price text is given an English text locale whatever the app language is.
            gamePrice.setTextLocale(new Locale("en"));
            this.number= view.findViewById(R.id.number);
            this.subTitleText= view.findViewById(R.id.subTitleText);

        }

    }
}
