/*
 * Lists game records. Each row loads the product image with a default fallback, shows the name and
 * time text, and labels the capture outcome from the record's status.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyGameRecordListAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {
    public MyGameRecordListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean.OrderListBean item) {
        Glide.with(mContext).load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default).into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getOriTimeStr()));
        // Only status 0 counts as failure, shown as "抓取失败" (capture failed) with the view
        // deactivated. Any other value, such as 1 or 2, is shown as "抓取成功" (capture succeeded)
        // with the view activated.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_capture_status, "抓取失败");
            helper.getView(R.id.tv_capture_status).setActivated(false);
        } else {
            helper.setText(R.id.tv_capture_status, "抓取成功");
            helper.getView(R.id.tv_capture_status).setActivated(true);
        }
    }

}
