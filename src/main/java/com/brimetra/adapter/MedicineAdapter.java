package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.SpUtils;
import com.brimetra.utils.EventBusUtils;

import java.util.List;

/**
 * The user's favourite stores (clinics): picture, name, number of doctors, distance and project
 * tags, with a check box per row while the screen is in edit mode.
 * <p>
 * Edit mode: setCheckBox shows or hides the boxes (hiding also clears every tick), setAllCheckBox
 * ticks or clears all rows, getSelectIDS gives the ticked rows' collect ids joined by ",". A tap on
 * a row in edit mode ticks it; outside edit mode the tap goes to the screen's listener. When the
 * user unticks a row, EventBus message 18 is posted (clears the screen's select-all box); when the
 * user ticks the last unticked row, message 17 is posted (toggles the select-all box on). The
 * select-all box calls back into setAllCheckBox while those posts run, and those calls are
 * ignored so the user's own ticks stay as they are.
 */
public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MainAllListBean.DataBean.StoreListBean> list;
    /** Whether the check boxes show (edit mode). */
    private boolean showCheckBox;
    /** True while this adapter posts a select-all event, so the echo from the screen is ignored. */
    private boolean postingSelectAll;

    /**
     * Edit mode is read only once, here. Later changes go through setCheckBox.
     */
    public MedicineAdapter(List<MainAllListBean.DataBean.StoreListBean> list, Context context) {
        this.list = list;
        this.context = context;
        // The favourites fragment keeps its edit state under "CheckBox" and builds a new adapter
        // after changing it; screens that never write it start outside edit mode.
        this.showCheckBox = SpUtils.getInstance().getBoolean("CheckBox", false);
    }

    public void setNewData(List<MainAllListBean.DataBean.StoreListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Shows (true) or hides (false) the check boxes. Hiding them also clears every tick.
     */
    public void setCheckBox(boolean show) {
        this.showCheckBox = show;
        // Leaving edit mode clears every tick and posts 18 so the screen's select-all box clears
        // as well. Entering edit mode keeps the existing ticks.
        if (!show && list != null) {
            for (MainAllListBean.DataBean.StoreListBean bean : list) {
                bean.setCheck(false);
            }
            postSelectAll(18);
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks (true) or clears (false) every row.
     */
    public void setAllCheckBox(boolean check) {
        // Calls made while postSelectAll runs are ignored. For example, the user unticks one of
        // three rows, 18 is posted, and the screen clears its box and calls back with false. That
        // call returns here instead of clearing the other two rows.
        if (postingSelectAll || list == null) {
            return;
        }
        for (MainAllListBean.DataBean.StoreListBean bean : list) {
            bean.setCheck(check);
        }
        notifyDataSetChanged();
    }

    /**
     * The collect ids of the ticked rows, joined by ","; empty when nothing is ticked.
     */
    public String getSelectIDS() {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (MainAllListBean.DataBean.StoreListBean bean : list) {
                // A ticked row without a collect id is skipped. Ticked rows with ids 12, none and
                // 30 give "12,30".
                if (bean.isCheck() && !TextUtils.isEmpty(bean.getCollect_id())) {
                    // The comma goes only between ids, never at the start or end.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(bean.getCollect_id());
                }
            }
        }
        return builder.toString();
    }

    private void postSelectAll(int what) {
        Message message = new Message();
        message.what = what;
        // The flag covers only calls made while post runs. It is reset in finally so an exception
        // from a subscriber cannot leave setAllCheckBox ignoring later calls.
        postingSelectAll = true;
        try {
            EventBusUtils.post(message);
        } finally {
            postingSelectAll = false;
        }
    }

    private void toggle(int position) {
        MainAllListBean.DataBean.StoreListBean bean = list.get(position);
        bean.setCheck(!bean.isCheck());
        // Only this row is redrawn; the other ticks are unchanged.
        notifyItemChanged(position);
        // Unticking always posts 18. Ticking posts 17 only when no row is left unticked, for
        // example when the third of three rows is ticked.
        if (!bean.isCheck()) {
            postSelectAll(18);
        } else {
            boolean all = true;
            for (MainAllListBean.DataBean.StoreListBean item : list) {
                if (!item.isCheck()) {
                    all = false;
                    break;
                }
            }
            if (all) {
                postSelectAll(17);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MainAllListBean.DataBean.StoreListBean bean = list.get(position);
        // Box visibility and tick are set on every bind because holders are recycled.
        myViewHolder.cb_select.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        myViewHolder.cb_select.setChecked(bean.isCheck());
        Glide.with(context).load("http://image-host.example/" + bean.getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_store);
        myViewHolder.tv_name.setText(bean.getStore_name());
        // A missing doctor count shows as 0. A missing distance shows nothing rather than a bare
        // "km", while "3.2" shows as "3.2km".
        myViewHolder.tv_doctor_number.setText("医师：" + (TextUtils.isEmpty(bean.getDoctor()) ? "0" : bean.getDoctor()) + "人");
        myViewHolder.tv_distance.setText(TextUtils.isEmpty(bean.getDistance()) ? "" : bean.getDistance() + "km");
        HospitalFragmentAdapter.addProjectTags(context, myViewHolder.ll_shanchang, bean.getProject());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_select;
        private YLCircleImageView iv_store;
        private TextView tv_name;
        private TextView tv_doctor_number;
        private TextView tv_distance;
        private LinearLayout ll_shanchang;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_select = itemView.findViewById(R.id.cb_select);
            iv_store = itemView.findViewById(R.id.iv_store);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_doctor_number = itemView.findViewById(R.id.tv_doctor_number);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_shanchang = itemView.findViewById(R.id.ll_shanchang);

            // The box toggles its row directly, whatever the edit mode.
            cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggle(position);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // In edit mode a tap on the row works like a tap on its box. Outside edit mode
                    // the tap is ignored when no listener is set.
                    if (showCheckBox) {
                        toggle(position);
                    } else if (onItemClickListener != null) {
                        onItemClickListener.setOnItemClickListener(position, v);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int pos, View view);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
