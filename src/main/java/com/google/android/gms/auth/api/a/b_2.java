package com.google.android.gms.auth.api.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.ay;
import com.google.android.gms.internal.mw;

final class b_2
  extends com.google.android.gms.common.api.a_2.b_2
{
  /**
   * Builds a new mw; options is ignored and the other arguments pass through unchanged.
   */
  @Override
  public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, ay settings, Object options, e_2.b_2 callbacks, e_2.c_2 listener)
  {
    return new mw(context, looper, settings, callbacks, listener);
  }
}
