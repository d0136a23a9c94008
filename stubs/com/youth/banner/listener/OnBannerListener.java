// Stand-in for youth Banner 1.x's OnBannerListener (com.youth.banner.listener): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The page at this position (0-based, in setImages order) was clicked. */
    void OnBannerClick(int position);
}
