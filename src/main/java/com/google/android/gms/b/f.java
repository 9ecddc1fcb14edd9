/*
 * Creator for e_2. It reads headers until the end position returned by b_2.a, keeps field 2 as the
 * string, hands any other id to b_2.a, then calls b_2.o before building the result.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class f
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int num = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
    String value;
    // The for header only initializes value to null, so a parcel without field 2 yields an e_2
    // wrapping null.
    for (value = null; parcel.dataPosition() < num; ) {
      int id = parcel.readInt();
      // the field id sits in the low 16 bits of the header
      switch ((id & 0xFFFF))
      {
      // For example, header 0x00080002 masks to 2, so its payload is read as the string.
      case 2: 
        value = com.google.android.gms.common.internal.safeparcel.b_2.f(parcel, id);
        break;
      default: 
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id);
      }
    }
    com.google.android.gms.common.internal.safeparcel.b_2.o(parcel, num);
    return new e_2(value);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new e_2[size];
  }
}
