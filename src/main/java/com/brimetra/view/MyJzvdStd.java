/*
 * Subclass of JzvdStd that adds nothing; it forwards both constructors so it can be created in
 * code or from XML.
 */
package com.brimetra.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/*
 * 视频播放器（JzvdStd 标准样式：封面图 thumbImageView、播放控制、全屏）
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
