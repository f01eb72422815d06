package com.peltavan.pcg.ui.treasure.adapter;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one treasure card: image, title, description, a completed/total counter and a progress
 * bar.
 */
public class TreasureCreateAdapter extends BaseQuickAdapter<TreasureCreateBean.IceHouseBean, BaseViewHolder> {
    public TreasureCreateAdapter() {
        super(R.layout.list_item_treasure_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureCreateBean.IceHouseBean item) {
        // This chain has no circle transform, unlike the other adapters in this package.
        l.c(mContext)
                .a(item.getIceHouseImg())
                .d(R.mipmap.home_img_default)
                .j(R.mipmap.home_img_default)
                .a((ImageView) helper.e(R.id.iv_img));
        // The total is shown with a leading slash next to the completed count, so 30 of 100 reads
        // "30" and "/100".
        helper.a(R.id.tv_title, StringUtils.safeText(item.getIceHouseName()))
                .a(R.id.tv_content, StringUtils.safeText(item.getIceHouseDesc()))
                .a(R.id.tv_number_all, "/" + String.valueOf(item.getIceHouseAll()))
                .a(R.id.tv_completed_cream, String.valueOf(item.getCompletedCream()))
                .a(R.id.tv_des, item.getDesc());
        // The two progress-bar calls take the total first and the completed count second. The
        // order matters if the bar clamps its progress to the current maximum.
        helper.g(R.id.progress_bar, item.getIceHouseAll());
        helper.f(R.id.progress_bar, item.getCompletedCream());
    }

}
