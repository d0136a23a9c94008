/*
 * Drop-down filter under the store list bar, with three modes chosen through setType. The business
 * and specialty modes are single-choice lists that post a what=1 Message through EventBus on each
 * tap. The filter mode is a multi-select grid whose choices collect in chosen and are posted only
 * by the confirm button. Each show method rebuilds its rows and a new adapter from bean, so
 * highlights are refreshed by running the method again. setType may be called before the view is
 * created: it stores the type, and onCreate replays it.
 */
package com.brimetra.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.AllProgectsBean;
import com.brimetra.bean.EventBusBean;
import com.brimetra.utils.EventBusUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * 医馆列表的筛选下拉框（挂在筛选栏下方，下面半透明遮罩），setType 切换内容：
 * 1 商圈：左边区域、右边商圈，点商圈发送 EventBus 消息 what=1，obj 为 EventBusBean(code_id, 商圈名)
 * 2 专长：“全部”和各项目，点选发送 what=1，obj 为 EventBusBean(code_id, 项目名)（“全部”的 code 为空）
 * 3 理疗筛选：按分类列出理疗项目，可多选；“确定”发送 what=1，obj 为选中的理疗名 List<String> 并收起，“重置”清空选择
 * 1、2 由页面收到消息后收起弹框
 */
public class SCdowPopupView extends PartShadowPopupView {
    /**
     * Values accepted by setType; any other value leaves the lists unchanged.
     */
    public static final int TYPE_BUSINESS = 1;
    public static final int TYPE_SPECIALTY = 2;
    public static final int TYPE_FILTER = 3;

    /**
     * Gold used for selected text and for a selected chip's border.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#D0A476");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Source data; a null bean or null lists inside it are treated as empty in every mode.
     */
    private final AllProgectsBean.DataBean bean;
    /**
     * Selected therapy names, not ids. Insertion order is kept, so the posted list follows tap
     * order. Duplicates in the caller's selects collapse to one.
     */
    private final Set<String> chosen = new LinkedHashSet<>();
    /**
     * code_id of the chosen business district. It highlights the matching right row and chooses
     * the first left group.
     */
    private String selectId;
    /**
     * Specialty chosen by name; empty means 全部.
     */
    private String specialtyName = "";
    /**
     * 0 until setType is called; onCreate replays only non-zero values.
     */
    private int type;
    /**
     * Left-column group index. -1 means not yet chosen, so the first showBusiness derives it from
     * selectId.
     */
    private int groupIndex = -1;

    private RecyclerView leftRv;
    private RecyclerView rightRv;
    private View bottomLl;

