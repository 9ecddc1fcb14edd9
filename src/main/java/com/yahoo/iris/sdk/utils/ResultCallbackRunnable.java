/*
 * Binds an ActionCallback to one fixed argument as a Runnable. The token is closed in finally, so
 * it is released even if the callback throws, and a null token is allowed and skipped.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.utils.KeepAliveService.KeepAliveToken;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Runs an action with one argument and then releases the keep-alive lock, so the lock is held only
 * for the duration of the call.
 */
final class ResultCallbackRunnable implements Runnable {
	private final ActionCallback action;

	private final Object argument;

	private final KeepAliveToken keepAlive;

	@Override
	public final void run() {
		try {
			action.call(argument);
		} finally {

			if (keepAlive != null) {
				keepAlive.close();
			}

		}
	}

	ResultCallbackRunnable(ActionCallback action, Object argument, KeepAliveToken keepAlive) {

		this.action = action;
		this.argument = argument;
		this.keepAlive = keepAlive;
	}
}
