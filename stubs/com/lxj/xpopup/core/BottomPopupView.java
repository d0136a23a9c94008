// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): a full-width popup that slides up from the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * No swipe-down to close in this stub, unlike XPopup's bottom popup.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getHostGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getHostWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
