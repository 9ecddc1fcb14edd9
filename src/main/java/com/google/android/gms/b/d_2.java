package com.google.android.gms.b;

public abstract interface d_2
{
  /**
   * Deprecated, as are both nested interfaces; each nested one adds only b().
   */
  @Deprecated
  public abstract com.google.android.gms.common.api.f<a_2> a(com.google.android.gms.common.api.e_2 googleApiClient, byte[] bytes);
  
  @Deprecated
  public static abstract interface b_2
    extends com.google.android.gms.common.api.j
  {
    public abstract String b();
  }
  
  @Deprecated
  public static abstract interface a_2
    extends com.google.android.gms.common.api.j
  {
    public abstract String b();
  }
}
