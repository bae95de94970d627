/*
 * Builds the home screen's section list. Each row shows one section's title, in Arabic or English
 * according to the stored language. The row also holds a nested horizontal RecyclerView that a
 * SectionListDataAdapter fills with the section's items, and a more button that opens a
 * SeeAllFragment through MainActivity. The context passed in must be a MainActivity, because the
 * more button casts it to that type.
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
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.SeeAllFragment;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import java.util.List;

/**
 * One row per home section: its title, a "see all" link and its items in a horizontal list.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
    private Context mContext;
    private List<MainCatigoryModel.Datum> dataList;

    public RecyclerViewDataAdapter(Context context, List<MainCatigoryModel.Datum> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_section, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {
        // SectionListDataAdapter always receives the English name; only the title text switches to
        // getNameAr, and only when the stored language is "ar".
        final String sectionName = dataList.get(i).getName();
        if (LanguageHelper.getCurrentLanguage(mContext).equals("ar"))
            itemRowHolder.itemTitle.setText(dataList.get(i).getNameAr());
        else
            itemRowHolder.itemTitle.setText(sectionName);

        // A fresh layout manager and adapter are set on every bind, because a recycled row may
        // still show another section's items.
        itemRowHolder.recyclerViewList.setHasFixedSize(true);
        itemRowHolder.recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        itemRowHolder.recyclerViewList.setAdapter(new SectionListDataAdapter(mContext, dataList.get(i).getItems(), sectionName));

        // The listener captures the bind-time position i and reads dataList.get(i) at click time,
        // so it depends on dataList keeping the same order after binding.
        itemRowHolder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).changeFragmentMethod(SeeAllFragment.newInstance(dataList.get(i).getItems()), "seeAll");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        /**
         * Holder fields are looked up once per inflated row, so binding only has to set values on
         * them.
         */
        protected TextView itemTitle;
        protected TextView btnMore;
        protected RecyclerView recyclerViewList;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.btnMore = view.findViewById(R.id.btnMore);
            this.recyclerViewList = view.findViewById(R.id.recycler_view_list);
        }

    }

}
