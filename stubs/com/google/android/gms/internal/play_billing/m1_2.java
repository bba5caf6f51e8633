// Stand-in for Play services' merged internal helpers: the safe-parcel writer and reader (numbered
// fields, each behind an int header of size << 16 | id), logging, and the hidden-string reader.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.List;

public final class m1_2 {

    private m1_2() {
    }

    /** Returns the text as it is: hidden strings are not decoded here. */
    public static String a(StringBuilder text) {
        return text.toString();
    }

    /** Logs a debug message under the tag. */
    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs an error with its cause under the tag. */
    public static void u(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Opens a field (or the object's header) whose size I fills in; returns where its data starts. */
    public static int F(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what F opened: writes the length of the data written since. */
    public static void I(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes the header of a field of a known size. */
    public static void J(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** Writes a string field; a null string writes nothing. */
    public static void A(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = F(parcel, id);
            parcel.writeString(value);
            I(parcel, start);
        }
    }

    /** Writes a string list field; a null list writes nothing. */
    public static void C(Parcel parcel, int id, List value) {
        if (value != null) {
            int start = F(parcel, id);
            parcel.writeStringList(value);
            I(parcel, start);
        }
    }

    /** Writes a bundle field; a null bundle writes nothing. */
    public static void v(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = F(parcel, id);
            parcel.writeBundle(value);
            I(parcel, start);
        }
    }

    /** Reads a header: the id is its low 16 bits. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int fieldId(int header) {
        return header & 0xFFFF;
    }

    /** The size a header announces; a size of 0xFFFF is followed by the real size. */
    public static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads the object header that F(parcel, 20293) wrote; returns where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int header = readHeader(parcel);
        int size = size(parcel, header);
        if (fieldId(header) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    /** Moves past a field that the reader does not know. */
    public static void skip(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    public static String readString(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static List<String> readStringList(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        List<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int end = size(parcel, header) + parcel.dataPosition();
        Bundle value = parcel.readBundle(m1_2.class.getClassLoader());
        parcel.setDataPosition(end);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    /** Fails when the fields did not end where the object header said. */
    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
