/*
 * Binds bill entries from a list of RowsBean into item_billing rows. The list is held by reference
 * and replaced through setNewData, which redraws every row. Each bind copies the title and time as
 * given, then builds the amount text and its colour from the entry's type and amount.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.BillingDetailsBean;

import java.util.List;

/**
 * Rows of the health account bill: what the entry was, when it happened and the amount. Type "1"
 * is money coming in (shown with "+"), any other type money going out (shown with "-").
 */
public class BillingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept from the constructor; the inflater takes its context from the parent view instead.
     */
    private Context context;
    private List<BillingDetailsBean.DataBean.RowsBean> list;

    public BillingAdapter(Context context, List<BillingDetailsBean.DataBean.RowsBean> list) {
        this.context = context;
        // The list may be null, in which case getItemCount reports no rows.
        this.list = list;
    }

    /**
     * Takes the list by reference and redraws every row.
     */
    public void setNewData(List<BillingDetailsBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The position is always below getItemCount, so the list must not shrink unless setNewData
        // or another notify call follows.
        BillingDetailsBean.DataBean.RowsBean bean = list.get(position);
        myViewHolder.tv_billing_title.setText(bean.getTitle());
        myViewHolder.tv_billing_time.setText(bean.getCreate_time());
        // An empty or null amount becomes "0.00" before the sign is added. For example, type "1"
        // with "12.50" gives "+12.50", and type "2" with a null amount gives "-0.00".
        String amount = TextUtils.isEmpty(bean.getAmount()) ? "0.00" : bean.getAmount();
        // TextUtils.equals treats a null type as not equal, so a null type falls to the minus
        // branch.
        if (TextUtils.equals("1", bean.getType())) {
            myViewHolder.tv_billing_money.setText("+" + amount);
            // Both branches set a colour because holders are recycled; otherwise a reused income
            // row would keep the income colour on an outgoing entry.
            myViewHolder.tv_billing_money.setTextColor(Color.parseColor("#D0A476"));
        } else {
            myViewHolder.tv_billing_money.setText("-" + amount);
            myViewHolder.tv_billing_money.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_billing_title;
        private TextView tv_billing_time;
        private TextView tv_billing_money;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_billing_title = itemView.findViewById(R.id.tv_billing_title);
            tv_billing_time = itemView.findViewById(R.id.tv_billing_time);
            tv_billing_money = itemView.findViewById(R.id.tv_billing_money);
        }
    }
}
