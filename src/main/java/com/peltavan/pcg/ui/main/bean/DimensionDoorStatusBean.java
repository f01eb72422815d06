/*
 * Carries nextTime, which MainActivityPresenter.loadData passes unchanged to the view's countdown.
 */
package com.peltavan.pcg.ui.main.bean;

public class DimensionDoorStatusBean {
    private long nextTime;

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }
}
