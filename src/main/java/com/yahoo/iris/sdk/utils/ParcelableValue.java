/*
 * Wraps an optional MediaSource so it can be written to and restored from a Parcel; a null value
 * stands for no media.
 */
package com.yahoo.iris.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.iris.lib.MediaSource;

public final class ParcelableValue implements Parcelable {
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new Parcelable.Creator<ParcelableValue>() {

        @Override
        public final ParcelableValue[] newArray(int i) {
            return new ParcelableValue[i];
        }

        @Override
        public final ParcelableValue createFromParcel(Parcel parcel) {
            return new ParcelableValue(parcel);
        }
    };
    /**
     * Shared empty instance; hasValue returns false for it.
     */
    public static final ParcelableValue EMPTY = new ParcelableValue((MediaSource) null);
    public final MediaSource value;

    public final boolean hasValue() {
        return this.value != null;
    }

    public ParcelableValue(MediaSource mediaSource) {
        this.value = mediaSource;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null value is written as a null marker, so it reads back as null and an empty wrapper
        // round-trips as empty.
        parcel.writeParcelable(this.value, 0);
    }

    protected ParcelableValue(Parcel parcel) {
        // Uses MediaSource's class loader so the stored class can be found when unparcelling.
        this.value = (MediaSource) parcel.readParcelable(MediaSource.class.getClassLoader());
    }
}
