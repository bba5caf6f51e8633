/*
 * Holds one record of purchase data in final fields, from identifiers and signature through times,
 * price, quantity and many extra values, and writes it to an Android Parcel. Two constructors
 * build it: one checks orderId and turns an empty purchase token into null, while the other stores
 * every argument as given and takes its arguments in the same order the parcel writes them.
 * writeToParcel emits each field under a fixed numeric tag, between an opening call and a closing
 * call that share a returned value. The static CREATOR builds instances back from a Parcel.
 */
package app.billing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.m1_2;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public final class PurchaseRecord extends parcelable.BaseParcelable {
    /**
     * Android finds a Parcelable's factory through this public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PurchaseRecord> CREATOR = new androidx.fragment.app.SafeParcelCreator(20);
    public final long expiryTimeMillis;
    public final String extraLabel;
    public final long extraLong;
    public final String extraNoteTwo;
    public final long extraSerial;
    public final String extraText;
    public final String orderId;
    public final String purchaseToken;
    public final String developerPayload;
    public final long sequence;
    public final String signature;
    public final long purchaseTimeMillis;
    public final String productType;
    public final boolean autoRenewing;
    public final boolean acknowledged;
    public final String title;
    public final long priceMicros;
    public final int quantity;
    public final boolean flagOne;
    public final boolean flagTwo;
    /**
     * Boxed so it can be null, and a null value produces no entry at all in the parcel rather than
     * a false one.
     */
    public final Boolean optionalFlag;
    public final long extraTimeMillis;
    public final List items;
    public final String extraTextTwo;
    public final String extraTextThree;
    public final boolean extraEnabled;
    public final int extraCode;
    public final int extraCount;
    public final long extraStampMillis;
    public final String extraNote;
    public final int extraRank;

    /**
     * Its parameter order puts sequence right after developerPayload, which differs from the
     * parcel tag order, so callers must follow this signature and not the tag list.
     */
    public PurchaseRecord(String orderId, String purchaseToken, String developerPayload, long sequence, String signature, long purchaseTimeMillis, long expiryTimeMillis, String productType, boolean autoRenewing, boolean acknowledged, String title, long priceMicros, int quantity, boolean flagOne, boolean flagTwo, Boolean optionalFlag, long extraTimeMillis, List items, String extraText, String extraTextTwo, String extraTextThree, boolean extraEnabled, long extraLong, int extraCode, String extraLabel, int extraCount, long extraStampMillis, String extraNote, String extraNoteTwo, long extraSerial, int extraRank) {
        Preconditions.checkString(orderId);
        this.orderId = orderId;
        // TextUtils.isEmpty is true for both null and a zero-length string, so both are stored as
        // null; for example "" becomes null while "abc" is kept.
        this.purchaseToken = true == TextUtils.isEmpty(purchaseToken) ? null : purchaseToken;
        this.developerPayload = developerPayload;
        this.sequence = sequence;
        this.signature = signature;
        this.purchaseTimeMillis = purchaseTimeMillis;
        this.expiryTimeMillis = expiryTimeMillis;
        this.productType = productType;
        this.autoRenewing = autoRenewing;
        this.acknowledged = acknowledged;
        this.title = title;
        this.priceMicros = priceMicros;
        this.quantity = quantity;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.optionalFlag = optionalFlag;
        this.extraTimeMillis = extraTimeMillis;
        this.items = items;
        this.extraText = extraText;
        this.extraTextTwo = extraTextTwo;
        this.extraTextThree = extraTextThree;
        this.extraEnabled = extraEnabled;
        this.extraLong = extraLong;
        this.extraCode = extraCode;
        this.extraLabel = extraLabel;
        this.extraCount = extraCount;
        this.extraStampMillis = extraStampMillis;
        this.extraNote = extraNote;
        this.extraNoteTwo = extraNoteTwo;
        this.extraSerial = extraSerial;
        this.extraRank = extraRank;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned value is handed to the closing call at the end of the method, so every
        // field write has to stay between these two calls.
        int iF = m1_2.F(parcel, 20293);
        // Each field goes out under its own numeric tag; tags run from 2 to 38 and skip 13, 17,
        // 19, 20, 24 and 33, so a new field needs a number not already used here.
        m1_2.A(parcel, 2, this.orderId);
        m1_2.A(parcel, 3, this.purchaseToken);
        m1_2.A(parcel, 4, this.developerPayload);
        m1_2.A(parcel, 5, this.signature);
        // Each primitive is written in two steps: a call carrying its tag with 8 for longs or 4
        // for ints and booleans, then the raw value, so the two lines of each pair must stay
        // together.
        m1_2.J(parcel, 6, 8);
        parcel.writeLong(this.purchaseTimeMillis);
        m1_2.J(parcel, 7, 8);
        parcel.writeLong(this.expiryTimeMillis);
        m1_2.A(parcel, 8, this.productType);
        m1_2.J(parcel, 9, 4);
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(this.autoRenewing ? 1 : 0);
        m1_2.J(parcel, 10, 4);
        parcel.writeInt(this.acknowledged ? 1 : 0);
        m1_2.J(parcel, 11, 8);
        // sequence is written under tag 11, between acknowledged and title, not where it sits in
        // the field list.
        parcel.writeLong(this.sequence);
        m1_2.A(parcel, 12, this.title);
        m1_2.J(parcel, 14, 8);
        parcel.writeLong(this.priceMicros);
        m1_2.J(parcel, 15, 4);
        parcel.writeInt(this.quantity);
        m1_2.J(parcel, 16, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        m1_2.J(parcel, 18, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        // With null, tag 21 and its value are skipped altogether instead of being written as
        // false.
        Boolean bool = this.optionalFlag;
        if (bool != null) {
            m1_2.J(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        m1_2.J(parcel, 22, 8);
        parcel.writeLong(this.extraTimeMillis);
        m1_2.C(parcel, 23, this.items);
        m1_2.A(parcel, 25, this.extraText);
        m1_2.A(parcel, 26, this.extraTextTwo);
        m1_2.A(parcel, 27, this.extraTextThree);
        m1_2.J(parcel, 28, 4);
        parcel.writeInt(this.extraEnabled ? 1 : 0);
        m1_2.J(parcel, 29, 8);
        parcel.writeLong(this.extraLong);
        m1_2.J(parcel, 30, 4);
        parcel.writeInt(this.extraCode);
        m1_2.A(parcel, 31, this.extraLabel);
        m1_2.J(parcel, 32, 4);
        parcel.writeInt(this.extraCount);
        m1_2.J(parcel, 34, 8);
        parcel.writeLong(this.extraStampMillis);
        m1_2.A(parcel, 35, this.extraNote);
        m1_2.A(parcel, 36, this.extraNoteTwo);
        m1_2.J(parcel, 37, 8);
        parcel.writeLong(this.extraSerial);
        m1_2.J(parcel, 38, 4);
        parcel.writeInt(this.extraRank);
        // Takes the value saved from the first call, finishing the sequence of writes.
        m1_2.I(parcel, iF);
    }

    /**
     * Stores every argument unchanged, with no orderId check and no token normalisation, so an
     * empty purchaseToken stays empty. Its parameters follow ascending tag order from 2 to 38, and
     * items must be an ArrayList.
     */
    public PurchaseRecord(String orderId, String purchaseToken, String developerPayload, String signature, long purchaseTimeMillis, long expiryTimeMillis, String productType, boolean autoRenewing, boolean acknowledged, long sequence, String title, long priceMicros, int quantity, boolean flagOne, boolean flagTwo, Boolean optionalFlag, long extraTimeMillis, ArrayList items, String extraText, String extraTextTwo, String extraTextThree, boolean extraEnabled, long extraLong, int extraCode, String extraLabel, int extraCount, long extraStampMillis, String extraNote, String extraNoteTwo, long extraSerial, int extraRank) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.sequence = sequence;
        this.signature = signature;
        this.purchaseTimeMillis = purchaseTimeMillis;
        this.expiryTimeMillis = expiryTimeMillis;
        this.productType = productType;
        this.autoRenewing = autoRenewing;
        this.acknowledged = acknowledged;
        this.title = title;
        this.priceMicros = priceMicros;
        this.quantity = quantity;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.optionalFlag = optionalFlag;
        this.extraTimeMillis = extraTimeMillis;
        this.items = items;
        this.extraText = extraText;
        this.extraTextTwo = extraTextTwo;
        this.extraTextThree = extraTextThree;
        this.extraEnabled = extraEnabled;
        this.extraLong = extraLong;
        this.extraCode = extraCode;
        this.extraLabel = extraLabel;
        this.extraCount = extraCount;
        this.extraStampMillis = extraStampMillis;
        this.extraNote = extraNote;
        this.extraNoteTwo = extraNoteTwo;
        this.extraSerial = extraSerial;
        this.extraRank = extraRank;
    }
}
