/*
 * Finds pull_load_more in the source view, casts it to PullUpToLoadMore and assigns it to the
 * target's field; unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.PullUpToLoadMore;

public class CraneGameActivity_ViewBinding<T extends CraneGameActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CraneGameActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.pullUpToLoadMore = Utils.findRequiredViewAsType(source, R.id.pull_load_more, "field 'pullUpToLoadMore'", PullUpToLoadMore.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullUpToLoadMore = null;

        this.target = null;
    }
}
