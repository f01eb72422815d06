/*
 * Renders recharge records. The title shows the coin amount, the date string is shown as given, an
 * orderStatus of 1 shows the paid amount in a success state and any other status shows a
 * placeholder in a failed state, and the icon is picked by type.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.ListBean, BaseViewHolder> {

    /**
     * The caller supplies the row layout, which must contain every view id that convert uses.
     */
    public RechargeRecordAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.ListBean item) {
        helper.setText(R.id.tv_title, "充值" + item.getCoinAmount() + "游戏币")
                .setText(R.id.tv_date, item.getCreateTimeStr());
        // Any status other than 1, including 0, counts as failed; the activated flag on tv_status
        // lets a state-dependent style tell the two cases apart.
        if (item.getOrderStatus() == 1) {
            helper.setText(R.id.tv_money, "-" + item.getMoneyAmount() + "元")
                    .setText(R.id.tv_status, "支付成功")
                    .getView(R.id.tv_status).setActivated(true);
        } else {
            helper.setText(R.id.tv_money, "----")
                    .setText(R.id.tv_status, "支付失败")
                    .getView(R.id.tv_status).setActivated(false);
        }
        // A type of 1 picks the weixinchongzhi icon; every other value falls back to
        // zhifubaochongzhi.
        if (item.getType() == 1) {
            ((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.mipmap.weixinchongzhi);
        } else {
            ((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.mipmap.zhifubaochongzhi);
        }
    }

}
