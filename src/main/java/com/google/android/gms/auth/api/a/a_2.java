/*
 * Abstract base bound to one static Api built from a client key and a b_2 builder. Each instance
 * hands that Api and a fresh oo to the d_2 constructor, and subclasses supply a().
 */
package com.google.android.gms.auth.api.a;

import android.content.Context;

import com.google.android.gms.common.api.d_2;
import com.google.android.gms.d.e_2;
import com.google.android.gms.internal.mw;
import com.google.android.gms.internal.oo;

public abstract class a_2
  extends d_2<Object>
{
  private static final com.google.android.gms.common.api.Api.ClientKey<mw> h = new com.google.android.gms.common.api.Api.ClientKey<>();
  private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<mw, Object> i = new b_2();
  /**
   * Static initializers run in textual order, so i and h must stay declared above j; otherwise the
   * Api would be built with null arguments.
   */
  private static final com.google.android.gms.common.api.Api<Object> j = new com.google.android.gms.common.api.Api<>("SmsRetriever.API", a_2.i, a_2.h);
  
  public a_2(Context context)
  {
    super(context, j, new oo());
  }
  
  public abstract e_2<Void> a();
}
