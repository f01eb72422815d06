/*
 * Binds coin record entries to rows of the ice list layout: the description and creation date
 * first, then a signed amount and an enabled state chosen per record type. A closing check turns
 * any zero amount into a plain "0".
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class MyIceListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {
    /**
     * The annotation is for javax.inject so an injector can build the adapter, and it applies to
     * the constructor below despite the blank line.
     */
    @Inject

    public MyIceListAdapter() {
        // The layout is fixed to list_item_ice, so construction takes no arguments.
        super(R.layout.list_item_ice);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCoinBean.RecordListBean item) {
        // nullToEmpty keeps a null description or creation time from reaching setText and shows
        // blank text instead.
        helper.setText(R.id.tv_status, StringUtils.nullToEmpty(item.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getCreateTimeStr()));
        // Type mapping: 1, 17 and 19 show "-" with both views disabled, 7 shows "-" with both
        // views enabled, and 2 to 6, 8 to 16 and 18 show "+" with both views enabled.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            // Because the holder may be reused, each matched branch resets both enabled flags
            // instead of relying on a default.
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);
        }else if (item.getType() == 2) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 3) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 4) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 5 || item.getType() == 6) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 7) {
            // Type 7 is a minus-sign record that still keeps both views enabled.
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 8) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 9) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 10) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 11) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 12) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 13) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 14) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 15) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 16) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 17) {
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);

        }else if (item.getType() == 18) {
            helper.setText(R.id.tv_sum, "+" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(true);
            helper.getView(R.id.tv_sum).setEnabled(true);

        }else if (item.getType() == 19) {
            // Type 19, like types 1 and 17, pairs the minus sign with both views disabled.
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);

        }
        // This is evaluated after the type branch, so it takes precedence: a type 19 record with
        // amount 0 first receives the minus-prefixed text and then shows "0". A record whose type
        // is outside 1 to 19 gets no sign text or enabled flags from this method, only this zero
        // override.
        if (item.getCoinAmount() == 0) {
            helper.setText(R.id.tv_sum, "0");
        }

    }


}
