/*
 * Full-screen XPopup listing departments in a three-column grid. The constructor copies the given
 * list into its own, so later changes to the caller's list do not alter the grid. onCreate wires
 * the close button, shows the empty message when the copy has no items, and attaches an adapter
 * whose cells are built in code rather than inflated. Tapping a cell reports its category id to
 * the listener and leaves the popup open.
 */
package com.brimetra.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.ConsultHomeKeShiBean;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.List;

/*
 * 全部科室（全屏弹框）：科室名排成三列，点击某个科室回调 onClick(科室 category_id)，由调用方关闭弹框
 */
public class CustomFullScreenPopup extends FullScreenPopupView {

    public interface OnClickListener {
        void onClick(String id);
    }

    /**
     * Owned copy of the categories; null input leaves it empty.
     */
    private final List<ConsultHomeKeShiBean.DataBean.CategoryListBean> list = new ArrayList<>();
    private final OnClickListener onClickListener;

    public CustomFullScreenPopup(Context context, List<ConsultHomeKeShiBean.DataBean.CategoryListBean> categoryList,
                                 OnClickListener onClickListener) {
        super(context);
        if (categoryList != null) {
            list.addAll(categoryList);
        }
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_all_department_full;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.all_department_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty message shows only when there are no departments.
        findViewById(R.id.all_department_empty_tv).setVisibility(list.isEmpty() ? VISIBLE : GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.all_department_rv);
        // Three columns; each cell fills its column because its width is MATCH_PARENT.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new DepartmentAdapter());
    }

    private class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Each cell is 40dp high with 6dp margins on every side, so neighbouring cells end up
            // 12dp apart.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
            int margin = dp(6);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // Single line with an end ellipsis keeps long names from growing the row.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F5F5F5"));
            // A radius of 20dp is half the 40dp height, which gives fully rounded ends.
            background.setCornerRadius(dp(20));
            textView.setBackground(background);
            return new MyViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final ConsultHomeKeShiBean.DataBean.CategoryListBean bean = list.get(position);
            holder.nameTv.setText(bean.getCategory_name());
            // A new listener on each bind captures that position's bean, so recycled cells report
            // the right id.
            holder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Only the id is sent; closing is up to the caller.
                        onClickListener.onClick(bean.getCategory_id());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameTv;

            MyViewHolder(TextView view) {
                super(view);
                nameTv = view;
            }
        }
    }

    private int dp(float value) {
        // Converts dp to pixels at the current density and truncates. For example, at density
        // 2.75, dp(6) = 16.5 becomes 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
