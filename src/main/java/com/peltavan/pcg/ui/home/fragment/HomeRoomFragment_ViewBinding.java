/*
 * ButterKnife view binding for HomeRoomFragment. It finds the RecyclerView with id rv_crane_game
 * in the root view and assigns it to the fragment, failing if it is missing or of another type.
 * unbind clears the field again.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class HomeRoomFragment_ViewBinding<T extends HomeRoomFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeRoomFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvCraneGame = Utils.findRequiredViewAsType(source, R.id.rv_crane_game, "field 'rvCraneGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvCraneGame = null;

        this.target = null;
    }
}