    public SCdowPopupView(Context context, AllProgectsBean.DataBean bean, List<String> selects, String select_id) {
        super(context);
        this.bean = bean;
        this.selectId = select_id;
        if (selects != null) {
            chosen.addAll(selects);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_store_filter_shadow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        leftRv = (RecyclerView) findViewById(R.id.store_filter_left_rv);
        rightRv = (RecyclerView) findViewById(R.id.store_filter_right_rv);
        bottomLl = findViewById(R.id.store_filter_bottom_ll);
        leftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.store_filter_reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the choices and redraws the grid without posting, so the page keeps
                // its previous filter until 确定 is pressed. The button sits in the bottom bar,
                // which only filter mode shows.
                chosen.clear();
                if (rightRv.getAdapter() != null) {
                    showFilter();
                }
            }
        });
        findViewById(R.id.store_filter_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a copy, so later edits to chosen do not change the list the receiver
                // holds.
                post(new ArrayList<>(chosen));
                dismiss();
            }
        });
        // A setType call made before this point returned early with null views; this replays it.
        if (type != 0) {
            setType(type);
        }
    }

    //1 商圈，2 专长，3 理疗筛选
    public void setType(int type) {
        this.type = type;
        // Views are null before onCreate; the type is kept for onCreate to apply.
        if (rightRv == null) {
            return;
        }
        if (type == TYPE_BUSINESS) {
            showBusiness();
        } else if (type == TYPE_SPECIALTY) {
            showSpecialty();
        } else if (type == TYPE_FILTER) {
            showFilter();
        }
    }

    private void showBusiness() {
        leftRv.setVisibility(VISIBLE);
        bottomLl.setVisibility(GONE);
        final List<AllProgectsBean.DataBean.BusinessListBean> groups = bean == null || bean.getBusinessList() == null
                ? new ArrayList<AllProgectsBean.DataBean.BusinessListBean>() : bean.getBusinessList();
        // Derived only when unset or out of range. It starts at 0 and moves to the group whose
        // sons contain selectId; if several do, the last one wins. For example, selectId found in
        // group 2 gives groupIndex 2.
        if (groupIndex < 0 || groupIndex >= groups.size()) {
            groupIndex = 0;
            for (int i = 0; i < groups.size(); i++) {
                for (AllProgectsBean.DataBean.BusinessListBean.SonListBeanX son : sons(groups.get(i))) {
                    if (!TextUtils.isEmpty(selectId) && TextUtils.equals(selectId, son.getCode_id())) {
                        groupIndex = i;
                    }
                }
            }
        }
        List<Row> leftRows = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            // Left rows store their group index as the code; the tap handler reads it back with
            // parseInt.
            leftRows.add(new Row(String.valueOf(i), groups.get(i).getName(), false, i == groupIndex));
        }
        leftRv.setAdapter(new RowAdapter(leftRows, true, new OnRowClickListener() {
            @Override
            public void onRowClick(Row row) {
                groupIndex = Integer.parseInt(row.code);
                // Redrawing rebuilds both columns for the new group.
                showBusiness();
            }
        }));
        List<Row> rightRows = new ArrayList<>();
        // Guards the empty case: with no groups, groupIndex is 0, 0 < 0 fails, and no right rows
        // are built.
        if (groupIndex < groups.size()) {
            for (AllProgectsBean.DataBean.BusinessListBean.SonListBeanX son : sons(groups.get(groupIndex))) {
                rightRows.add(new Row(son.getCode_id(), son.getName(), false,
                        !TextUtils.isEmpty(selectId) && TextUtils.equals(selectId, son.getCode_id())));
            }
        }
        // The layout manager is set each time because filter mode replaces it with a grid.
        rightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRv.setAdapter(new RowAdapter(rightRows, false, new OnRowClickListener() {
            @Override
            public void onRowClick(Row row) {
                // selectId is updated and the list redrawn before posting, so the highlight
                // matches what was sent. Closing is left to the receiver.
                selectId = row.code;
                showBusiness();
                post(bus(row));
            }
        }));
    }

    private void showSpecialty() {
        leftRv.setVisibility(GONE);
        bottomLl.setVisibility(GONE);
        List<Row> rows = new ArrayList<>();
        // The 全部 row has an empty code and is highlighted when nothing or 全部 has been chosen.
        rows.add(new Row("", "全部", false, TextUtils.isEmpty(specialtyName) || "全部".equals(specialtyName)));
        if (bean != null && bean.getProjectList() != null) {
            for (AllProgectsBean.DataBean.ProjectListBean project : bean.getProjectList()) {
                rows.add(new Row(project.getCode_id(), project.getName(), false,
                        TextUtils.equals(specialtyName, project.getName())));
            }
        }
        rightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRv.setAdapter(new RowAdapter(rows, false, new OnRowClickListener() {
            @Override
            public void onRowClick(Row row) {
                specialtyName = row.name;
                showSpecialty();
                post(bus(row));
            }
        }));
    }

    private void showFilter() {
        leftRv.setVisibility(GONE);
        bottomLl.setVisibility(VISIBLE);
        final List<Row> rows = new ArrayList<>();
        if (bean != null && bean.getPhysiatryList() != null) {
            for (AllProgectsBean.DataBean.PhysiatryListBean group : bean.getPhysiatryList()) {
                // Each group becomes a header row with an empty code that is never selected.
                rows.add(new Row("", group.getName(), true, false));
                if (group.getSonList() == null) {
                    continue;
                }
                for (AllProgectsBean.DataBean.PhysiatryListBean.SonListBeanXX son : group.getSonList()) {
                    // Items are marked by whether their name is in chosen, so after a reset,
                    // showFilter clears every highlight.
                    rows.add(new Row(son.getCode_id(), son.getName(), false, chosen.contains(son.getName())));
                }
            }
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 spans and items take 1, so each group starts a new line. For
                // example, a header with 5 items lays out as one line, then 3 items, then 2.
                return rows.get(position).header ? 3 : 1;
            }
        });
        rightRv.setLayoutManager(manager);
        rightRv.setAdapter(new RowAdapter(rows, false, new OnRowClickListener() {
            @Override
            public void onRowClick(Row row) {
                // Rows with no name cannot be toggled. Header taps never arrive because headers
                // get no click listener.
                if (TextUtils.isEmpty(row.name)) {
                    return;
                }
                // Toggles by name, writes the result back into the row and refreshes. The adapter
                // is not replaced, so the scroll position stays.
                if (chosen.contains(row.name)) {
                    chosen.remove(row.name);
                } else {
                    chosen.add(row.name);
                }
                row.selected = chosen.contains(row.name);
                rightRv.getAdapter().notifyDataSetChanged();
            }
        }));
    }

    private static List<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX> sons(AllProgectsBean.DataBean.BusinessListBean group) {
        // A null son list is treated as empty.
        return group.getSonList() == null ? new ArrayList<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX>() : group.getSonList();
    }

    private static EventBusBean bus(Row row) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setCode(row.code);
        eventBusBean.setName(row.name);
        return eventBusBean;
    }

    /**
     * Every event uses what 1. Receivers tell the modes apart by the type of obj: EventBusBean for
     * single choice, List<String> for the filter.
     */
    private static void post(Object obj) {
        Message message = new Message();
        message.what = 1;
        message.obj = obj;
        EventBusUtils.post(message);
    }

    /**
     * One displayed line. code and name come from bean, header marks group titles, and only
     * selected changes after creation.
     */
    private static class Row {
        final String code;
        final String name;
        final boolean header;
        boolean selected;

        Row(String code, String name, boolean header, boolean selected) {
            this.code = code;
            // A null name becomes empty, so display and chosen lookups never see null. Empty names
            // also make a row untoggleable in filter mode.
            this.name = name == null ? "" : name;
            this.header = header;
            this.selected = selected;
        }
    }

    private interface OnRowClickListener {
        void onRowClick(Row row);
    }

    /*
     * 一行文字：左栏（选中时白底）、右栏列表（选中时金色）、分类标题（加粗灰字）、理疗项目（圆角格子）
     */
    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.MyViewHolder> {
        /**
         * Separate view types keep header holders and item holders in separate recycling pools.
         */
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_ITEM = 0;
        private final List<Row> rows;
        /**
         * True for the group column, which marks its selected row with a white background as well
         * as gold text.
         */
        private final boolean left;
        private final OnRowClickListener listener;

        RowAdapter(List<Row> rows, boolean left, OnRowClickListener listener) {
            this.rows = rows;
            this.left = left;
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).header ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Reads the outer type when the holder is created; only filter-mode items become
            // chips.
            boolean chip = type == TYPE_FILTER && viewType == TYPE_ITEM;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    chip ? dp(34) : dp(44));
            if (chip) {
                params.setMargins(dp(4), dp(5), dp(4), dp(5));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Left-column text is inset 14dp, other rows 10dp.
                textView.setPadding(dp(left ? 14 : 10), 0, dp(10), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADER ? 13 : 14);
            }
            textView.setLayoutParams(params);
            return new MyViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Row row = rows.get(position);
            TextView textView = holder.textView;
            textView.setText(row.name);
            // Headers get bold grey text, no background and no click handling.
            if (row.header) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackground(null);
                textView.setOnClickListener(null);
                textView.setClickable(false);
                return;
            }
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(row.selected ? COLOR_SELECTED : COLOR_NORMAL);
            if (type == TYPE_FILTER) {
                // A chip always has a 1dp stroke, gold when selected and otherwise the same grey
                // as its fill, so its size does not change on selection.
                GradientDrawable chipBackground = new GradientDrawable();
                chipBackground.setCornerRadius(dp(4));
                chipBackground.setColor(row.selected ? Color.parseColor("#FBF4EC") : Color.parseColor("#F5F5F5"));
                chipBackground.setStroke(dp(1), row.selected ? COLOR_SELECTED : Color.parseColor("#F5F5F5"));
                textView.setBackground(chipBackground);
            } else if (left) {
                // A selected group shows white and the others are transparent.
                textView.setBackgroundColor(row.selected ? Color.WHITE : Color.TRANSPARENT);
            } else {
                textView.setBackground(null);
            }
            // A new listener on each bind captures this position's row.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRowClick(row);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;

            MyViewHolder(TextView textView) {
                super(textView);
                this.textView = textView;
            }
        }
    }

    private int dp(float value) {
        // Converts dp to pixels at the current density and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
