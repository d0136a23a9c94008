/*
 * Dialog whose theme and layout come from the caller. The layout is set in the constructor, so its
 * views exist right after construction.
 */
package com.brimetra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/*
 * 用指定主题和布局的弹框（版本更新提示、下载进度），创建时即加载布局，可直接 findViewById
 */
public class MBaseDialog extends Dialog {

    public MBaseDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }
}
