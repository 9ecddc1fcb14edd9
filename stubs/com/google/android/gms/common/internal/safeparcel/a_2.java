// Stand-in for Google Play services' com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
// (shrunk as safeparcel.a_2; not served by any registry): a Parcelable whose fields are written with d_2
// (SafeParcelWriter) and read back by its creator with b_2 (SafeParcelReader).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
