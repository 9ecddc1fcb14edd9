package com.yahoo.iris.lib.internal;

import android.os.Handler;
import android.os.HandlerThread;

/** A started looper thread whose handler is created on first use. */
final class DispatchThread extends HandlerThread {
    private Handler handler;

    DispatchThread(String name) {
        super(name);
        // Started here, so getLooper below has a running looper to wait for.
        start();
    }

    final synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
