/*
 * Lists the items of one recent order. Each row is inflated from adapter_transaction_item, and its
 * three text views are filled with the name, quantity and price of the UserRecentOrders.Item at
 * that position. The ViewHolder finds the views once, so binding only sets text.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.models.UserRecentOrders;

import java.util.List;

/**
 * One row per ordered item of an order: name, quantity and price.
 */
public class TransactionsItemAdapter extends RecyclerView.Adapter<TransactionsItemAdapter.ViewHolder> {

    private Context context;
    List<UserRecentOrders.Item> data;

    public TransactionsItemAdapter(Context context, List<UserRecentOrders.Item> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transaction_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemName.setText(data.get(position).getName());
        holder.itemQuantity.setText(data.get(position).getQuantity());
        holder.itemPrice.setText(data.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per inflated row in the constructor and reused for each item
         * the holder later shows.
         */
        TextView itemName, itemQuantity, itemPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.itemName);
            itemQuantity = itemView.findViewById(R.id.itemQuantity);
            itemPrice = itemView.findViewById(R.id.itemPrice);
        }
    }
}
