package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;

/** Manages common success and error handling of operations. */
public final class CallbackInvoker {

    /**
     * Delivers a success result to the callback on the UI thread, or drops the result
     * if no callback was set.
     *
     * @param callback the callback to invoke
     * @param result the result to deliver to the callback
     */
    static void invokeAccount(Action1<Account2> callback, Account2 result) {
        // Must run on the main thread; a null callback drops the result.
        Dispatch.main.assertOnThread();
        if (callback == null) {
            return;
        }
        callback.call(result);
    }

    static void invokeFlag(Action1<Boolean> callback, boolean value) {
        Dispatch.main.assertOnThread();
        if (callback == null) {
            return;
        }
        callback.call(value);
    }

    /**
     * Holds plain account data; the aliases array is stored as given.
     */
    public static final class Account2 {
        public final String identifier;
        public final String displayName;
        public final String[] aliases;

        public Account2(String identifier, String displayName , String[] aliases) {
            this.identifier = identifier;
            this.displayName = displayName;
            this.aliases = aliases;
        }
    }
}
