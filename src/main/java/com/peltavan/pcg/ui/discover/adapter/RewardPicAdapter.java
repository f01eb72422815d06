/*
 * Binds each image URL of the prize to synthesize into the iv_pic view of a list_item_reward_pic
 * row. BaseQuickAdapter holds the data list, and convert only loads the picture.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Pictures of the prize to synthesize, one image URL per item.
 */
public class RewardPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RewardPicAdapter() {
        super(R.layout.list_item_reward_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide shows home_img_default while the picture loads and again if the URL fails to load.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
