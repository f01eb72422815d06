/*
 * Renders prize order rows in a layout the caller chooses, filling the same fields as the award
 * list, and adds a check box whose state follows each item's selected flag.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashPrizesAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {

    public CashPrizesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean.OrderListBean item) {
        // A null list, or one shorter than three, leaves the unfilled property fields as empty
        // text instead of reading past the end.
        List<String> productProperty = item.getProductProperty();
        Glide.with(mContext).load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_commodity_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_size, productProperty != null && productProperty.size() > 0 ? productProperty.get(0) : "")
                .setText(R.id.tv_material, productProperty != null && productProperty.size() > 1 ? productProperty.get(1) : "")
                .setText(R.id.tv_filler, productProperty != null && productProperty.size() > 2 ? productProperty.get(2) : "")
                .setText(R.id.tv_get_time, StringUtils.nullToEmpty(item.getOriTimeStr()));
        helper.setText(R.id.tv_convertible, StringUtils.nullToEmpty(item.getStatusStr()));
        CheckBox checkBox = helper.getView(R.id.cb_select);
        // The check state is set on every bind from the item, because a recycled row would
        // otherwise keep the tick of the item it showed before.
        checkBox.setChecked(item.isSelected());
    }
}
