package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeNewsJsonCreator implements Parcelable.Creator<ThemeNewsJson> {

	@Override
	public ThemeNewsJson createFromParcel(Parcel in) {
		return new ThemeNewsJson(in);
	}

	@Override
	public ThemeNewsJson[] newArray(int size) {
		return new ThemeNewsJson[size];
	}
}
