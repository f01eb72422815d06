/*
 * Binds room entries to home-page list rows: a rounded-corner cover image, the room name, the
 * price with a coins-per-play suffix, and a status view whose activated state marks rooms that are
 * not available.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *首页房间列表Adapter
 */

public class HomeListAdapter extends BaseQuickAdapter<HomeBean.RoomListBean, BaseViewHolder> {

    /**
     * Rooms count as available only when their status string equals "1"; equals is called on the
     * constant, so a null status falls into the unavailable branch instead of throwing.
     */
    private final String availableStatus = "1";

    public HomeListAdapter() {
        super(R.layout.list_item_home);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBean.RoomListBean item) {

        Glide.with(mContext)
                .load(item.getRoomImg())
                .asBitmap()
                .placeholder(R.mipmap.home_img_default)
                .transform(new GlideRoundTransform(mContext, 10))
                .error(R.mipmap.home_img_default)
                .into((ImageView) viewHolder.getView(R.id.iv_pic));


        viewHolder.setText(R.id.tv_title, item.getRoomName())
                .setText(R.id.tv_price, item.getRoomPrice() + "币/次");

        if (availableStatus.equals(item.getRoomStatus())) {
            viewHolder.getView(R.id.tv_status).setActivated(false);
        } else {
            //不可用
            viewHolder.getView(R.id.tv_status).setActivated(true);
        }
    }

}
