/*
 * Dialog callback that finishes the activity held by its RefreshSessionTask when the dialog
 * reports done.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

final class LoadFailedCallback implements BaseWebViewActivity.DialogCallback {

    final RefreshSessionTask task;

    LoadFailedCallback(RefreshSessionTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
        task.activity.finish();
    }
}
