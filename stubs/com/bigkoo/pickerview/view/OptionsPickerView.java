// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Up to three linked option wheels (NumberPickers) with cancel / confirm buttons. Items are shown
 * by their {@code getPickerViewText()} when they have one, otherwise by {@code toString()}.
 * Shown as an overlay at the bottom of the decor view given to the builder, or in a bottom dialog.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean[] cyclic;
    private final boolean restoreItem;
    private final ViewGroup decorView;

    private final LinearLayout panel;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView submitView;

    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;

    private FrameLayout overlay;
    private Dialog dialog;
    private boolean showing;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int subCalSize,
                             int submitColor, int cancelColor, int contentTextSize, boolean[] cyclic,
                             boolean restoreItem, ViewGroup decorView) {
        this.context = context;
        this.listener = listener;
        this.cyclic = cyclic;
        this.restoreItem = restoreItem;
        this.decorView = decorView;

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancelView = button("取消", cancelColor, subCalSize);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView = button("确定", submitColor, subCalSize);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
            }
        });
        bar.addView(cancelView);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submitView);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setPadding(0, dp(8), 0, dp(8));
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // On API levels below 29 this stub leaves the wheel text at NumberPicker's own size
            // and ignores the builder's content text size. Android-PickerView's wheels apply that
            // size on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (level == 0) {
                        refreshLevel2();
                    } else if (level == 1) {
                        refreshLevel3();
                    }
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(List<? extends T> options1Items,
                          List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        fill(wheels[0], options1, cyclic[0], 0);
        refreshLevel2();
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        // When no decor view is given, this stub shows the panel in its own bottom Dialog. In
        // Android-PickerView's default non-dialog mode, the picker is instead added to the hosting
        // activity window's decor view.
        if (decorView != null) {
            if (overlay == null) {
                overlay = new FrameLayout(context);
                overlay.setBackgroundColor(0x60000000);
                overlay.setClickable(true);
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(panel);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface d) {
                        showing = false;
                    }
                });
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
            dialog.show();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void returnData(View v) {
        int o1 = wheels[0].getVisibility() == View.VISIBLE ? wheels[0].getValue() : 0;
        int o2 = wheels[1].getVisibility() == View.VISIBLE ? wheels[1].getValue() : 0;
        int o3 = wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getValue() : 0;
        dismiss();
        if (listener != null) {
            listener.onOptionsSelect(o1, o2, o3, v);
        }
    }

    private void refreshLevel2() {
        List<? extends T> level2 = null;
        int o1 = wheels[0].getValue();
        if (options2 != null && o1 >= 0 && o1 < options2.size()) {
            level2 = options2.get(o1);
        }
        int keep = restoreItem ? wheels[1].getValue() : 0;
        fill(wheels[1], level2, cyclic[1], keep);
        refreshLevel3();
    }

    private void refreshLevel3() {
        List<? extends T> level3 = null;
        int o1 = wheels[0].getValue();
        int o2 = wheels[1].getValue();
        if (options3 != null && o1 >= 0 && o1 < options3.size()) {
            List<? extends List<? extends T>> byLevel2 = options3.get(o1);
            if (byLevel2 != null && o2 >= 0 && o2 < byLevel2.size()) {
                level3 = byLevel2.get(o2);
            }
        }
        int keep = restoreItem ? wheels[2].getValue() : 0;
        fill(wheels[2], level3, cyclic[2], keep);
    }

    private void fill(NumberPicker wheel, List<?> items, boolean wrap, int position) {
        if (items == null || items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(wrap);
        wheel.setValue(position >= 0 && position < texts.length ? position : 0);
        wheel.setVisibility(View.VISIBLE);
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    private TextView button(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
