/*
 * Parcelable wrapping a single string, written as field 2 and rebuilt by creator f. The field is
 * final and public, and the constructor stores any value, null included.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2
  extends com.google.android.gms.common.internal.safeparcel.a_2
{
  public static final Parcelable.Creator<e_2> CREATOR = new f();
  public final String a;
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    int num = com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 20293);
    com.google.android.gms.common.internal.safeparcel.d_2.a(dest, 2, this.a);
    com.google.android.gms.common.internal.safeparcel.d_2.b(dest, num);
  }
  
  public e_2(String value)
  {
    this.a = value;
  }
}
