package com.brimetra.adapter;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.EventBusBean;
import com.brimetra.bean.KeShiBean;
import com.brimetra.utils.EventBusUtils;

import java.util.List;

/**
 * Department cells of the online doctors' department popup. A tap posts an EventBus Message with
 * what 2 and an EventBusBean (code = the department's code_id, name = its category_name); the
 * screen closes the popup, shows the name and reloads the doctors of that department (code "1"
 * meaning all departments).
 */
public class KeShiSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<KeShiBean.List_> list;
    private int selectPosition = -1;

    public KeShiSelectAdapter(Context context, List<KeShiBean.List_> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_select_name.setText(list.get(position).getCategory_name());
        ItemSelectSQAdapter.styleTag(myViewHolder.tv_select_name, position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_select_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_select_name = itemView.findViewById(R.id.tv_select_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectPosition = position;
                    notifyDataSetChanged();
                    KeShiBean.List_ bean = list.get(position);
                    EventBusBean busBean = new EventBusBean();
                    busBean.setCode(bean.getCode_id());
                    busBean.setName(bean.getCategory_name());
                    Message message = new Message();
                    message.what = 2;
                    message.obj = busBean;
                    EventBusUtils.post(message);
                }
            });
        }
    }
}
