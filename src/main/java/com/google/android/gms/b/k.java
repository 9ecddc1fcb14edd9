/*
 * Creator for j, following the same loop as f. It reads headers up to the end position from b_2.a,
 * keeps field 2 as the name, hands other ids to b_2.a, then calls b_2.o.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class k
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int num = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
    String name;
    // Name starts as null, so a parcel lacking field 2 produces a j wrapping null.
    for (name = null; parcel.dataPosition() < num; ) {
      int id = parcel.readInt();
      // the field id sits in the low 16 bits of the header
      switch ((id & 0xFFFF))
      {
      // For example, header 0x00100002 masks to 2 and is read as the name, while 0x00100005 masks
      // to 5 and goes to default.
      case 2: 
        name = com.google.android.gms.common.internal.safeparcel.b_2.f(parcel, id);
        break;
      default: 
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id);
      }
    }
    com.google.android.gms.common.internal.safeparcel.b_2.o(parcel, num);
    return new j(name);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new j[size];
  }
}
