package com.yahoo.mobile.client.share.account;

import android.os.Handler;

/** Interface to callback results for an action.<br> */
public abstract class ResultCallback {

	/**
	 * Null means onResult runs on the notifying thread; otherwise it is posted to this handler.
	 */
	final Handler handler;

	/**
	 * Construct a result callback
	 */
	public ResultCallback() {
		handler = null;
	}

	/**
	 * Construct a result callback
	 * @param cbHandler The handler to process callback messages
	 */
	public ResultCallback(Handler cbHandler) {
		handler = cbHandler;
	}

	/**
	 * Callback function for onResult events
	 * @param result  The result passed to the callback.
	 */
	public abstract void onResult(int result);
}
