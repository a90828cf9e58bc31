package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfoCreator implements Parcelable.Creator<LoginInfo> {

	@Override
	public LoginInfo createFromParcel(Parcel in) {
		return new LoginInfo(in);
	}

	@Override
	public LoginInfo[] newArray(int size) {
		return new LoginInfo[size];
	}
}
