// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces): only the members this app implements.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
