/*
 * Callbacks for a push service starting, reporting an integer status, and stopping.
 */
package com.yahoo.platform.mobile.crt.service.push;

interface PushStateListener {
	void onStart();
	void onStatus(int status);
	void onStop();
}
