/*
 * Binds one build-record row. It loads a circular ice-house image through Glide, fills the name,
 * door number, lucky-brick number and section range, then sets two status labels from integer
 * codes. The winning-status switch runs first and the ice-house-status switch second, so for
 * status 2 the second switch clears and deactivates the capture label that the first one set.
 * Views are recycled, so each branch sets both the text and the activated state to overwrite the
 * previous row's values.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BuildRecordListAdapter extends BaseQuickAdapter<BuildRecordBean.RecordListBean, BaseViewHolder> {
    public BuildRecordListAdapter() {
        super(R.layout.list_item_my_build_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildRecordBean.RecordListBean item) {
        Glide.with(mContext)
                .load(item.getIceHouseImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // Only the name goes through StringUtils.safeText; the other values are concatenated
        // directly. The range is start, a tilde and end, so 100 and 199 give "100~199".
        helper.setText(R.id.tv_name, StringUtils.safeText(item.getIceHouseName()))
                .setText(R.id.tv_door_number,"门牌号：" + item.getIceHouseNumber())
                .setText(R.id.tv_lucky_number,"幸运冰砖编号：" + item.getLuckNumber())
                .setText(R.id.tv_number, item.getSectionStart() + "~" + item.getSectionEnd());

        // Codes 0 and 1 set opposite activated states on the same label. Any other code changes
        // nothing and leaves what the recycled view last held.
        switch (item.getWinningStatus()) {
            case 0:
                helper.setText(R.id.tv_capture_status, "未中奖");
                helper.getView(R.id.tv_capture_status).setActivated(false);
                break;
            case 1:
                helper.setText(R.id.tv_capture_status, "已中奖");
                helper.getView(R.id.tv_capture_status).setActivated(true);
                break;
            default:
        }
        // Status 1 makes the lucky number visible again, which undoes the hiding done by status 2
        // on an earlier row.
        switch (item.getIceHouseStatus()) {
            case 1:
                helper.setText(R.id.tv_status, "已竣工");
                helper.getView(R.id.tv_status).setActivated(false);
                helper.setVisible(R.id.tv_lucky_number, true);
                break;
            case 2:
                helper.setText(R.id.tv_status, "建设中");
                helper.getView(R.id.tv_status).setActivated(true);
                helper.setText(R.id.tv_capture_status, "");
                helper.getView(R.id.tv_capture_status).setActivated(false);
                helper.setVisible(R.id.tv_lucky_number, false);
                break;
            default:
        }
    }
}
