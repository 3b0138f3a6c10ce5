/*
 * Parcelable.Creator that rebuilds a CslHistory by handing the Parcel to its constructor and
 * allocates CslHistory arrays; the raw interface type makes both overrides return Object.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CslHistoryCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readCslHistory(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCslHistoryArray(size);
	}

	public CslHistory readCslHistory(Parcel in) {
		return new CslHistory(in);
	}

	public CslHistory[] newCslHistoryArray(int size) {
		return new CslHistory[size];
	}
}
