/*
 * Butter Knife binding that finds the picture list in the intro page's view and stores it in
 * mRvProductPic; unbind nulls it and drops the target.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CraneGameIntroFragment_ViewBinding<T extends CraneGameIntroFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CraneGameIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvProductPic = Utils.findRequiredViewAsType(source, R.id.rv_product_pic, "field 'mRvProductPic'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvProductPic = null;

        this.target = null;
    }
}
