/*
 * Each adapter item is a list of squares drawn as one row. convert empties the row's LinearLayout,
 * then builds one IceItemView per square and appends them in list order. Finished squares (status
 * 1) show the user picture over one of four icons; other squares hide the picture and use a
 * construction icon. Tapping a square calls openIceHouse on the injected view with that square's
 * id, and only the last square in a row shows its shadow.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.contract.TreasureCreateContract;
import com.peltavan.pcg.widgets.IceItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class IceBuildAdapter extends BaseQuickAdapter<List<IceHouseSquareBean>, BaseViewHolder> {
    /**
     * Receives the clicks from every square; it is set once in the constructor.
     */
    private TreasureCreateContract.CreateView view;
    private int[] iconResIds = {
            R.mipmap.icehouse_icon1,
            R.mipmap.icehouse_icon2,
            R.mipmap.icehouse_icon3,
            R.mipmap.icehouse_icon4
    };

    @Inject
    public IceBuildAdapter(Context context, TreasureCreateContract.CreateView view) {
        super(R.layout.list_item_build_home);
        this.view = view;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<IceHouseSquareBean> items) {
        ((LinearLayout) helper.getView(R.id.layout)).removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final IceHouseSquareBean bean = items.get(i);
            IceItemView iceItemView = new IceItemView(mContext);
            if (bean.getIceHouseStatus() == 1) {
                iceItemView.setUserPic(bean.getUserImg());
                // A new Random picks an index from 0 to 3 on every bind, so a finished square's
                // icon can change when its row is bound again.
                iceItemView.setBackgroundRes(iconResIds[(new Random()).nextInt(iconResIds.length)]);
            } else {
                iceItemView.setUserPicVisibility(View.GONE);
                iceItemView.setBackgroundRes(R.mipmap.ice_construction_icon);
            }
            iceItemView.setOnItemClickListener(new IceItemView.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    // bean is final so that the anonymous listener can capture this square's id.
                    view.openIceHouse(bean.getId());
                }
            });
            if (i == items.size() - 1) {
                iceItemView.setShadowVisibility(View.VISIBLE);
            } else {
                iceItemView.setShadowVisibility(View.GONE);
            }
            ((LinearLayout) helper.getView(R.id.layout)).addView(iceItemView);
        }
    }
}
