/*
 * Shows each ScanResult's SSID in the platform's simple_list_item_1 row, reusing recycled rows.
 * Counts and items are read live from the shared list.
 */
package com.talvefen.shendeng.morelight.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per scanned Wi-Fi network, showing its SSID. The list is kept by reference, so the
 * caller refills it and calls notifyDataSetChanged.
 */
public class WifiScanAdapter extends BaseAdapter {
    Context context;
    List<ScanResult> items;

    public WifiScanAdapter(Context context, List<ScanResult> items) {
        this.context = context;
        this.items = items;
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
        // Ids are positions, so they shift whenever the caller refills the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a single TextView with the id text1, which is what the next
            // line fills.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).SSID);
        return convertView;
    }
}
