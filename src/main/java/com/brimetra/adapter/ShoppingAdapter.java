package com.brimetra.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.ShoppingBean;

import java.util.List;

/**
 * Product orders of the user: order number, status, product cover, name, spec, quantity, price,
 * order time and amount paid. Buttons follow the status, as on the order detail screen: "0"
 * unpaid (cancel, pay), "1" waiting for shipping, "2" shipped (confirm receipt, which first asks
 * for the six-digit pay password), "3" waiting for a review (opens the order), "4" finished, "5"
 * closed and "6" invalid (delete).
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {

    private Context context;
    private List<ShoppingBean.DataBean.RowsBean> list;

    public ShoppingAdapter(List<ShoppingBean.DataBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingBean.DataBean.RowsBean bean = list.get(position);
        holder.tv_order_sn.setText("订单编号：" + nonNull(bean.getOrder_sn()));
        holder.tv_status.setText(statusText(bean.getStatus()));
        Glide.with(context).load("http://media.example/" + bean.getProduct_cover()).into(holder.iv_cover);
        holder.tv_name.setText(bean.getProduct_name());
        holder.tv_size.setText("规格：" + nonNull(bean.getProduct_attr()) + "/数量：" + nonNull(bean.getProduct_quantity()) + "个");
        holder.tv_price.setText("¥" + nonNull(bean.getProduct_price()));
        holder.tv_time.setText(nonNull(bean.getCreate_time()));
        holder.tv_amount.setText("实付：¥" + nonNull(bean.getPay_amount()));

        String status = bean.getStatus();
        holder.btn_cancel.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_pay.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_confirm.setVisibility(TextUtils.equals("2", status) ? View.VISIBLE : View.GONE);
        holder.btn_comment.setVisibility(TextUtils.equals("3", status) ? View.VISIBLE : View.GONE);
        holder.btn_delete.setVisibility(TextUtils.equals("5", status) || TextUtils.equals("6", status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<ShoppingBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes a deleted order from the list.
     */
    public void deteleItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * Marks an order as cancelled (closed).
     */
    public void cancleItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.get(position).setStatus("5");
        notifyItemChanged(position);
    }

    /**
     * Marks an order as received: it now waits for a review.
     */
    public void shItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.get(position).setStatus("3");
        notifyItemChanged(position);
    }

    private static String statusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "2":
                return "已发货";
            case "3":
                return "待评价";
            case "4":
                return "已完成";
            case "5":
                return "已关闭";
            case "6":
                return "无效订单";
            default:
                return "";
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Asks for the six-digit pay password, then hands it on with the order id.
     */
    private void askPassword(final int position) {
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setHint("请输入6位支付密码");
        new AlertDialog.Builder(context)
                .setTitle("确认收货")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String pass = editText.getText().toString();
                        if (pass.length() != 6) {
                            Toast.makeText(context, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (onItemClickListener != null && position < list.size()) {
                            onItemClickListener.setSHToNet(list.get(position).getCode_id(), pass, position);
                        }
                    }
                })
                .show();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_sn;
        private TextView tv_status;
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_price;
        private TextView tv_time;
        private TextView tv_amount;
        private TextView btn_cancel;
        private TextView btn_pay;
        private TextView btn_confirm;
        private TextView btn_comment;
        private TextView btn_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_confirm = itemView.findViewById(R.id.btn_confirm);
            btn_comment = itemView.findViewById(R.id.btn_comment);
            btn_delete = itemView.findViewById(R.id.btn_delete);

            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int id = v.getId();
                    if (id == R.id.btn_cancel) {
                        onItemClickListener.setCancleClickListener(position);
                    } else if (id == R.id.btn_pay) {
                        onItemClickListener.setPayClickListener(position);
                    } else if (id == R.id.btn_confirm) {
                        askPassword(position);
                    } else if (id == R.id.btn_delete) {
                        onItemClickListener.setDeleteClickListener(position);
                    } else {
                        // the row itself and the review button open the order detail
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            };
            itemView.setOnClickListener(click);
            btn_cancel.setOnClickListener(click);
            btn_pay.setOnClickListener(click);
            btn_confirm.setOnClickListener(click);
            btn_comment.setOnClickListener(click);
            btn_delete.setOnClickListener(click);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);

        void setCancleClickListener(int position);

        void setDeleteClickListener(int position);

        void setSHToNet(String orderid, String psw, int position);

        void setPayClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
