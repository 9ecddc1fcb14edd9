/*
 * Interface whose single method, getVideoController, returns an aey object.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.aey;

public abstract interface k
{
  public abstract aey getVideoController();
}
