/*
 * Shows one prize order per row: it loads the product image through Glide with a default fallback,
 * fills in the name, up to three property strings and the time text, and writes the status text
 * into tv_convertible.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AwardAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {

    public AwardAdapter() {
        super(R.layout.list_item_award);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean.OrderListBean item) {
        // Properties are positional: index 0 goes to tv_size, 1 to tv_material and 2 to tv_filler.
        // A null or short list leaves the missing slots as empty strings, so a list of two fills
        // only size and material.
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
    }
}
