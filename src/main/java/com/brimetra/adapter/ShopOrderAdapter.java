package com.brimetra.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.brimetra.bean.MineShopOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop orders of the user: order number, status, the order's products (shown by OrderShopAdapter:
 * cover, name, price, spec and quantity), the item count and the amount paid. Buttons follow the
 * status, as on the order detail screen: "0" unpaid (cancel, pay), "1" waiting for shipping, "2"
 * shipped (confirm receipt, which first asks for the six-digit pay password), "3" waiting for a
 * review (opens the order), "4" finished, "5" closed and "6" invalid (delete).
 */
public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ViewHolder> {

    private Context context;
    private List<MineShopOrderBean.DataBean.RowsBean> list;

    public ShopOrderAdapter(List<MineShopOrderBean.DataBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MineShopOrderBean.DataBean.RowsBean bean = list.get(position);
        holder.tv_order_sn.setText("订单编号：" + nonNull(bean.getOrder_sn()));
        holder.tv_status.setText(statusText(bean.getStatus()));

        List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> products = bean.getProductList();
        if (products == null) {
            products = new ArrayList<>();
        }
        int count = 0;
        for (MineShopOrderBean.DataBean.RowsBean.ProductListBean product : products) {
            try {
                count += Integer.parseInt(product.getProduct_quantity());
            } catch (NumberFormatException e) {
                count += 1;
            }
        }
        OrderShopAdapter goodsAdapter = new OrderShopAdapter(products, context);
        // Tapping a product opens the order, like tapping the row.
        goodsAdapter.setOnItemClickListener(new OrderShopAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int pos) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
        holder.rv_goods.setAdapter(goodsAdapter);
        holder.tv_amount.setText("共" + count + "件商品  实付：¥" + nonNull(bean.getPay_amount()));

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

    public void setNewData(List<MineShopOrderBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        private RecyclerView rv_goods;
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
            rv_goods = itemView.findViewById(R.id.rv_goods);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_confirm = itemView.findViewById(R.id.btn_confirm);
            btn_comment = itemView.findViewById(R.id.btn_comment);
            btn_delete = itemView.findViewById(R.id.btn_delete);

            rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv_goods.setNestedScrollingEnabled(false);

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

        void setPayClickListener(int position);

        void setDeleteClickListener(int position);

        void setSHToNet(String order_sn, String payPassword, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
