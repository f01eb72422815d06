/*
 * Fills a RecyclerView with prizes from setData, one list_item_synthesis card each, and alternates
 * the golden and pink backgrounds by position. A card tap passes the bound prize and the
 * background it was drawn with to the DiscoverView listener. setData replaces the list and redraws
 * every card; a null list is treated as empty.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.DiscoverContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of prizes that can be synthesized. Cards take turns between the backgrounds
 * below; a tapped card reports its prize and background to the discover view.
 */
public class SynthesisListAdapter extends RecyclerView.Adapter<SynthesisListAdapter.ViewHolder> {

    /**
     * Indexed by position modulo its length: position 0 is golden, 1 pink, 2 golden again; adding
     * a third entry changes the cycle for every card.
     */
    private static final int[] BACKGROUNDS = {R.mipmap.card_golden_bg, R.mipmap.card_pink_bg};

    private Context context;
    private DiscoverContract.DiscoverView listener;
    /**
     * Never null: it starts empty and setData swaps a null list for an empty one, so getItemCount
     * can always call size.
     */
    private List<SyntheticPrizeBean> data = new ArrayList<>();

    public SynthesisListAdapter(Context context, DiscoverContract.DiscoverView listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<SyntheticPrizeBean> list) {
        // The list is kept by reference, so later changes by the caller only show after another
        // notify call.
        data = list != null ? list : new ArrayList<SyntheticPrizeBean>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_synthesis, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SyntheticPrizeBean item = data.get(position);
        // For example, position 5 gives 5 % 2 = 1, the pink card.
        final int background = BACKGROUNDS[position % BACKGROUNDS.length];
        holder.bgLayout.setBackgroundResource(background);
        Glide.with(context)
                .load(item.getImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(holder.ivPic);
        holder.tvName.setText(item.getName());
        // The listener is set again on each bind and captures this binding's item and background,
        // so a recycled holder reports the prize it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSynthesisItemClick(item, background);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three views once, when the holder is created, so binding needs no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        ImageView ivPic;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.bg_layout);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
