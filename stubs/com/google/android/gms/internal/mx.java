// Stand-in for Google Play services (the SMS retriever client, shrunk as gms.internal.mx; a SmsRetrieverClient, the
// recovered auth.api.a.a_2). Without Play services starting the retriever fails.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.d.e_2;

public class mx extends com.google.android.gms.auth.api.a.a_2 {
    private final Context context;

    public mx(Context context) {
        super(context);
        this.context = context;
    }

    /** startSmsRetriever */
    @Override
    public e_2<Void> a() {
        e_2<Void> task = new e_2<>();
        // Always fails, where Play services' task succeeds once the retriever starts.
        task.setException(new IllegalStateException("Google Play services are not available"));
        return task;
    }
}
