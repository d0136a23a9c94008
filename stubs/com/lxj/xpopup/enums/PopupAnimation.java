// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): only the constants this app uses.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromBottom
}
