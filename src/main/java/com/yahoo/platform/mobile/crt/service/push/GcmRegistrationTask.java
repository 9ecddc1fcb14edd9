/*
 * Registers with GCM for a sender ID, persists the resulting registration ID, and reports each
 * outcome both to the base subscription and as a local broadcast. A previously stored ID is
 * broadcast as soon as the task is built, before any new registration runs. requestAppToken makes
 * a synchronous register call and always ends in onAppTokenReady, with either an ID or an error.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.yahoo.platform.mobile.push.Logger;

import java.io.IOException;

final class GcmRegistrationTask extends PushSubscriptionBase {
	/**
	 * GCM sender ID, copied from the push config and passed to register.
	 */
	private final String senderId;

	GcmRegistrationTask(Context appContext, PushConfig pushConfig) {		
		super(appContext, pushConfig.serviceType, PushServiceBase.gcmType);
		
		this.senderId = pushConfig.senderId;

		// Read persisted token if available 
		this.appToken = store.getRegistrationId(PushServiceBase.gcmType); // token would be null if unavailable
		
		// Lets listeners pick up a cached ID immediately, without waiting for a new registration.
		if (this.appToken != null) { // Report the persisted token right away
			final String token = appToken;
			Bundle data = new Bundle();
			data.putString("registrationID", token);
			broadcastRegistrationResult(data);
			broadcastNewToken();
		}
	}

	@Override
	protected final void requestAppToken() {
		super.requestAppToken();
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		String error = null;
		String registrationId = null;
		try {
			// Returns the ID directly. On any of the three caught exceptions, it stays null and
			// the exception message becomes the error.
			registrationId = gcm.register(senderId);
		} catch (IOException e) {
			if (Logger.level <= Log.WARN) {
				Logger.logWarn("GCMSubImpl", "IOException, failed to get GCM regID:" + e);
			}
			error = e.getMessage();
		} catch (SecurityException e) {
			if (Logger.level <= Log.WARN) {
				Logger.logWarn("GCMSubImpl", "SecurityException, failed to get GCM regID:" + e);
			}
			error = e.getMessage();
		} catch (NullPointerException e) {
			if (Logger.level <= Log.WARN) {
				Logger.logWarn("GCMSubImpl", "NullPointerException, failed to get GCM regID:" + e);
			}
			error = e.getMessage();
		}

		if (Logger.level <= Log.INFO) {
			Logger.logInfo("GCMSubImpl", "GCM registration ID: " + registrationId);
		}
		// Both keys are put even when null, so on failure onAppTokenReady sees a null ID alongside
		// the error message.
		Bundle data = new Bundle();
		data.putString("registrationID", registrationId);
		data.putString("registrationErrorMessage", error);
		onAppTokenReady(data);
	}

	@Override
	protected final void onAppTokenReady(Bundle completionData) {
		// A null ID clears appToken without touching the stored value.
		appToken = completionData.getString("registrationID");
		
		// Store registration id in shared preference
		if (appToken != null) {
			store.saveRegistrationId(appToken, PushServiceBase.gcmType);
		}
		
		// Report status to client
		super.onAppTokenReady(completionData);
		// Runs after the base class has been told, so local broadcast listeners hear the result
		// last.
		broadcastRegistrationResult(completionData);
	}

	private void broadcastRegistrationResult(Bundle completionData) {
		Intent intent = new Intent("com.yahoo.platform.mobile.messaging.GCM_REGISTRATION_RESULT");
		// The ID takes precedence over the error. If both are null, the intent is still sent with
		// neither extra.
		if (completionData.getString("registrationID") != null) {
			intent.putExtra("gcm_registration_id", completionData.getString("registrationID"));
		} else if (completionData.getString("registrationErrorMessage") != null) {
			intent.putExtra("gcm_registration_error_message", completionData.getString("registrationErrorMessage"));	
		}
		// LocalBroadcastManager keeps the intent within this app's process.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
