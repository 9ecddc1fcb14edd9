/*
 * Deprecated holder for a callback interface that receives a single string value.
 */
package com.yahoo.mobile.client.android.snoopy;

@Deprecated
public final class CallbackHolder {
    @Deprecated
    public interface ValueCallback {
        void onValue(String value);
    }
}
