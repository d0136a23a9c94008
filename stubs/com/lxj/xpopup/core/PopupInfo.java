// Stand-in for XPopup's popup settings holder (com.lxj.xpopup.core): filled by XPopup.Builder, read by BasePopupView.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public XPopupCallback xPopupCallback;
    public PopupAnimation popupAnimation;
    /**
     * Never read by this stub, unlike XPopup, where it shades the status bar.
     */
    public boolean hasStatusBarShadow = true;
    public boolean moveUpToKeyboard = true;
}
