/*
 * Shows seckill entries in a RecyclerView, each row with a cover image loaded by Glide, a name and
 * a "¥"-prefixed price. The constructor takes the first list and also builds a KProgressHUD with
 * the spinning style, held in kud. setNewData replaces the list and redraws the rows. Rows come
 * from main_hot_shop_list_item and are filled by position in onBindViewHolder. A tap on a row
 * sends its adapter position to the optional listener.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MainDataBean;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class MainHotShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built in the constructor with the indeterminate spin style. Creating it does not display it.
     */
    private KProgressHUD kud;
    private Context context;
    /**
     * Must not be null: getItemCount and every bind read it directly.
     */
    private List<MainDataBean.DataBean.SeckillListBean> list;


    public MainHotShopAdapter(Context context, List<MainDataBean.DataBean.SeckillListBean> list) {
        this.context = context;
        this.list = list;
        kud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Child views are looked up once in the holder, so binding only assigns values.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_hot_shop_list_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        // The cover path is appended to the host prefix. The placeholder stays up while it loads,
        // and a reused row's earlier request into iv_icon is replaced.
        Glide.with(context).load("http://image-host.example/" + list.get(position).getProduct_cover()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_icon);

        myViewHolder.tv_name.setText(list.get(position).getName());

        // The price is concatenated without formatting, e.g. 99 shows as "¥99" and 9.9 as "¥9.9".
        myViewHolder.tv_price.setText("¥" + list.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setNewData(List<MainDataBean.DataBean.SeckillListBean> list) {
        // Keeps the caller's list reference, not a copy, and rebinds every visible row.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public YLCircleImageView iv_icon;
        public TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_price = itemView.findViewById(R.id.tv_price);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            // One listener per holder, set at creation, which reads the holder's position when
            // tapped.
            itemView.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Taps are dropped while no listener is registered.
                            if (onItemClickListener != null) {
                                onItemClickListener.setOnItemClickListener(getPosition());
                            }
                        }
                    }
            );
        }
    }

    //定义接口
    public interface OnItemClickListener {
        //点击事件
        void setOnItemClickListener(int position);
    }

    /**
     * Holds a single listener that each setter call overwrites.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
