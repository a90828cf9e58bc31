package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ZanInfoCreator implements Parcelable.Creator<ZanInfo> {

	@Override
	public ZanInfo createFromParcel(Parcel in) {
		return new ZanInfo(in);
	}

	@Override
	public ZanInfo[] newArray(int size) {
		return new ZanInfo[size];
	}
}
