/*
 * Wraps an upload callback: a successful result is saved on the account under "img_uri" and then
 * forwarded, while errors are only forwarded.
 */
package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.account.controller.UploadCallback;

/**
 * Stores the uploaded image uri on the account before passing the result on.
 */
final class AvatarCallback implements UploadCallback{

    final AccountImpl accountImpl;
    final UploadCallback callback;

    AvatarCallback(AccountImpl accountImpl, UploadCallback callback) {
        this.accountImpl = accountImpl;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String s) {
        // Saved before the caller's callback runs, so that callback can already read the new value
        // from the account.
        accountImpl.putUserData(accountImpl.account, "img_uri", s);
        if (callback != null) {
            callback.onSuccess(s);
        }
    }

    @Override
    public final void onError(int errorCode, String s) {
        if (callback != null) {
            callback.onError(errorCode, s);
        }
    }
}
