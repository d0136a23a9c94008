/*
 * Subclass of the library's BottomDialog that only forwards the context.
 */
package com.brimetra.view;

import android.content.Context;

import me.curzbin.library.BottomDialog;

/*
 * 底部菜单弹框（分享等），即 BottomDialog
 */
public class MBottomDialog extends BottomDialog {

    public MBottomDialog(Context context) {
        super(context);
    }
}
