// Stand-in for Google Play services' com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
// (shrunk as safeparcel.d_2; not served by any registry). Writes the safe-parcel layout that b_2 reads:
// each field is an int header (field id in the low 16 bits, size in the high 16 bits, or 0xFFFF there
// and the size in the next int) followed by its data; an object is a field of id 20293 holding its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 {
    private d_2() {
    }

    /** beginObjectHeader: opens the object's field; returns where its data starts, for b */
    public static int a(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** finishObjectHeader: writes the size of the data since start into the field's header */
    public static void b(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** writeString; a null string is left out */
    public static void a(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = a(parcel, id);
            parcel.writeString(value);
            b(parcel, start);
        }
    }

    /** writeByteArray; a null array is left out */
    public static void a(Parcel parcel, int id, byte[] value) {
        if (value != null) {
            int start = a(parcel, id);
            parcel.writeByteArray(value);
            b(parcel, start);
        }
    }

    /** writeInt */
    public static void a(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    /** writeLong */
    public static void a(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    /** writeParcelable; a null value is left out */
    public static void a(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = a(parcel, id);
            value.writeToParcel(parcel, flags);
            b(parcel, start);
        }
    }

    /** writeTypedArray: the length, then each item as its size (0 for a null item) and its data */
    public static <T extends Parcelable> void a(Parcel parcel, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = a(parcel, id);
        parcel.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                int end = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(end - dataStart);
                parcel.setDataPosition(end);
            }
        }
        b(parcel, start);
    }
}
