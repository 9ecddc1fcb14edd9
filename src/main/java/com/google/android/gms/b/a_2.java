/*
 * Immutable Parcelable holding a string key, a byte array and an int version. writeToParcel emits
 * them as fields 2, 3 and 4, and creator g reads those same ids back into the constructor.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2
  extends com.google.android.gms.common.internal.safeparcel.a_2
{
  public static final Parcelable.Creator<a_2> CREATOR = new g();
  public final String a;
  public final byte[] b;
  public final int c;
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    // The int returned by this opening call is passed to the closing d_2.b call, so every field
    // write has to sit between the two.
    int num = com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 20293);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 2, this.a);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 3, this.b);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 4, this.c);
    com.google.android.gms.common.internal.safeparcel.d_2.b(dest, num);
  }
  
  public a_2(String key, byte[] payload, int version)
  {
    this.a = key;
    this.b = payload;
    this.c = version;
  }
}
