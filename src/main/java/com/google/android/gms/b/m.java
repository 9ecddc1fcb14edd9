/*
 * Builder that creates a wl client from the context, looper, settings and both connection
 * callbacks, discarding the options argument. It follows the same pattern as the b_2 builder in
 * the auth package.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ay;
import com.google.android.gms.internal.wl;

final class m
  extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
  @Override
  public final com.google.android.gms.common.api.Api.Client a(Context context, Looper looper, ay settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener)
  {
    return new wl(context, looper, settings, callbacks, listener);
  }
}
