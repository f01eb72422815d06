package com.peltavan.pcg.widgets.refresh.base;

/**
 * Called when a pull-to-refresh starts.
 */
public interface RefreshListener {
    /**
     * Called once per refresh, synchronously from setRefreshing(true), whether a pull or the code
     * started it.
     */
    void onRefresh();
}
