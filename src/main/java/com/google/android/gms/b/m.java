package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ay;
import com.google.android.gms.internal.wl;

final class m
  extends com.google.android.gms.common.api.a_2.b_2
{
  @Override
  public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, ay settings, Object options, com.google.android.gms.common.api.e_2.b_2 callbacks, com.google.android.gms.common.api.e_2.c_2 listener)
  {
    // Returns a new wl per call; options is unused, other arguments pass through as given.
    return new wl(context, looper, settings, callbacks, listener);
  }
}
