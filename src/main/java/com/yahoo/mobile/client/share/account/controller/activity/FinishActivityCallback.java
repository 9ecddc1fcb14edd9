/*
 * Adapts the activity's DialogCallback to a plain finish(), so any dialog given this callback
 * closes the whole web screen once it is done.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

/**
 * Finishes the activity when the dialog is done.
 */
final class FinishActivityCallback implements BaseWebViewActivity.DialogCallback {

    /**
     * Holds the activity to finish once the dialog is done.
     */
    final BaseWebViewActivity activity;

    FinishActivityCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.finish();
    }
}
