/*
 * Creator for this package's a_2. It walks headers up to the end position from b_2.a and routes
 * ids 2, 3 and 4 to the key, payload and version readers, mirroring the field order in
 * a_2.writeToParcel.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class g
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int num = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
    String key = null;
    byte[] payload = null;
    // These defaults stand for any absent field: a null key, a null payload and version 0.
    int version = 0;
    while (parcel.dataPosition() < num) {
      int id = parcel.readInt();
      // the field id sits in the low 16 bits of the header
      switch ((id & 0xFFFF))
      {
      // For example, header 0x000C0004 masks to 4 and is read as the int version, while an unknown
      // id such as 7 falls to default.
      case 2: 
        key = com.google.android.gms.common.internal.safeparcel.b_2.f(parcel, id);
        break;
      case 3: 
        payload = com.google.android.gms.common.internal.safeparcel.b_2.i(parcel, id);
        break;
      case 4: 
        version = com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, id);
        break;
      default: 
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id);
      }
    }
    com.google.android.gms.common.internal.safeparcel.b_2.o(parcel, num);
    return new a_2(key, payload, version);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new a_2[size];
  }
}
