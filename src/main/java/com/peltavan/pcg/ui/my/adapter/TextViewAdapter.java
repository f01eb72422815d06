/*
 * Binds a plain list of strings into rows of a caller-chosen layout, setting each string as the
 * text of tv_content.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;

import com.peltavan.pcg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TextViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given layout must contain a tv_content view.
     */
    public TextViewAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }

}
