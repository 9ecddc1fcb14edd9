package com.yahoo.mobile.client.android.libs.feedback;

/**
 * Callback to pass a String back to the caller.
 */
public interface StringCallback {
    /**
     * Returns the value to the caller.
     * @param str value to return
     */
    void onResult(String str);
}
