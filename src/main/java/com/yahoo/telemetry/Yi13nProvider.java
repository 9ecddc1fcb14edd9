/*
 * Lazily creates the process-wide Yi13nService, a Yi13nImpl on its own task queue, and hands it
 * out. getConfiguredDefault must be called first and only once; getDefault then returns that same
 * instance.
 */
package com.yahoo.telemetry;

import android.app.Application;

import com.yahoo.actor.TaskQueue;
import com.yahoo.telemetry.delivery.Yi13nImpl;

import java.util.Properties;

public class Yi13nProvider {
    private static final boolean assertionsDisabled;
    /**
     * volatile so the unlocked null checks see an instance published by another thread.
     */
    private static volatile Yi13nService instance;

    static {
        assertionsDisabled = true;
    }

    public static Yi13nService getConfiguredDefault(Application application, Properties properties) throws Exception {
        if (instance == null) {
            synchronized (Yi13nProvider.class) {
                // Rechecked under the class lock so two racing first calls still build only one
                // instance.
                if (instance == null) {
                    instance = new Yi13nImpl(new TaskQueue("Executor queue for YI13N"), properties, application, null, null, null, null, null, null, null);
                }
                return instance;
            }

        }
        if (!assertionsDisabled) {
            throw new AssertionError();
        }
        // Reached only when an instance already exists, so a second configuring call throws.
        throw new Exception("getConfiguredDefault has been called twice");
    }

    public static Yi13nService getDefault() throws Exception {
        if (instance == null) {
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            // getDefault throws until getConfiguredDefault has created the instance.
            throw new Exception("Please use getConfiguredDefault to initialize YI13N first");
        }
        return instance;
    }
}
