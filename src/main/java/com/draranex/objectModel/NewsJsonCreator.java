package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsJsonCreator implements Parcelable.Creator<NewsJson> {

	@Override
	public NewsJson createFromParcel(Parcel in) {
		return new NewsJson(in);
	}

	@Override
	public NewsJson[] newArray(int size) {
		return new NewsJson[size];
	}
}
