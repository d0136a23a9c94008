// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl): a full-width drop-down below the anchor, shading the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getHostWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean hasPartShadow() {
        return true;
    }
}
