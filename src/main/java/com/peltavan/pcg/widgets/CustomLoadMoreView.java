package com.peltavan.pcg.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.peltavan.pcg.R;

/**
 * List footer for load-more: loading, failed (tap to retry) and no-more states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must all exist in this layout; each one is the view for one footer
        // state.
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.ll_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.fl_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.fl_load_more_end;
    }
}
