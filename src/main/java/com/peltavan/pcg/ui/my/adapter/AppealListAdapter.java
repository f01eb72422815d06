/*
 * Binds each string item to the tv_appeal text view of a row, using whatever layout resource the
 * caller passes to the constructor.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;

import com.peltavan.pcg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppealListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AppealListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_appeal, item);
    }

}
