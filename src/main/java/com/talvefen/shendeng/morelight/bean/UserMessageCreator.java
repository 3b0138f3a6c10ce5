/*
 * Parcelable.Creator that rebuilds a UserMessage by handing the Parcel to its constructor and
 * allocates UserMessage arrays; the raw interface type makes both overrides return Object.
 */
package com.talvefen.shendeng.morelight.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserMessageCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readUserMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserMessageArray(size);
	}

	public UserMessage readUserMessage(Parcel in) {
		return new UserMessage(in);
	}

	public UserMessage[] newUserMessageArray(int size) {
		return new UserMessage[size];
	}
}
