package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorCreator implements Parcelable.Creator<Anchor> {

	@Override
	public Anchor createFromParcel(Parcel in) {
		return new Anchor(in);
	}

	@Override
	public Anchor[] newArray(int size) {
		return new Anchor[size];
	}
}
