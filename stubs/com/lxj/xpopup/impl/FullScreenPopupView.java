// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl): a popup that fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * This popup fades in here; XPopup's full-screen popup slides in from the right.
 */
public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getHostGravity() {
        return Gravity.FILL;
    }

    @Override
    protected int getHostWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHostHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
