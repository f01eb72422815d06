/*
 * Binds one ice-house card. It loads the image through Glide without a transform, fills the title,
 * description, total (after a slash), completed count and a description line, then drives a
 * progress bar from the same two counts.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TreasureCreateAdapter extends BaseQuickAdapter<TreasureCreateBean.IceHouseBean, BaseViewHolder> {
    public TreasureCreateAdapter() {
        super(R.layout.list_item_treasure_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureCreateBean.IceHouseBean item) {
        Glide.with(mContext)
                .load(item.getIceHouseImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, StringUtils.safeText(item.getIceHouseName()))
                .setText(R.id.tv_content, StringUtils.safeText(item.getIceHouseDesc()))
                .setText(R.id.tv_number_all, "/" + item.getIceHouseAll())
                .setText(R.id.tv_completed_cream, String.valueOf(item.getCompletedCream()))
                .setText(R.id.tv_des, item.getDesc());
        // Max is set before progress because a ProgressBar clamps progress to its current max.
        // With a recycled max of 100, a completed count of 150 out of 200 would otherwise be cut
        // to 100.
        helper.setMax(R.id.progress_bar, item.getIceHouseAll());
        helper.setProgress(R.id.progress_bar, item.getCompletedCream());
    }

}
