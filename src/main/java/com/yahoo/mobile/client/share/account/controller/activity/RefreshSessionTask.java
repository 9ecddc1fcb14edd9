/*
 * Runs as an AsyncTask: onPreExecute shows progress on the UI thread, doInBackground calls
 * refreshSession off it, and onPostExecute or onCancelled hides progress again. On success it
 * changes the activity's retryCount and picks how to load based on doneUrl. On failure it shows a
 * one-button dialog whose callback is a LoadFailedCallback wrapping this task.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.AsyncTask;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Refreshes the account session in the background, then reloads the page or reports that it
 * failed.
 */
final class RefreshSessionTask extends AsyncTask<Account2, Void, Boolean> {

    final BaseWebViewActivity activity;

    RefreshSessionTask(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Account2... v) {
        // Only the first account passed in is used.
        Account2 acc = v[0];
        // The blocking session refresh runs here on the background thread, and its result is the
        // only thing passed to onPostExecute.
        return acc.refreshSession();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            // Counts the retries made after a successful refresh.
            activity.retryCount += 1;
            // Without a done URL the page is loaded from the start; otherwise it is reloaded with
            // parameters.
            if (Utils.isNullOrBlankText(activity.doneUrl))
                activity.initPage();
            else
                activity.reloadWithParams();
            // Progress is hidden only after the load call is made, so the indicator stays up until
            // the load is triggered.
            activity.hideProgress();
        } else {
            activity.hideProgress();
            activity.showDialog(
                    activity.getString(R.string.account_unable_to_load),
                    activity.getString(R.string.account_ok),
                    true, new LoadFailedCallback(this));
        }
    }


    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }


    @Override
    protected void onCancelled() {
        // Hides the progress indicator when the task is cancelled, since onPostExecute will then
        // not run.
        activity.hideProgress();
    }

}
