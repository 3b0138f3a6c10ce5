/*
 * Turns a tap on a scan list row into a returned device: the adapter's item at the tapped position
 * goes to DeviceAddActivity_.returnResult.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.sdk.bluetooth.ScanDeviceResult;

class DeviceAddScanItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddScanItemClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter must hold ScanDeviceResult items; any other item type makes this cast throw
        // ClassCastException.
        activity.returnResult((ScanDeviceResult) parent.getAdapter().getItem(position));
    }
}
