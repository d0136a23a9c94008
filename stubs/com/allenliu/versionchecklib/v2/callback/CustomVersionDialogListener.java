// Stand-in for versionchecklib's CustomVersionDialogListener (com.allenliu.versionchecklib.v2.callback): only the members this app implements.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
