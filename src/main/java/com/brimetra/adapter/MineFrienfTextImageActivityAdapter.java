/*
 * Shows a patient list with one extra row at the end for adding a new patient, and tracks which
 * patient is highlighted through a parallel list of boolean flags. onBindViewHolder reads a row's
 * flag to choose its text colours, background and sex icon. It fills the second line from the sex,
 * an age computed from the birthday, and the relation. setCheck and cancleCheck change the flags
 * and rebind every row. Taps are forwarded with the row position, which equals the list size for
 * the add row.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.MineFriensBean;
import com.brimetra.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFrienfTextImageActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MineFriensBean.DataBean.RowsBean> list;

    public MineFrienfTextImageActivityAdapter(Context context, List<MineFriensBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
        // The flags are built from the list size at construction; setNewData pads them with
        // false so a longer new list still has a flag for every row.
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * One flag per patient row, true when that row is highlighted, indexed by list position.
     * setNewData only appends flags and never removes them, so after a shorter list is set there
     * may be more flags than rows.
     */
    private List<Boolean> isClicks;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_friend_text_image_list_item, null);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // With 3 patients getItemCount returns 4, so positions 0 to 2 take this branch and
        // position 3 is the add row.
        if (position != list.size()) {

            // Visibilities are set again on every bind because a recycled holder may last have
            // shown the add row, which hides the type icon.
            myHolder.tv_name.setVisibility(View.VISIBLE);
            myHolder.iv_add.setVisibility(View.GONE);
            myHolder.iv_type.setVisibility(View.VISIBLE);
            // A highlighted row gets the title bar colour and the normal shape; any other row gets
            // grey text and the grey shape.
            if (isClicks.get(position)) {
                myHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorTitleBar));
                myHolder.tv_sex.setTextColor(context.getResources().getColor(R.color.colorTitleBar));
                myHolder.ll_centent.setBackgroundResource(R.drawable.btn_shape_normal);
            } else {
                myHolder.tv_name.setTextColor(Color.parseColor("#ff666666"));
                myHolder.tv_sex.setTextColor(Color.parseColor("#ff666666"));
                myHolder.ll_centent.setBackgroundResource(R.drawable.btn_shape_normal_hui);
            }
            myHolder.tv_name.setText(list.get(position).getName());
            String sex = list.get(position).getSex();
            // Age comes from converting the birthday string to a date and then to an age. If
            // either step throws, the exception is printed and the icon and second line are left
            // unset in this bind, while the name and colours are already set.
            try {
                String ageByBirth = DoubleUtils.getAgeByBirth(DoubleUtils.String2Data(list.get(position).getBirthday()));
                // Sex "0" selects the first icon pair and text prefix; any other value, null
                // included, goes to the else branch.
                if (TextUtils.equals("0", sex)) {
                    if (isClicks.get(position)) {
                        myHolder.iv_type.setImageResource(R.mipmap.nandianji);
                    } else {
                        myHolder.iv_type.setImageResource(R.mipmap.nanweidianji);
                    }
                    myHolder.tv_sex.setText("男 " + ageByBirth + " " + list.get(position).getRelation());
                } else {
                    if (isClicks.get(position)) {
                        myHolder.iv_type.setImageResource(R.mipmap.nvdianji);
                    } else {
                        myHolder.iv_type.setImageResource(R.mipmap.nvmeiyoudianji);
                    }
                    myHolder.tv_sex.setText("女 " + ageByBirth + " " + list.get(position).getRelation());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // The add row hides the type icon and shows fixed symbol and label text over the
            // checkbox background image.
            myHolder.iv_type.setVisibility(View.GONE);


            myHolder.tv_name.setText("⊕");
            myHolder.tv_sex.setText("新增就诊患者");
            myHolder.ll_centent.setBackgroundResource(R.mipmap.gouxuankuangbeijing);

        }
    }


    // one extra trailing item for adding a new patient
    @Override
    public int getItemCount() {
        return list.size() + 1;
    }


    /**
     * Existing flags keep their values, so a highlight stays on the same position rather than on
     * the same patient.
     */
    public void setNewData(List<MineFriensBean.DataBean.RowsBean> list) {
        this.list = list;
        while (isClicks.size() < list.size()) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Makes the given row the only highlighted one by building a fresh all-false list sized to the
     * current rows. The position must be below list.size(), so passing the add row's position
     * throws IndexOutOfBoundsException.
     */
    public void setCheck(int position) {
        isClicks.clear();
        isClicks = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            isClicks.add(false);
        }
        isClicks.set(position, true);
        notifyDataSetChanged();
    }

    /**
     * Clears one row's highlight, leaves the other flags as they are, and rebinds all rows.
     */
    public void cancleCheck(int position) {
        isClicks.set(position, false);
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_sex;
        private ImageView iv_type;
        private ImageView iv_add;
        private LinearLayout ll_centent;


        public MyViewHolder(@NonNull View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_sex = view.findViewById(R.id.tv_sex);
            iv_type = view.findViewById(R.id.iv_type);
            iv_add = view.findViewById(R.id.iv_add);
            ll_centent = view.findViewById(R.id.ll_centent);


            // The listener field is read at click time, so a listener set after holders exist
            // still receives taps. getPosition gives list.size() for the add row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }


    }


    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
