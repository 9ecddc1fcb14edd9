// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApi (shrunk as common.api.d_2;
// not served by any registry): the base of the clients of one Play-services API (such as the SMS
// retriever client, auth.api.a.a_2). There are no Play services on this host, so no connection is made;
// the subclasses answer their calls themselves.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.internal.oo;

public abstract class d_2<O> {
    protected d_2(Context context, Api<O> api, oo exceptionMapper) {
    }
}
