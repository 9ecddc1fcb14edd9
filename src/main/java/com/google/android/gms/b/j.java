/*
 * Parcelable holding one private final string, written as field 2 and rebuilt by creator k. It has
 * the same layout as e_2, but the field is not public.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class j
  extends com.google.android.gms.common.internal.safeparcel.a_2
{
  public static final Parcelable.Creator<j> CREATOR = new k();
  private final String a;
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    int num = com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 20293);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 2, this.a);
    com.google.android.gms.common.internal.safeparcel.d_2.b(dest, num);
  }
  
  public j(String name)
  {
    this.a = name;
  }
}
