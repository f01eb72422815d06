/*
 * Binds game record entries to list rows: a circular user avatar, the user's name, a preformatted
 * success time, and a video icon chosen by whether the record carries a video URL.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 游戏记录Adapter
 */

public class GameRecordListAdapter extends BaseQuickAdapter<RoomRecordBean, BaseViewHolder> {


    public GameRecordListAdapter() {
        super(R.layout.list_item_game_record);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RoomRecordBean item) {

        Glide.with(mContext)
                .load(item.getUserImgUrl())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) viewHolder.getView(R.id.iv_head_portrait));


        viewHolder.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_time,item.getSuccessTimeStr());

        // TextUtils.isEmpty treats both null and the empty string as no video; both branches set
        // the image, so a recycled row never keeps the previous record's icon.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            ((ImageView) viewHolder.getView(R.id.iv_video)).setImageResource(R.mipmap.record_not_video);
        } else {
            ((ImageView) viewHolder.getView(R.id.iv_video)).setImageResource(R.mipmap.record_has_video);
        }
    }
}
