/*
 * Backs a ListView with a list of strings, one TextView per row. It uses the convertView pattern
 * with a holder kept in the view's tag, so recycled rows skip both inflation and view lookup.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimetra.R;

import java.util.List;

/**
 * ListView adapter of the city screen's letter index ("#", "A" to "Z"): one small letter per row.
 * The screen handles the taps through the ListView's own item click listener.
 */
public class MyBaseAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public MyBaseAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_base, parent, false);
            holder = new ViewHolder();
            holder.tv_letter = convertView.findViewById(R.id.tv_letter);
            // Storing the holder on the tag lets the else branch get tv_letter back without
            // another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_letter.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_letter;
    }
}
