package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityUserCreator implements Parcelable.Creator<CommunityUser> {

	@Override
	public CommunityUser createFromParcel(Parcel in) {
		return new CommunityUser(in);
	}

	@Override
	public CommunityUser[] newArray(int size) {
		return new CommunityUser[size];
	}
}
