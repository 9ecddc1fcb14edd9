/*
 * Parcelable holding a long timestamp and an array of a_2 entries, written as fields 2 and 3 and
 * rebuilt by creator i.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class h
  extends com.google.android.gms.common.internal.safeparcel.a_2
{
  public static final Parcelable.Creator<h> CREATOR = new i();
  public final long a;
  public final a_2[] b;
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    int num = com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 20293);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 2, this.a);
    // The array is written with flags because each a_2 element is itself a Parcelable. These field
    // ids must match the cases in i.
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 3, this.b, flags);
    com.google.android.gms.common.internal.safeparcel.d_2.b(dest, num);
  }
  
  public h(long timestamp, a_2[] entries)
  {
    this.a = timestamp;
    this.b = entries;
  }
}
