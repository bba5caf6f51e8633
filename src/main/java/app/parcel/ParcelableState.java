/*
 * Immutable parcelable state holding an enabled flag, a label and two zero-based indexes, written
 * in the safe-parcel format; CREATOR rebuilds it from a parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.StyleIndex;
import com.google.android.gms.internal.play_billing.m1_2;

public final class ParcelableState extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(2);

    public final boolean enabled;
    public final String label;
    public final int styleIndex;
    public final int typeIndex;

    public ParcelableState(int style, int type, String label, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        this.styleIndex = StyleIndex.s(style) - 1;
        this.typeIndex = com.google.android.gms.common.internal.TypeIndex.o(type) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as numbered entries 1 to 4 in this order, with the boolean sent as
        // int 1 or 0; these numbers and types have to match what CREATOR reads.
        int header = m1_2.F(parcel, 20293);
        m1_2.J(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        m1_2.A(parcel, 2, label);
        m1_2.J(parcel, 3, 4);
        parcel.writeInt(styleIndex);
        m1_2.J(parcel, 4, 4);
        parcel.writeInt(typeIndex);
        m1_2.I(parcel, header);
    }
}
