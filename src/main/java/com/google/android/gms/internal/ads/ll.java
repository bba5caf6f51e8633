/*
 * Parcelable pair of a string X and a Bundle Y; CREATOR rebuilds instances, and writeToParcel
 * writes both fields with numbered ids.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public final class ll extends SafeParcelBase {
	public static final Parcelable.Creator<ll> CREATOR = new de(6);
	public final String X;
	public final Bundle Y;

	public ll(String value, Bundle bundle) {
		this.X = value;
		this.Y = bundle;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The value returned by the first call is passed to the last one, with X written under id
		// 1 and Y under id 2 in between.
		int start = com.google.android.gms.internal.play_billing.m1_2.F(parcel, 20293);
		com.google.android.gms.internal.play_billing.m1_2.A(parcel, 1, this.X);
		com.google.android.gms.internal.play_billing.m1_2.v(parcel, 2, this.Y);
		com.google.android.gms.internal.play_billing.m1_2.I(parcel, start);
	}
}
