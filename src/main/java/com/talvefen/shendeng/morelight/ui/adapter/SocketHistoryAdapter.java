/*
 * Holds a list of SocketHistory records and shows one item_historylist row per record, reusing
 * recycled rows. setData replaces the contents and addData appends to them, but neither calls
 * notifyDataSetChanged, so the caller must call it afterwards.
 */
package com.talvefen.shendeng.morelight.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.SocketHistory;

import java.util.List;

/**
 * History rows of a socket device: the record's time over its content (item_historylist).
 */
public class SocketHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so setData and addData change the very list passed to the constructor.
     */
    List<SocketHistory> items;

    public SocketHistoryAdapter(Context context, List<SocketHistory> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<SocketHistory> data) {
        // clear runs before addAll; if data is this same list, it is already empty by the time it
        // is copied.
        items.clear();
        items.addAll(data);
    }

    public void addData(List<SocketHistory> data) {
        items.addAll(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_historylist, parent, false);
        }
        SocketHistory history = items.get(position);
        ((TextView) convertView.findViewById(R.id.historyTime)).setText(history.getDisplayTimestamp());
        ((TextView) convertView.findViewById(R.id.historyValue)).setText(history.getContent());
        return convertView;
    }
}
