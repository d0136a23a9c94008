/*
 * Builds the rows of a selection popup from one AllProgectsBean.DataBean. type chooses which list
 * drives the rows: business groups, projects or physiatry groups. Each row holds a heading and a
 * nested RecyclerView whose own adapter lists the choices. Every nested click is passed as a
 * string to this adapter's listener. select_id goes only to the type 1 nested adapter and selects
 * only to the type 3 one, and setType switches lists and redraws all rows.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.AllProgectsBean;

import java.util.List;

public class PopupMulAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  AllProgectsBean.DataBean dataBean;
    private Context mContext;
    private final List<String> selects;
    private final String select_id;
    /**
     * Set by the constructor and by setType. Values 1, 2 and 3 each have a bind branch; any other
     * value binds nothing, while getItemCount still counts the physiatry list.
     */
    private int type = 0;


    public PopupMulAdapter(Context context, AllProgectsBean.DataBean dataBean, List<String> selects, int type,String select_id) {
        mContext = context;
        this.dataBean = dataBean;
        this.selects = selects;
        this.type = type;
        this.select_id=select_id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keshi_select, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (type==1){
            viewHolder.tv_classify_name.setVisibility(View.VISIBLE);
            List<AllProgectsBean.DataBean.BusinessListBean> businessList = dataBean.getBusinessList();
            viewHolder.tv_classify_name.setText(businessList.get(position).getName());

            List<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX> sonList = businessList.get(position).getSonList();
            // A new nested adapter and layout manager are made on every bind, so a recycled row
            // always shows its current group's choices, laid out four per grid row.
            ItemSelectSQAdapter itemSelectSQAdapter = new ItemSelectSQAdapter(mContext, sonList,select_id);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            itemSelectSQAdapter.setOnItemClickListener(new ItemSelectSQAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String item) {
                  // The listener is called with no null check, so setOnItemClickListener must be
                  // called before any nested choice can be clicked.
                  onItemClickListener.onItemClick(item);
                }
            });
            viewHolder.rv_select.setLayoutManager(gridLayoutManager);
            viewHolder.rv_select.setAdapter(itemSelectSQAdapter);
        }else if (type==2){
            // Type 2 hides the heading and gives each row's nested list the whole project list,
            // shown in a vertical linear layout.
            List<AllProgectsBean.DataBean.ProjectListBean> projectList = dataBean.getProjectList();

            viewHolder.tv_classify_name.setVisibility(View.GONE);


            ItemSelectKS_TAdapter itemSelectKS_tAdapter = new ItemSelectKS_TAdapter(mContext, projectList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            itemSelectKS_tAdapter.setOnItemClickListener(new ItemSelectKS_TAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String item) {
                    onItemClickListener.onItemClick(item);
                }
            });
            viewHolder.rv_select.setLayoutManager(linearLayoutManager);
            viewHolder.rv_select.setAdapter(itemSelectKS_tAdapter);

        }else if (type==3){
            viewHolder.tv_classify_name.setVisibility(View.VISIBLE);
            List<AllProgectsBean.DataBean.PhysiatryListBean> physiatryList = dataBean.getPhysiatryList();
            viewHolder.tv_classify_name.setText(physiatryList.get(position).getName());

            List<AllProgectsBean.DataBean.PhysiatryListBean.SonListBeanXX> sonList = physiatryList.get(position).getSonList();
            // The same selects list object is handed to every type 3 nested adapter, one per
            // physiatry group.
            ItemSelectSXAdapter itemSelectSXAdapter = new ItemSelectSXAdapter(mContext, sonList,selects);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            itemSelectSXAdapter.setOnItemClickListener(new ItemSelectSXAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String item) {
                    onItemClickListener.onItemClick(item);
                }
            });
            viewHolder.rv_select.setLayoutManager(gridLayoutManager);
            viewHolder.rv_select.setAdapter(itemSelectSXAdapter);
        }
    }

    @Override
    public int getItemCount() {


        // Type 2 counts the project list; any other type counts the physiatry list.
        if (type==1){
            // Type 1 counts business groups, type 2 counts projects, and every other type counts
            // physiatry groups; for example, 3 business groups with type 1 give 3 rows.
            return dataBean.getBusinessList().size();
        } else if (type==2){
            return dataBean.getProjectList().size();
        }else {
            return dataBean.getPhysiatryList().size();
        }

    }

    /**
     * Changing type changes both the row count and the bind branch, so every row is redrawn.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }



    private class ViewHolder extends RecyclerView.ViewHolder {
       RecyclerView rv_select;
       TextView tv_classify_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rv_select = itemView.findViewById(R.id.rv_select);
            tv_classify_name = itemView.findViewById(R.id.tv_classify_name);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(String value);
    }

    private OnItemClickListener onItemClickListener;


    /**
     * Must be set before any nested click reaches the forwarding callbacks made in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
