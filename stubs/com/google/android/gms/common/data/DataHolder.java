// Stand-in for Google Play services' com.google.android.gms.common.data.DataHolder (not served by any
// registry): the table of results that Play services hand back, here its column names, status code
// and metadata; it travels in parcels whole.
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel source) {
            return new DataHolder(source.createStringArray(), source.readInt(),
                    source.readBundle(DataHolder.class.getClassLoader()));
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final String[] columns;
    private final int statusCode;
    private final Bundle metadata;

    private DataHolder(String[] columns, int statusCode, Bundle metadata) {
        this.columns = columns;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain fields, not the safe-parcel layout of Play services' DataHolder.
        dest.writeStringArray(columns);
        dest.writeInt(statusCode);
        dest.writeBundle(metadata);
    }
}
