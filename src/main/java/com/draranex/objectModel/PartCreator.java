package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class PartCreator implements Parcelable.Creator<Part> {

	@Override
	public Part createFromParcel(Parcel in) {
		return new Part(in);
	}

	@Override
	public Part[] newArray(int size) {
		return new Part[size];
	}
}
