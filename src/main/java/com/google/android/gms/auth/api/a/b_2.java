/*
 * Builder that the a_2 Api uses to create its client. It ignores the options object and builds an
 * mw from the context, looper, settings and both connection callbacks.
 */
package com.google.android.gms.auth.api.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ay;
import com.google.android.gms.internal.mw;

final class b_2
  extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
  @Override
  public final com.google.android.gms.common.api.Api.Client a(Context context, Looper looper, ay settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    return new mw(context, looper, settings, callbacks, listener);
  }
}
