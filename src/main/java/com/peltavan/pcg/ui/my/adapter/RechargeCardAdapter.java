/*
 * Shows recharge options as cards and tracks one selection, with -1 meaning none.
 * setSelectedPosition stores the new and previous positions and refreshes both rows, and convert
 * shows rl_selected only on the row whose layout position matches.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeCardAdapter extends BaseQuickAdapter<RechangeInfoBean.GradientListBean, BaseViewHolder> {
    //选中的位置
    private int selectedPosition = -1;
    //前一个选中的位置
    private int previousPosition = -1;
    public RechargeCardAdapter() {
        super(R.layout.list_item_recharge_card);
    }


    @Override
    protected void convert(BaseViewHolder helper, RechangeInfoBean.GradientListBean item) {
        Glide.with(mContext).load(item.getCoinImg()).
                error(R.mipmap.home_img_default).placeholder(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_card));
        int adapterPosition = helper.getLayoutPosition();
        boolean itemSelected = selectedPosition == adapterPosition;
        helper.getView(R.id.rl_selected).setVisibility(itemSelected ? View.VISIBLE : View.GONE);
        // The label image is optional: a non-empty URL shows the view and loads the image into it,
        // and otherwise the view is hidden so a recycled row does not keep an old label.
        if (!TextUtils.isEmpty(item.getLabelImg())) {
            helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLabelImg())
                    .into((ImageView) helper.getView(R.id.iv_label));
        } else {
            helper.getView(R.id.iv_label).setVisibility(View.GONE);
        }

    }

    /**
     * 设置当前item选中状态
     */
    public void setSelectedPosition(int position) {
        // Both the new and the old rows are refreshed. For example, moving from 2 to 5 notifies
        // rows 5 and 2, while passing -1 clears the selection and refreshes only the old row.
        previousPosition = selectedPosition;
        selectedPosition = position;
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
    }

    /**
     * 获取选中position方法
     */
    public int getSelectedPosition() {
        // Returns -1 until a position has been set.
        return selectedPosition;
    }
}
