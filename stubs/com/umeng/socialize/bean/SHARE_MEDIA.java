// Stand-in for SHARE_MEDIA (com.umeng.socialize.bean): only the members this app calls.
package com.umeng.socialize.bean;

/** The share targets this app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
