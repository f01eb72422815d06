/*
 * Binds one participation row. It shows a circular user image loaded through Glide, with the
 * default image as placeholder and error fallback, along with the user name, the creation time and
 * how many numbers the user's section covers.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ParticipateListAdapter extends BaseQuickAdapter<BuildListBean.RecordListBean, BaseViewHolder> {
    public ParticipateListAdapter() {
        super(R.layout.list_item_participate_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildListBean.RecordListBean item) {
        Glide.with(mContext)
                .load(item.getUserImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, StringUtils.safeText(item.getUserName()))
                .setText(R.id.tv_date, StringUtils.safeText(item.getCreateTime()))
                .setText(R.id.tv_number, String.valueOf(item.getSectionEnd() - item.getSectionStart() + 1));
    }
}
