// Stand-in for CityPicker (com.zaaach.citypicker): only the members this app calls.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a dialog with the located city and the hot cities; picking one calls
 * {@link OnPickListener#onPick}. The open dialog is remembered per activity, so a later
 * {@code CityPicker.from(activity).locateComplete(...)} updates it.
 */
public class CityPicker {
    private static final Map<FragmentActivity, PickerDialog> OPEN = new WeakHashMap<FragmentActivity, PickerDialog>();

    private final FragmentActivity activity;
    private boolean animationEnabled;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.animationEnabled = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PickerDialog old = OPEN.get(activity);
        if (old != null) {
            old.dialog.setOnDismissListener(null);
            old.dialog.dismiss();
        }
        // Only the located city and hot cities are offered. The real CityPicker also lists every
        // city, with search and an index bar.
        final PickerDialog picker = new PickerDialog();
        OPEN.put(activity, picker);
        picker.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (OPEN.get(activity) == picker) {
                    OPEN.remove(activity);
                }
            }
        });
        picker.dialog.show();
        if (locatedCity == null) {
            picker.startLocating();
        }
    }

    /** Reports the result of a locate request to the picker that is open for this activity. */
    public void locateComplete(LocatedCity location, int state) {
        if (activity == null) {
            return;
        }
        PickerDialog picker = OPEN.get(activity);
        if (picker != null) {
            picker.updateLocation(location, state);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private TextView label(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setPadding(dp(16), dp(12), dp(16), dp(8));
        return tv;
    }

    private TextView chip(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setPadding(dp(8), dp(10), dp(8), dp(10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(dp(4));
        tv.setBackground(bg);
        tv.setClickable(true);
        return tv;
    }

    private final class PickerDialog {
        final Dialog dialog;
        final TextView locateView;
        LocatedCity current;
        int state;
        boolean picked;

        PickerDialog() {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(dp(16), dp(12), dp(16), dp(12));
            TextView title = new TextView(activity);
            title.setText("选择城市");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.parseColor("#333333"));
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView cancel = new TextView(activity);
            cancel.setText("取消");
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cancel.setTextColor(Color.parseColor("#666666"));
            cancel.setPadding(dp(8), dp(4), 0, dp(4));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            header.addView(cancel);
            root.addView(header);

            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);

            content.addView(label("当前定位城市"));
            locateView = chip("");
            LinearLayout.LayoutParams locateLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            locateLp.leftMargin = dp(16);
            locateView.setMinWidth(dp(96));
            locateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == LocateState.SUCCESS && current != null) {
                        pick(0, current);
                    } else if (state != LocateState.LOCATING) {
                        startLocating();
                    }
                }
            });
            content.addView(locateView, locateLp);

            List<HotCity> hots = hotCities == null ? new ArrayList<HotCity>() : hotCities;
            if (!hots.isEmpty()) {
                content.addView(label("热门城市"));
                GridLayout grid = new GridLayout(activity);
                grid.setColumnCount(3);
                grid.setPadding(dp(12), 0, dp(12), dp(16));
                for (int i = 0; i < hots.size(); i++) {
                    final int position = i;
                    final HotCity city = hots.get(i);
                    TextView item = chip(city.getName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(position, city);
                        }
                    });
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    lp.width = 0;
                    lp.setMargins(dp(4), dp(4), dp(4), dp(4));
                    grid.addView(item, lp);
                }
                content.addView(grid);
            }

            ScrollView scroll = new ScrollView(activity);
            scroll.addView(content);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (!picked && onPickListener != null) {
                        onPickListener.onCancel();
                    }
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.7f));
                window.setGravity(Gravity.BOTTOM);
                if (animationEnabled && animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }

            if (locatedCity != null) {
                updateLocation(locatedCity, LocateState.SUCCESS);
            } else {
                updateLocation(null, LocateState.FAILURE);
            }
        }

        void startLocating() {
            updateLocation(null, LocateState.LOCATING);
            if (onPickListener != null) {
                onPickListener.onLocate();
            }
        }

        void updateLocation(LocatedCity location, int newState) {
            state = newState;
            if (newState == LocateState.SUCCESS && location != null) {
                current = location;
                locateView.setText(location.getName());
            } else if (newState == LocateState.LOCATING) {
                locateView.setText("正在定位…");
            } else {
                state = LocateState.FAILURE;
                locateView.setText("定位失败，点击重试");
            }
        }

        void pick(int position, City city) {
            picked = true;
            dialog.dismiss();
            if (onPickListener != null) {
                onPickListener.onPick(position, city);
            }
        }
    }
}
