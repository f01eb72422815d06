// Small working replacement for FlycoTabLayout 2.1's OnTabSelectListener, written for this project's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
