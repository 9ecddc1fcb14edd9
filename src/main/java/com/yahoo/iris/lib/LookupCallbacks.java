package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;

import java.util.Map;

/** Manages common success and error handling of lookup operations. */
public final class LookupCallbacks {

    /**
     * Delivers a result to the callback on the UI thread, or drops the result
     * if no callback was set.
     *
     * @param callback the callback to invoke
     * @param result the lookup result to deliver to the callback
     */
    static void deliver(Action1<Map<Contact, String>> callback, Map<Contact, String> result) {
        // A null callback means the caller does not want the result, so it is dropped without
        // error.
        Dispatch.main.assertOnThread();
        if (callback == null) {
            return;
        }
        callback.call(result);
    }
}
