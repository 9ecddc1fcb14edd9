/*
 * Parcelable pairing a string with a DataHolder, written as fields 2 and 3 and rebuilt by creator
 * l. Unlike a_2, both fields are public and non-final.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class b_2
  extends com.google.android.gms.common.internal.safeparcel.a_2
{
  public static final Parcelable.Creator<b_2> CREATOR = new l();
  public String a;
  public DataHolder b;
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    int num = com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 20293);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 2, this.a);
    // Flags are forwarded here because the DataHolder is written as a Parcelable of its own; the
    // string write above takes none.
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 3, this.b, flags);
    com.google.android.gms.common.internal.safeparcel.d_2.b(dest, num);
  }
  
  public b_2(String token, DataHolder dataHolder)
  {
    this.a = token;
    this.b = dataHolder;
  }
}
