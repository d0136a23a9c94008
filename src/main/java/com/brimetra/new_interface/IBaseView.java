/*
 * Contract to supply a layout for a Context, then bind a View with saved state that may be null.
 */
package com.brimetra.new_interface;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public interface IBaseView {
    Object setLayout(Context context);

    void onBindView(View view, @Nullable Bundle savedInstanceState);

}
