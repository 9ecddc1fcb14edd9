package com.yahoo.mobile.client.share.account;

/**
 *
 * Interface for reporting account events.
 *
 */
public interface AccountEvents {
    /**
     * Success callback.
     * @param message Message
     */
    void onSuccess(String message);

    /**
     * Error callback.
     *
     * @param errorCode
     * @param errorMessage Error message
     */
    void onError(int errorCode, String errorMessage);

    /**
     * Informational status messages.
     *
     * @param message
     */
    void onStatus(String message);
}
