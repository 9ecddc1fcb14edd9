/*
 * Creator for h. It scans headers until the end position from b_2.a, reads field 2 as a long and
 * field 3 as an array of a_2, and hands any other id to b_2.a.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class i
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int num = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
    // If a field is missing, timestamp stays 0 and entries stays null, so h can end up holding a
    // null array.
    long timestamp = 0L;
    a_2[] entries = null;
    while (parcel.dataPosition() < num) {
      int id = parcel.readInt();
      // the field id sits in the low 16 bits of the header
      switch ((id & 0xFFFF))
      {
      case 2: 
        timestamp = com.google.android.gms.common.internal.safeparcel.b_2.d(parcel, id);
        break;
      case 3: 
        // Elements are decoded through a_2.CREATOR, which is class g, so each entry goes through
        // the same logic used for a single a_2.
        entries = com.google.android.gms.common.internal.safeparcel.b_2.b(parcel, id, a_2.CREATOR);
        break;
      default: 
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id);
      }
    }
    com.google.android.gms.common.internal.safeparcel.b_2.o(parcel, num);
    return new h(timestamp, entries);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new h[size];
  }
}
