/*
 * Rebuilds a ParcelableState from a parcel. It reads field headers until the parcel position
 * reaches the object's end, keeps the four known fields by their id, skips any other field, checks
 * the end and then calls the constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.m1_2;

/**
 * Creator by kind; kind 2 reads a ParcelableState back from its numbered fields. The stored
 * indexes are turned back into the values the constructor takes.
 */
public final class ParcelCreator implements Parcelable.Creator<ParcelableState> {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableState createFromParcel(Parcel parcel) {
        int end = m1_2.readObjectEnd(parcel);
        boolean enabled = false;
        String label = null;
        int styleIndex = 0;
        int typeIndex = 0;
        // Fields may come in any order or be absent. An absent field keeps its starting value, so
        // a parcel holding only field 2 yields a disabled state with style and type index 0.
        while (parcel.dataPosition() < end) {
            int header = m1_2.readHeader(parcel);
            switch (m1_2.fieldId(header)) {
                case 1: enabled = m1_2.readInt(parcel, header) != 0; break;
                case 2: label = m1_2.readString(parcel, header); break;
                case 3: styleIndex = m1_2.readInt(parcel, header); break;
                case 4: typeIndex = m1_2.readInt(parcel, header); break;
                default: m1_2.skip(parcel, header); break;
            }
        }
        m1_2.checkEnd(parcel, end);
        // The constructor takes style, type, label and flag, which is not the field-id order 1 to
        // 4.
        return new ParcelableState(styleIndex, typeIndex, label, enabled);
    }

    @Override
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
