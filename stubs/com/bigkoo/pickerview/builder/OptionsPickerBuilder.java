// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int subCalSize = 17;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int contentTextSize = 18;
    private final boolean[] cyclic = new boolean[3];
    private boolean restoreItem;
    private ViewGroup decorView;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text size (sp) of the confirm and cancel buttons. */
    public OptionsPickerBuilder setSubCalSize(int size) {
        this.subCalSize = size;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    /** Text size (sp) of the option wheels. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        return this;
    }

    /** When true, changing a level keeps the lower levels' positions instead of resetting them to 0. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        this.restoreItem = restore;
        return this;
    }

    /** The picker is shown inside this view group when given, otherwise in a dialog. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(context, listener, subCalSize, submitColor, cancelColor,
                contentTextSize, cyclic.clone(), restoreItem, decorView);
    }
}
