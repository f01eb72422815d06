/*
 * ButterKnife view binding for CraneGameRecordFragment. The constructor looks up the RecyclerView
 * with id rv_game_detail in the root view and assigns it to the fragment, failing if it is missing
 * or of another type. unbind clears the field again.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CraneGameRecordFragment_ViewBinding<T extends CraneGameRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CraneGameRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvGameDetail = Utils.findRequiredViewAsType(source, R.id.rv_game_detail, "field 'mRvGameDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvGameDetail = null;

        this.target = null;
    }
}
