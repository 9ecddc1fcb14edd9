/*
 * Web view sign-in activity that, when the DEVICE_SIGNALS feature flag is on, adds a base64 device
 * id to the cookie headers built by the base class. The id is generated once per instance and then
 * reused. The page's collectSignals action starts a background attestation task with a base64
 * nonce. The activity then reloads with the done URL, or shows an error and finishes. Other
 * actions go to the base class, and onStop cancels any running task.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.AsyncTask;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.SafetyNetAttestTask;
import com.yahoo.mobile.client.share.account.FeatureConfig;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.ClientIdGenerator;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;

/**
 * Adds a device id header and collects device signals when the page asks for them.
 */
public abstract class DeviceSignalsActivity extends BaseWebViewActivity {

    protected AsyncTask collectSignalsTask;
    private String deviceId;

    @Override
    protected void onStop() {
        super.onStop();
        if (collectSignalsTask != null) {
            // cancel(false) marks the task cancelled without interrupting a thread already running
            // it; clearing the field means a later stop does nothing.
            collectSignalsTask.cancel(false);
            collectSignalsTask = null;
        }
    }

    @Override
    protected Map<String, String> buildCookieHeaders(String yid, String pswKey) {
        Map<String, String> cookieHeaders = super.buildCookieHeaders(yid, pswKey);
        if (((AccountManager2) AccountManager2.getInstance(getApplicationContext())).getFeatureFlags().
                isEnabled(FeatureConfig.Feature.DEVICE_SIGNALS)) {
            // The id is generated at most once per activity instance; later header builds reuse
            // it.
            if (deviceId == null) {
                deviceId = new ClientIdGenerator(getApplicationContext()).generateClientId();
            }
            cookieHeaders.put("asdk-device-id", AccountUtils.base64Encode(deviceId));
        }
        return cookieHeaders;
    }

    @Override
    protected void handleUrlAction(String action, Map<String, String> params) {
        if ("collectSignals".equals(action)) {
            String nonce = params.get("nonce");
            if (!Utils.isNullOrBlankText(nonce)) {
                nonce = AccountUtils.base64Encode(nonce);
                SafetyNetAttestTask.AttestParams builder = new SafetyNetAttestTask.AttestParams();
                builder.config.context = DeviceSignalsActivity.this;
                builder.config.nonce = nonce;
                if (builder.config.context == null) {
                    throw new NullPointerException("Activity must not be null");
                }
                if (builder.config.nonce == null) {
                    throw new NullPointerException("Nonce must not be null");
                }
                collectSignalsTask = new SafetyNetAttestTask(builder.config);
                // Running on the thread pool executor lets the task run alongside other AsyncTasks
                // instead of queueing behind them on the serial default.
                collectSignalsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // Process other params
            doneUrl = getDoneUrl(params);
            // The reload runs whether or not a nonce started a task, and it does not wait for the
            // attestation; with no done URL the activity ends through an error dialog.
            if (!Utils.isNullOrBlankText(doneUrl)) {
                reloadWithParams();
            } else {
                String err = getString(R.string.account_login_default_error, "2203");
                AccountDialogs.showMessageDialogAndFinish(DeviceSignalsActivity.this, err);
            }
        } else {
            super.handleUrlAction(action, params);
        }
    }
}
