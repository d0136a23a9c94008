// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup that drops down below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected boolean isAttachHost() {
        return true;
    }
}
