/*
 * Formats coin ledger records for a list. Each row shows the record description and creation time,
 * then an amount with a sign and an enabled state chosen by the record's numeric type. A final
 * check replaces any zero amount with a bare "0".
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyAccountListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {
    public MyAccountListAdapter() {
        // The row layout is fixed here, so callers construct the adapter with no arguments.
        super(R.layout.list_item_acount);
    }
    @Override
    protected void convert(BaseViewHolder helper, GameCoinBean.RecordListBean item) {
        // Null description or time strings are shown as empty text instead of being passed
        // straight to the view.
        helper.setText(R.id.tv_status, StringUtils.nullToEmpty(item.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getCreateTimeStr()));
        // Types 1, 17 and 19 get a minus sign and disable both tv_status and tv_sum. Type 7 also
        // gets a minus sign but leaves both views enabled. Every other type from 2 to 18 gets a
        // plus sign with both views enabled.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            // Each matched branch sets both enabled flags because rows are recycled, and a row
            // last used for a minus-sign record would otherwise stay disabled.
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
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            helper.getView(R.id.tv_status).setEnabled(false);
            helper.getView(R.id.tv_sum).setEnabled(false);

        }
        // This runs after the branch so it wins: a zero amount of any type ends as the text "0"
        // with no sign. A type outside 1 to 19 matches no branch, so this method sets neither
        // tv_sum nor the enabled flags for it unless the amount is zero.
        if (item.getCoinAmount() == 0) {
            helper.setText(R.id.tv_sum, "0");
        }

    }

}
