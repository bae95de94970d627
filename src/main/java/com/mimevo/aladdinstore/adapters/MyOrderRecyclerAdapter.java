/*
 * Shows the user's recent orders as cards, each with the order date, totals, status and used
 * points, plus a nested list of the items in that order. Labels come from string resources, and
 * amounts get a " JOD" suffix. Each bind gives the nested RecyclerView a new LinearLayoutManager
 * and a new TransactionsItemAdapter built from that order's items.
 */
package com.mimevo.aladdinstore.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.models.UserRecentOrders;

import java.util.List;

public class MyOrderRecyclerAdapter extends RecyclerView.Adapter<MyOrderRecyclerAdapter.SingleItemRowHolder> {

    List<UserRecentOrders.Datum> data;
    private Context mContext;

    public MyOrderRecyclerAdapter(Context context, List<UserRecentOrders.Datum> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without a parent, so RecyclerView applies its own default layout
        // params to the root.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_my_order, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        // Any exception while filling the card is only logged, which can leave the card partly
        // filled.
        try {
            holder.transHistory.setText(mContext.getResources().getString(R.string.order_date) + " " + data.get(position).getDate());
            holder.transTotal.setText(mContext.getResources().getString(R.string.total) + " " + data.get(position).getTotalNetPrice() + " JOD");
            holder.statusTextView.setText(mContext.getResources().getString(R.string.order_stuts) + " " + data.get(position).getStatus());
            holder.usedPoints.setText(mContext.getResources().getString(R.string.use_points) + " " + data.get(position).getUsedPoint());
            holder.subTotal.setText(mContext.getResources().getString(R.string.sub_total) + " " + data.get(position).getTotalPrice() + " JOD");
            // A new layout manager and adapter on every bind make sure a reused card lists only
            // this order's items.
            holder.recyclerITEM.setLayoutManager(new LinearLayoutManager(mContext));
            TransactionsItemAdapter transactionItemEntries = new TransactionsItemAdapter(mContext, data.get(position).getItems());
            holder.recyclerITEM.setAdapter(transactionItemEntries);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return data.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {


        TextView transHistory;
        TextView transTotal;
        TextView statusTextView;
        TextView subTotal;
        TextView usedPoints;
        RecyclerView recyclerITEM;

        public SingleItemRowHolder(View view) {
            super(view);
            transHistory = view.findViewById(R.id.transHistory);
            statusTextView = view.findViewById(R.id.statusTextView);
            transTotal = view.findViewById(R.id.fullTotal);
            subTotal = view.findViewById(R.id.subTotal);
            usedPoints = view.findViewById(R.id.usedPoints);
            recyclerITEM = view.findViewById(R.id.recyclerITEM);
        }
    }
}
