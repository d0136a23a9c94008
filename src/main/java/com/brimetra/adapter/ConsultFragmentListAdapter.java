/*
 * Shows doctor entries as RecyclerView cards with avatar, name, optional label, specialty, score
 * and video price, and gives each card a consult button. Tapping the button starts Login_Activity
 * when the application reports no login. Otherwise it starts TextImageConsultActivity and passes
 * the doctor's code id as an extra. The count field can cap how many rows are reported, and
 * setNewData swaps the whole list. Taps on the whole card are reported separately, to an optional
 * OnItemClickListener, with the adapter position.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.utils.DoubleUtils;

import java.util.List;

import www.linwg.org.lib.LCardView;

public class ConsultFragmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainAllListBean.DataBean.DoctorListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Row cap read by getItemCount; 0, the default, means every list entry is shown.
     */
    private int count = 0;

    public ConsultFragmentListAdapter(Context context, List<MainAllListBean.DataBean.DoctorListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * setItemCount and setCount both write the same cap. Neither calls a notify method, so the
     * call itself does not refresh rows that are already on screen.
     */
    public void setItemCount(int count) {
        this.count = count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces the list reference as given, without a copy, and redraws all rows. The consult
     * button reads this field when it is clicked.
     */
    public void setNewData(List<MainAllListBean.DataBean.DoctorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_fragment_list_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The avatar path is appended to a fixed media host prefix to build the image URL.
        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(myViewHolder.famous_head_iv);
        myViewHolder.name_tv.setText(list.get(position).getDoctor_name());
        // The label view is hidden when the label is null or empty, so no blank tag is shown.
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            myViewHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            myViewHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else {
            myViewHolder.online_biaoqian_tv.setVisibility(View.GONE);
        }

        // Specialty follows a fixed prefix. The score value is passed straight to setText.
        myViewHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        myViewHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());

        // A null or empty video charge shows a zero price. Otherwise the charge text follows the
        // price prefix unchanged, e.g. "25" becomes "视频 ¥25".
        myViewHolder.tv_spwz.setText(TextUtils.isEmpty(list.get(position).getDoctor_video_charge()) ? "视频 ¥0.00" : "视频 ¥" + list.get(position).getDoctor_video_charge());

        // A new listener replaces the old one on each bind and captures this bind's position. At
        // click time it looks up that index in the current list.
        myViewHolder.btn_kszx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing while DoubleUtils.isFastDoubleClick() returns true.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // When not logged in, a short toast is shown, then the login activity starts
                    // with FLAG_ACTIVITY_NEW_TASK.
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录！");
                        Intent intent = new Intent(context, Login_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TextImageConsultActivity.class);
                        // The doctor's code id travels under the WebCofig.DOCTIORID key for the
                        // started activity to read.
                        intent.putExtra(WebCofig.DOCTIORID, list.get(position).getCode_id());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * For example, a cap of 3 over 10 doctors reports 3 rows, and a cap of 3 over 2 doctors
     * reports 2.
     */
    @Override
    public int getItemCount() {
        // With a non-zero cap, no more rows than the list holds are shown.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView online_biaoqian_tv;
        private TextView online_shanchang_tv;
        private TextView online_pingjia_tv;
        private TextView tv_state;
        private TextView tv_spwz;
        private TextView tv_mftw;
        private TextView btn_kszx;
        private LCardView lcardview;

        public MyViewHolder(@NonNull View view) {
            super(view);
            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = (TextView) view.findViewById(R.id.online_name_tv);
            online_biaoqian_tv = (TextView) view.findViewById(R.id.online_biaoqian_tv);
            online_shanchang_tv = (TextView) view.findViewById(R.id.online_shanchang_tv);
            online_pingjia_tv = (TextView) view.findViewById(R.id.online_pingjia_tv);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_spwz = (TextView) view.findViewById(R.id.tv_spwz);
            tv_mftw = (TextView) view.findViewById(R.id.tv_mftw);
            btn_kszx = (TextView) view.findViewById(R.id.btn_kszx);
            lcardview = (LCardView) view.findViewById(R.id.lcardview);

            // The whole card reports getPosition at tap time, only when a listener is set. This is
            // separate from the consult button's own listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns card-tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
