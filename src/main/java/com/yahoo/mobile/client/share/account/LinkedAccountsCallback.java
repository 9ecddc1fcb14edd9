package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.account.model.LinkedAccount;

import java.util.List;

/**
 * Callback receiving the list of linked accounts.
 */
public interface LinkedAccountsCallback {

    /**
     * Receives the fetched linked accounts, or an int error code on failure.
     */
    void onSuccess(List<LinkedAccount> list);
    void onError(int errorCode);

}
