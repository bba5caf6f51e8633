/*
 * Rebuilds an ll from a parcel laid out as numbered fields: the field with id 1 fills its string
 * and the field with id 2 fills its bundle. The stored kind plays no part in reading.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.m1_2;

/** Creator by kind; kind 6 reads an {@link ll} back from its numbered fields. */
public final class de implements Parcelable.Creator<ll> {

    public final int kind;

    public de(int kind) {
        this.kind = kind;
    }

    @Override
    public ll createFromParcel(Parcel parcel) {
        int end = m1_2.readObjectEnd(parcel);
        String value = null;
        Bundle bundle = null;
        // Headers are read one after another until the parcel position reaches end, the bound that
        // readObjectEnd returned.
        while (parcel.dataPosition() < end) {
            int header = m1_2.readHeader(parcel);
            switch (m1_2.fieldId(header)) {
                case 1: value = m1_2.readString(parcel, header); break;
                case 2: bundle = m1_2.readBundle(parcel, header); break;
                // Any other field id is skipped, and a field that never appears stays null in the
                // ll.
                default: m1_2.skip(parcel, header); break;
            }
        }
        m1_2.checkEnd(parcel, end);
        return new ll(value, bundle);
    }

    @Override
    public ll[] newArray(int size) {
        return new ll[size];
    }
}
