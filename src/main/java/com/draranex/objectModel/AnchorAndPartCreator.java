package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorAndPartCreator implements Parcelable.Creator<AnchorAndPart> {

	@Override
	public AnchorAndPart createFromParcel(Parcel in) {
		return new AnchorAndPart(in);
	}

	@Override
	public AnchorAndPart[] newArray(int size) {
		return new AnchorAndPart[size];
	}
}
