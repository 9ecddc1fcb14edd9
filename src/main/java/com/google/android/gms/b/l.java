/*
 * Creator for this package's b_2. It scans headers until the end position from b_2.a, reads field
 * 2 as the token string and field 3 as a DataHolder through its CREATOR, and hands other ids to
 * b_2.a.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class l
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int num = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel);
    String token = null;
    // Both values start null, so a parcel without field 3 yields a b_2 with a null DataHolder.
    DataHolder dataHolder = null;
    while (parcel.dataPosition() < num) {
      int id = parcel.readInt();
      // the field id sits in the low 16 bits of the header
      switch ((id & 0xFFFF))
      {
      case 2: 
        token = com.google.android.gms.common.internal.safeparcel.b_2.f(parcel, id);
        break;
      case 3: 
        dataHolder = com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id, DataHolder.CREATOR);
        break;
      default: 
        com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, id);
      }
    }
    com.google.android.gms.common.internal.safeparcel.b_2.o(parcel, num);
    // The unqualified b_2 here is this package's class; the fully qualified safeparcel b_2 used
    // above is a different type.
    return new b_2(token, dataHolder);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new b_2[size];
  }
}
