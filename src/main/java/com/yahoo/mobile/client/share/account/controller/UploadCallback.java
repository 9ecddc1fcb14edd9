package com.yahoo.mobile.client.share.account.controller;

/**
 * The callback received when uploading the user avatar to the server.
 */
public interface UploadCallback {

    /**
     * Notify the callback of a successful upload.
     *
     * @param url the URL of the uploaded avatar
     */
    void onSuccess(String url);

    /**
     * Notify the callback that uploading the avatar has failed.
     *
     * @param errorCode an account sdk error code
     * @param errorMessage an error message
     */
    void onError(int errorCode, String errorMessage);
}
