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
import android.widget.TextView;
import android.widget.Toast;

import com.brimetra.R;
import com.brimetra.bean.ProductOrderBean;

import java.util.List;

/**
 * Prescription orders of the user: order number, status, diagnosis, medicines, time and amount.
 * An unpaid order (status "0") offers payment; a shipped one (status "3") offers confirming
 * receipt, which first asks for the six-digit pay password. Statuses follow the prescription
 * detail screen: "0" unpaid, "1"/"2"/"7" waiting for shipping, "3" shipped, "4" finished, "5"/"6"
 * cancelled or closed.
 */
public class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.ViewHolder> {

    private Context context;
    private List<ProductOrderBean.DataBean.RowsBean> list;

    public ProductOrderAdapter(List<ProductOrderBean.DataBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductOrderBean.DataBean.RowsBean bean = list.get(position);
        holder.tv_order_sn.setText("订单编号：" + bean.getOrder_sn());
        holder.tv_status.setText(statusText(bean.getStatus()));
        holder.tv_diagnosis.setText("诊断：" + nonNull(bean.getDiagnosis()));
        holder.tv_drug_name.setText("药品：" + nonNull(bean.getDrug_name()));
        holder.tv_time.setText(nonNull(bean.getCreate_time()));
        holder.tv_amount.setText("实付：¥" + nonNull(bean.getPay_amount()));

        String status = bean.getStatus();
        holder.btn_pay.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_confirm.setVisibility(TextUtils.equals("3", status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<ProductOrderBean.DataBean.RowsBean> list) {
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
     * Marks an order as cancelled.
     */
    public void cancleItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.get(position).setStatus("5");
        notifyItemChanged(position);
    }

    /**
     * Marks an order as received, i.e. finished.
     */
    public void shItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.get(position).setStatus("4");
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
            case "2":
            case "7":
                return "待发货";
            case "3":
                return "已发货";
            case "4":
                return "已完成";
            case "5":
            case "6":
                return "已取消";
            default:
                return "";
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Asks for the six-digit pay password, then hands it on with the order number.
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
                            onItemClickListener.setSHToNet(list.get(position).getOrder_sn(), pass, position);
                        }
                    }
                })
                .show();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_sn;
        private TextView tv_status;
        private TextView tv_diagnosis;
        private TextView tv_drug_name;
        private TextView tv_time;
        private TextView tv_amount;
        private TextView btn_pay;
        private TextView btn_confirm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_diagnosis = itemView.findViewById(R.id.tv_diagnosis);
            tv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_confirm = itemView.findViewById(R.id.btn_confirm);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onclick(position);
                    }
                }
            });
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setPayClickListener(position);
                    }
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        askPassword(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onclick(int position);

        void setPayClickListener(int position);

        void setSHToNet(String order_sn, String pass, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
