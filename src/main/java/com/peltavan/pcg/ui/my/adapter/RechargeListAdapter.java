/*
 * Binds recharge tier items into list_item_recharge rows and keeps at most one row marked as
 * selected. convert compares each row's layout position with selectedPosition to show the overlay,
 * loads the coin image and an optional label image, and fills in the price, the coin text, the
 * coin amount and the description. select moves the mark and redraws the old and new rows, and
 * setMode controls whether first-recharge remarks appear.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.TextStyleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeListAdapter extends BaseQuickAdapter<RechangeInfoBean.GradientListBean, BaseViewHolder> {
    /**
     * A value of -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the value 1 is tested: mode 1 together with firstFlag 1 shows the remark. The field
     * stays 0 until setMode is called.
     */
    private int mode;

    private int lastPosition = -1;

    public RechargeListAdapter() {
        super(R.layout.list_item_recharge);
    }

    @Override
    protected void convert(final BaseViewHolder holder, RechangeInfoBean.GradientListBean item) {
        int position = holder.getLayoutPosition();
        boolean visible = selectedPosition == position;
        holder.getView(R.id.rl_selected).setVisibility(visible ? View.VISIBLE : View.GONE);
        // A SimpleTarget is used because the loaded drawable becomes the background of rl_coin
        // rather than the source of an ImageView.
        Glide.with(mContext).load(item.getCoinImg())
                .error(R.mipmap.recharge_default_bg)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        holder.getView(R.id.rl_coin).setBackground(resource);
                    }
                });
        if (!TextUtils.isEmpty(item.getLabelImg())) {
            holder.getView(R.id.iv_label).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLabelImg())
                    .into((ImageView) holder.getView(R.id.iv_label));
        } else {
            holder.getView(R.id.iv_label).setVisibility(View.GONE);
        }
        // The sign is prepended so the span call that follows can shrink characters 0 to 1
        // exactly; for example, price 6 becomes "¥6", and only "¥" is set to 12dp.
        holder.setText(R.id.tv_recharge_money, "¥" + item.getPrice());
        // shrink the leading currency sign
        TextStyleUtils.setSpanTextSize((TextView) holder.getView(R.id.tv_recharge_money), 0, 1, DensityUtils.dp2px(mContext, 12.0F));
        holder.setText(R.id.tv_coin_text, item.getCoinText());
        int coin;
        // Both branches read the coin count from getAmount; they differ only in whether the
        // first-recharge remark is shown.
        if (mode == 1 && item.getFirstFlag() == 1) {
            holder.getView(R.id.tv_first_recharge).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_first_recharge, item.getRemark());
            coin = item.getAmount();
        } else {
            coin = item.getAmount();
            holder.getView(R.id.tv_first_recharge).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_game_coin, coin + "币");
        // A firstFlag of 0 shows the description, with a null desc shown as empty text; any other
        // value hides it.
        if (item.getFirstFlag() == 0) {
            holder.getView(R.id.tv_game_coin_desc).setVisibility(View.VISIBLE);
            String desc = item.getDesc() != null ? item.getDesc() : "";
            holder.setText(R.id.tv_game_coin_desc, desc);
        } else {
            holder.getView(R.id.tv_game_coin_desc).setVisibility(View.GONE);
        }
    }

    /**
     * For example, with row 2 selected, select(5) stores 2 in lastPosition and redraws rows 5 and
     * 2. select(-1) clears the mark and redraws only the old row.
     */
    public void select(int position) {
        lastPosition = selectedPosition;
        selectedPosition = position;
        if (position >= 0) {
            notifyItemChanged(position);
        }
        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
