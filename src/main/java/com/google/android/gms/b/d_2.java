/*
 * Deprecated API contract with one call and two nested Result types, each exposing a string
 * through b().
 */
package com.google.android.gms.b;

public abstract interface d_2
{
  @Deprecated
  public abstract com.google.android.gms.common.api.PendingResult<a_2> a(com.google.android.gms.common.api.GoogleApiClient googleApiClient, byte[] bytes);
  
  @Deprecated
  public static abstract interface b_2
    extends com.google.android.gms.common.api.Result
  {
    public abstract String b();
  }
  
  @Deprecated
  public static abstract interface a_2
    extends com.google.android.gms.common.api.Result
  {
    public abstract String b();
  }
}
