/*
 * Turns coin record entries into list rows that show the description, the creation time and an
 * amount prefixed with a sign picked from the record type, then replaces any zero amount with a
 * plain "0". The logic matches MyAccountListAdapter, only with the fragment row layout.
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class MyFragmentListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {
    @Inject
    public MyFragmentListAdapter() {
        super(R.layout.list_item_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCoinBean.RecordListBean item) {
        // Both strings pass through nullToEmpty, so a missing description or date shows as blank
        // text.
        helper.setText(R.id.tv_status, StringUtils.nullToEmpty(item.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getCreateTimeStr()));
        // Sign and enabled state follow the type. Types 1, 17 and 19 get a minus sign with both
        // views disabled, 7 gets a minus sign with both views enabled, and 2 through 6, 8 through
        // 16 and 18 get a plus sign with both views enabled.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_sum, "-" + item.getCoinAmount());
            // Every matched branch writes both enabled flags, because a recycled view holder keeps
            // the flags from the item it showed last.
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
            // Unlike the other minus-sign types, type 7 enables both views.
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
            // Type 17 takes the same path as type 1: a minus sign with both views disabled.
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
        // This check comes last so it overrides whatever the branch wrote. For example, a type 2
        // record with amount 0 first gets the plus-prefixed text and then shows just "0". An
        // unmatched type outside 1 to 19 gets no sign text from this method unless this zero check
        // applies.
        if (item.getCoinAmount() == 0) {
            helper.setText(R.id.tv_sum, "0");
        }

    }


}
