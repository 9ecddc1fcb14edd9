package com.yahoo.comet;

import android.content.Context;
import android.os.Handler;

public final class MainThreadRunner {
    // Posts the runnable to the main looper of the app context.
    public static void runOnMainThread(Runnable r) {
        // Requires CometClient.init to have run first. Otherwise the context is null and this
        // throws.
        Context context = CometClient.getAppContext();
        Handler h = new Handler(context.getMainLooper());
        h.post(r);
    }
}
