// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener): only the members this app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was clicked and is now selected. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
