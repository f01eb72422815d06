package com.peltavan.pcg.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 围观Adapter
 */

public class AudienceListAdapter extends BaseQuickAdapter<RoomUserBean, BaseViewHolder> {


    /**
     * Binds each audience entry to the list_item_audience layout; the list data is supplied later
     * through the base adapter.
     */
    public AudienceListAdapter() {
        super(R.layout.list_item_audience);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, RoomUserBean item) {
        // Loads the user's avatar cropped to a circle, showing the default avatar both while
        // loading and when the URL fails.
        l.c(mContext)
                .a(item.getIconurl())
                .d(R.mipmap.touxiang)
                .j(R.mipmap.touxiang)
                .a(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .a((ImageView) viewHolder.getView(R.id.iv_head_portrait));

    }
}
