/*
 * List adapter that fills one ranking row for each FyListBean: it chooses between a medal image
 * and a rank number, loads a rounded avatar, and shows the name and count.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one rank row: rank (a medal for 1 to 3), avatar, name and count, like the user's own row on
 * the discover screen.
 */
public class RankListAdapter extends BaseQuickAdapter<RankBean.FyListBean, BaseViewHolder> {

    public RankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.FyListBean item) {
        // Ranks 1 to 3 show the medal and hide the number; for example rank 2 shows the medal,
        // while rank 4, or 0, shows the number.
        boolean medal = item.getRowno() >= 1 && item.getRowno() <= 3;
        // Both visibilities are set on every bind, so a recycled row never keeps the previous
        // item's state.
        helper.setVisible(R.id.iv_gold, medal);
        helper.setVisible(R.id.tv_rank, !medal);
        if (medal) {
            ((ImageView) helper.getView(R.id.iv_gold)).setImageResource(R.mipmap.home_xunzhang);
        }
        // Placeholder and error use the same default avatar, so a failed load looks the same as
        // one still loading.
        Glide.with(mContext).load(item.getUserImg())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang).transform(new GlideRoundTransform(mContext, 90))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The rank text is filled even when it is hidden.
        helper.setText(R.id.tv_rank, String.valueOf(item.getRowno()))
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_number, String.valueOf(item.getCountNum()));
    }
}
