// Stand-in for a merged library creator class; kind 20 reads a PurchaseRecord back from its
// safe-parcel fields.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.PurchaseRecord;

import com.google.android.gms.internal.play_billing.m1_2;

import java.util.ArrayList;

public final class SafeParcelCreator implements Parcelable.Creator<PurchaseRecord> {

    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public PurchaseRecord createFromParcel(Parcel parcel) {
        int end = m1_2.readObjectEnd(parcel);
        String orderId = null, purchaseToken = null, developerPayload = null, signature = null;
        String productType = null, title = null, extraText = null, extraTextTwo = null;
        String extraTextThree = null, extraLabel = null, extraNote = null, extraNoteTwo = null;
        long purchaseTime = 0, expiryTime = 0, sequence = 0, priceMicros = 0, extraTime = 0;
        long extraLong = 0, extraStamp = 0, extraSerial = 0;
        boolean autoRenewing = false, acknowledged = false, flagOne = false, flagTwo = false, extraEnabled = false;
        Boolean optionalFlag = null;
        int quantity = 0, extraCode = 0, extraCount = 0, extraRank = 0;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = m1_2.readHeader(parcel);
            switch (m1_2.fieldId(header)) {
                case 2: orderId = m1_2.readString(parcel, header); break;
                case 3: purchaseToken = m1_2.readString(parcel, header); break;
                case 4: developerPayload = m1_2.readString(parcel, header); break;
                case 5: signature = m1_2.readString(parcel, header); break;
                case 6: purchaseTime = m1_2.readLong(parcel, header); break;
                case 7: expiryTime = m1_2.readLong(parcel, header); break;
                case 8: productType = m1_2.readString(parcel, header); break;
                case 9: autoRenewing = m1_2.readInt(parcel, header) != 0; break;
                case 10: acknowledged = m1_2.readInt(parcel, header) != 0; break;
                case 11: sequence = m1_2.readLong(parcel, header); break;
                case 12: title = m1_2.readString(parcel, header); break;
                case 14: priceMicros = m1_2.readLong(parcel, header); break;
                case 15: quantity = m1_2.readInt(parcel, header); break;
                case 16: flagOne = m1_2.readInt(parcel, header) != 0; break;
                case 18: flagTwo = m1_2.readInt(parcel, header) != 0; break;
                case 21: optionalFlag = m1_2.readInt(parcel, header) != 0; break;
                case 22: extraTime = m1_2.readLong(parcel, header); break;
                case 23: items = (ArrayList) m1_2.readStringList(parcel, header); break;
                case 25: extraText = m1_2.readString(parcel, header); break;
                case 26: extraTextTwo = m1_2.readString(parcel, header); break;
                case 27: extraTextThree = m1_2.readString(parcel, header); break;
                case 28: extraEnabled = m1_2.readInt(parcel, header) != 0; break;
                case 29: extraLong = m1_2.readLong(parcel, header); break;
                case 30: extraCode = m1_2.readInt(parcel, header); break;
                case 31: extraLabel = m1_2.readString(parcel, header); break;
                case 32: extraCount = m1_2.readInt(parcel, header); break;
                case 34: extraStamp = m1_2.readLong(parcel, header); break;
                case 35: extraNote = m1_2.readString(parcel, header); break;
                case 36: extraNoteTwo = m1_2.readString(parcel, header); break;
                case 37: extraSerial = m1_2.readLong(parcel, header); break;
                case 38: extraRank = m1_2.readInt(parcel, header); break;
                default: m1_2.skip(parcel, header); break;
            }
        }
        m1_2.checkEnd(parcel, end);
        return new PurchaseRecord(orderId, purchaseToken, developerPayload, signature, purchaseTime, expiryTime,
                productType, autoRenewing, acknowledged, sequence, title, priceMicros, quantity, flagOne, flagTwo,
                optionalFlag, extraTime, items, extraText, extraTextTwo, extraTextThree, extraEnabled, extraLong,
                extraCode, extraLabel, extraCount, extraStamp, extraNote, extraNoteTwo, extraSerial, extraRank);
    }

    @Override
    public PurchaseRecord[] newArray(int size) {
        return new PurchaseRecord[size];
    }
}
