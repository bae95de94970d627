/*
 * Lists checkout items, one row per item showing its name, quantity, total and discounted price.
 * The list is given once to the constructor and read at bind time.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.models.CheckOutModel;

import java.util.List;

public class InvoiceRecyclerViewAdpater extends RecyclerView.Adapter<InvoiceRecyclerViewAdpater.ViewHolder> {

    private Context context;
    List<CheckOutModel.Item> data;

    public InvoiceRecyclerViewAdpater(Context context,List<CheckOutModel.Item> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public InvoiceRecyclerViewAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_invoice, parent, false);
        return new InvoiceRecyclerViewAdpater.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final InvoiceRecyclerViewAdpater.ViewHolder holder, final int position) {

        // Each row copies four values from the item at this position into its own TextViews.
        holder.Name.setText(data.get(position).getName());
        holder.qountity.setText(data.get(position).getQuantity());
        holder.price.setText(data.get(position).getTotal());
        holder.dicPrice.setText(data.get(position).getDiscountPrice());


    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        return data==null? 0 : data.size();

    }

    /**
     * Holds the four row TextViews, found once when the row is created so that binding skips the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView Name, qountity,price,dicPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            Name=itemView.findViewById(R.id.name);
            qountity=itemView.findViewById(R.id.qountity);
            price=itemView.findViewById(R.id.price);
            dicPrice=itemView.findViewById(R.id.discounted_price);

        }
    }
}
