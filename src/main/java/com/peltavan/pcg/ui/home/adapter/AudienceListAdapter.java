/*
 * Binds each audience member in a recycler list to a row whose only content is a circle-cropped
 * avatar loaded from the member's icon URL.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 围观Adapter
 */

public class AudienceListAdapter extends BaseQuickAdapter<RoomUserBean, BaseViewHolder> {


    public AudienceListAdapter() {
        super(R.layout.list_item_audience);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, RoomUserBean item) {
        // The same placeholder image shows while loading and replaces a failed load, so a row
        // shows the default avatar rather than staying blank.
        Glide.with(mContext)
                .load(item.getIconurl())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) viewHolder.getView(R.id.iv_head_portrait));

    }
}
