/*
 * Binds one donation row. It loads the user's image through Glide with a circle transform and uses
 * the default image as both placeholder and error fallback. It then fills in the name, participant
 * count, door number, lucky number and opening time.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DonationListAdapter extends BaseQuickAdapter<DonationListBean.RecordListBean, BaseViewHolder> {
    public DonationListAdapter() {
        super(R.layout.list_item_donation);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonationListBean.RecordListBean item) {
        Glide.with(mContext)
                .load(item.getUserImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // Every string field passes through StringUtils.safeText. The participant count is
        // concatenated with a fixed suffix, so 12 shows as "12人".
        helper.setText(R.id.tv_name, StringUtils.safeText(item.getUserName()))
                .setText(R.id.tv_number, item.getAllBulid() + "人")
                .setText(R.id.tv_door_number, StringUtils.safeText(item.getIceHouseNumber()))
                .setText(R.id.tv_lucky_number, StringUtils.safeText(item.getLuckNumber()))
                .setText(R.id.tv_time, StringUtils.safeText(item.getOpeningTime()));
    }
}
