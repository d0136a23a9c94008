// Stand-in for youth Banner 1.x's BannerConfig (com.youth.banner): only the members this app calls.
package com.youth.banner;

/** Indicator styles for Banner.setBannerStyle. */
public class BannerConfig {

    /** A row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
