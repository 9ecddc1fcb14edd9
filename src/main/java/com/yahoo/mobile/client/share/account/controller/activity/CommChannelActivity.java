/*
 * Web screen for a communication channel step of the account named by yahooId, with commType from
 * the intent choosing the channel. getInitialUrl points the web view at the edit host with done,
 * embed, skippable and tcrumb parameters. Every exit goes through dismissWith, which logs the
 * method and finishes: a status reported by the page, a missing or inactive account on resume, a
 * back press, or dismissal of the no-internet dialog. Results carry COMM_CHANNEL_STATUS and
 * COMM_CHANNEL_TYPE, where status is -1 for a missing account, 0 for success, 1 for a failed check
 * and 2 for an inactive account.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;

/**
 * Web screen for the account's communication channel.
 */
public class CommChannelActivity extends BaseWebViewActivity {

    /**
     * Channel type from INTENT_PARA_COMM_TYPE; it is -1 when the extra is absent, and 1 means
     * phone.
     */
    private int commType;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so anything the base setup calls already sees the extra's
        // value rather than the field default of 0.
        this.commType = getIntent().getIntExtra("INTENT_PARA_COMM_TYPE", -1);
        super.onCreate(savedInstanceState);
    }
    

    @Override
    public final boolean shouldFinish() {
        Context context = getApplicationContext();
        AccountController accountManager = AccountManager2.getInstance(context);
        Account2 account = accountManager.getAccount(yahooId);
        // True when the account is gone or no longer active.
        return account == null || !account.isActive();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        AccountUtils.logScreen("asdk_comm_channel_screen");
    }

    @Override
    public void onBackPressed() {
        // Back always closes with RESULT_CANCELED and no data, without the base back handling; it
        // is the only exit logged with system set to true.
        setResult(Activity.RESULT_CANCELED);
        dismissWith("cancel", true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        Context context = getApplicationContext();
        AccountController accountManager = AccountManager2.getInstance(context);
        Account2 account = accountManager.getAccount(yahooId);
        // Checked on every resume, so a logout while the screen was in the background closes it
        // with status -1 (no account) or 2 (inactive), still as RESULT_OK.
        if (account == null) {
            setResult(Activity.RESULT_OK, buildResultIntent(-1));
            dismissWith("user_logged_out", false);
        } else if (!account.isActive()) {
            setResult(Activity.RESULT_OK, buildResultIntent(2));
            dismissWith("user_logged_out", false);
        }
    }
    
    private Intent buildResultIntent(int commResultStatus) {
        Intent data = new Intent();
        data.putExtra("COMM_CHANNEL_STATUS", commResultStatus);
        data.putExtra("COMM_CHANNEL_TYPE", commType);
        return data;
    }
    
    /**
     * The system flag is passed straight to logEvent, and finish runs after logging in every case.
     */
    private void dismissWith(String method, boolean system) {
        EventParams params = new EventParams();
        params.put("a_method", method);
        AccountUtils.logEvent("asdk_comm_channel_screen_dismiss", system, params);

        finish();
    }
    
    @Override
    protected final String getInitialUrl() {
        final String host = AccountManager2.getEditHost(getApplicationContext());
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(AccountManager2.getLoginScheme())
               .encodedAuthority(host)
               .appendEncodedPath("progreg/commchannel");
        AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
        QueryParams queryParams = new QueryParams(accountManager);
        
        // .done is the page's return address from getSlccUrl; skippable is "1" only when
        // INTENT_PARA_SKIPPABLE is true.
        queryParams.put(".done", getSlccUrl());
        queryParams.put("aembed", "1");
        queryParams.put("skippable", getIntent().getBooleanExtra("INTENT_PARA_SKIPPABLE", false) ? "1" : "0");

        // type 1 is a phone channel
        if (commType == 1) {
            queryParams.put("type", "ph");
        }
        
        // tcrumb is added for yahooId on every load.
        queryParams.putTcrumb(yahooId);                

        queryParams.appendTo(builder);
        
        return builder.toString();
    }
    
    @Override
    protected final void handleWebUrl(WebView view, Map<String, String> params) {
        String status = params.get("status");
        
        // A blank or missing status counts as success and gives status 0 with "success"; any other
        // value, such as "fail", gives status 1 with "verify_fail".
        if (Utils.isNullOrBlankText(status) || status.equalsIgnoreCase("success")) {
            setResult(Activity.RESULT_OK, buildResultIntent(0));
            dismissWith("success", false);
        } else {
            setResult(Activity.RESULT_OK, buildResultIntent(1));
            dismissWith("verify_fail", false);
        }
    }
    
    @Override
    protected final void showNoInternetDialog() {
        final String msg = getString(R.string.account_no_internet_connection);
        // Dismissing the dialog closes the screen with RESULT_CANCELED, logged as a non-system
        // cancel.
        showDialog(msg, getString(R.string.account_ok), false, new BaseWebViewActivity.DialogCallback() {
            @Override
            public void onDone() {
                setResult(Activity.RESULT_CANCELED);
                dismissWith("cancel", false);
            }
        });
    }
    
    @Override
    final String getScreenName() {
        return "comm_channel";
    }
}
