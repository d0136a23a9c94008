/*
 * Shows message-center entries in a RecyclerView, writing each entry's title, creation time and
 * content into one inflated row, and passes row taps on to a listener the screen registers. The
 * list is held by reference and replaced as a whole through setNewData, and rows keep no state of
 * their own, so every bind rewrites all three texts.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.MessageCenterBean;

import java.util.List;

/**
 * Message center rows (order, consult and system notices): title, time and message text. A tap
 * reports the row position; the screen decides from massage_label where it leads.
 */
public class MessageCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<MessageCenterBean.Bean> list;

    public MessageCenterListAdapter(Context context, List<MessageCenterBean.Bean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes the list by reference and redraws every row.
     */
    public void setNewData(List<MessageCenterBean.Bean> list) {
        this.list = list;
        // Redraws every row because nothing is known about which entries were added, removed or
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // RecyclerView only binds positions below getItemCount, so the index is in range for the
        // list set by the last notify.
        MessageCenterBean.Bean bean = list.get(position);
        myViewHolder.tv_msg_title.setText(bean.getTitle());
        myViewHolder.tv_msg_time.setText(bean.getCreate_time());
        myViewHolder.tv_msg_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_msg_title;
        private TextView tv_msg_time;
        private TextView tv_msg_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens rather than kept from bind time, because recycled
                    // holders move between entries. NO_POSITION means the row is being removed or
                    // the data was just reset, and such taps are dropped.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
