// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** Anchor for attach-style popups: they drop down below this view. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder hasStatusBarShadow(boolean has) {
            info.hasStatusBarShadow = has;
            return this;
        }

        /** When false the popup stays in place while the soft keyboard is open. */
        public Builder moveUpToKeyboard(boolean move) {
            info.moveUpToKeyboard = move;
            return this;
        }

        /** Applies this builder's settings to the given popup and returns it (not yet shown). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
