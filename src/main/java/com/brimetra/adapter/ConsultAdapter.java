/*
 * Binds consultation rows to RecyclerView items. Each item shows a doctor avatar loaded with
 * Glide, the doctor name, a status badge, an optional label, a flag-controlled number view and two
 * prefixed text lines. The list reference from the constructor or setNewData is read by index on
 * every bind and by size on every count, so swapping it through setNewData redraws all rows. Taps
 * on a whole item go from the holder's click listener to an optional OnItemClickListener, which
 * receives the adapter position.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.ConsultBean;
import com.brimetra.common.Circle;

import java.util.List;

public class ConsultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read by index in onBindViewHolder and by size in getItemCount, so it must be non-null
     * whenever the RecyclerView asks for rows.
     */
    private List<ConsultBean.Rows_> list;
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ConsultAdapter(Context context, List<ConsultBean.Rows_> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets its own inflated consult_list_item view. Holders are reused for
        // other positions, so onBindViewHolder has to rewrite the fields it sets.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_list_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The stored avatar path is appended to a fixed media host prefix to build the URL that
        // Glide loads into the avatar view.
        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(myViewHolder.famous_head_iv);
        myViewHolder.name_tv.setText(list.get(position).getDoctor_name());
        // Status "0" and status "1" each set their own badge image and make the badge visible. Any
        // other value, including null, leaves the badge view as it was from its last bind.
        String text_status = list.get(position).getText_status();
        if (TextUtils.equals("0", text_status)) {
            myViewHolder.online_zhuangtai_iv.setImageResource(R.mipmap.biaoqian_zixunzhong);
            myViewHolder.online_zhuangtai_iv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", text_status)) {
            myViewHolder.online_zhuangtai_iv.setImageResource(R.mipmap.biaoqian_yijieshu);
            myViewHolder.online_zhuangtai_iv.setVisibility(View.VISIBLE);
        }
        // Only a flag of exactly "1" shows the number view. Null or any other value sets it to
        // GONE, so it takes no space in the row.
        String flag = list.get(position).getFlag();
        if (TextUtils.equals("1", flag)) {
            myViewHolder.tv_number.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_number.setVisibility(View.GONE);
        }

        // A null or empty label hides the label view instead of showing a blank tag.
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            myViewHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            myViewHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else {
            myViewHolder.online_biaoqian_tv.setVisibility(View.GONE);
        }
        // Both lines put a fixed label before the value; string concatenation turns a null value
        // into the text "null".
        myViewHolder.tv_cjsj.setText("创建时间：" + list.get(position).getCreate_time());
        myViewHolder.tv_jzhz.setText("就诊患者：" + list.get(position).getFriend_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the given list reference without copying it and redraws every row.
     */
    public void setNewData(List<ConsultBean.Rows_> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView tv_number;
        private TextView online_biaoqian_tv;
        private TextView tv_cjsj;
        private TextView tv_jzhz;
        private ImageView online_zhuangtai_iv;

        public MyViewHolder(@NonNull View view) {
            super(view);
            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = (TextView) view.findViewById(R.id.online_name_tv);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            online_biaoqian_tv = (TextView) view.findViewById(R.id.online_biaoqian_tv);
            tv_cjsj = (TextView) view.findViewById(R.id.tv_cjsj);
            tv_jzhz = (TextView) view.findViewById(R.id.tv_jzhz);
            online_zhuangtai_iv = (ImageView) view.findViewById(R.id.online_zhuangtai_iv);

            // The listener reads getPosition at tap time, so it reports the holder's current
            // position, not the position the holder was created for.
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
