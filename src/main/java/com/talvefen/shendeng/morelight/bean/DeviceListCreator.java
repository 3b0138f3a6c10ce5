/*
 * Parcelable.Creator that rebuilds a DeviceList by handing the Parcel to its constructor and
 * allocates DeviceList arrays; the raw interface type makes both overrides return Object.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceListCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readDeviceList(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newDeviceListArray(size);
	}

	public DeviceList readDeviceList(Parcel in) {
		return new DeviceList(in);
	}

	public DeviceList[] newDeviceListArray(int size) {
		return new DeviceList[size];
	}
}
