/*
 * Parcelable.Creator that rebuilds a LearnTime by handing the Parcel to its constructor and
 * allocates LearnTime arrays; the raw interface type makes both overrides return Object.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LearnTimeCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readLearnTime(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newLearnTimeArray(size);
	}

	public LearnTime readLearnTime(Parcel in) {
		return new LearnTime(in);
	}

	public LearnTime[] newLearnTimeArray(int size) {
		return new LearnTime[size];
	}
}
