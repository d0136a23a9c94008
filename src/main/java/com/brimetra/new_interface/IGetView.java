/*
 * Finds views by resource id, optionally inside a given View, typed as whatever View subtype the
 * caller expects.
 */
package com.brimetra.new_interface;

import android.support.annotation.IdRes;
import android.view.View;

public interface IGetView {
    <T extends View> T getView(@IdRes int id);
    <T extends View> T getView(View view, @IdRes int id);
}
