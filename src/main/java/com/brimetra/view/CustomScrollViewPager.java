/*
 * ViewPager whose swipe paging can be switched on and off. While scrollable is false it neither
 * intercepts nor handles touches, so child views still get them and pages change only through
 * setCurrentItem.
 */
package com.brimetra.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * 首页的 ViewPager：默认不能左右滑动翻页，只通过底部导航 setCurrentItem 切换
 */
public class CustomScrollViewPager extends ViewPager {
    private boolean scrollable = false;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when scrolling is disabled the superclass never sees the event
        // and its drag state stays untouched.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
