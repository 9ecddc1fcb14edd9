package com.yahoo.platform.mobile.crt.service.push;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;
import com.yahoo.platform.mobile.crt.service.push.PushConfig.MessagingChannel;
import com.yahoo.platform.mobile.crt.service.push.PushConfig.ServiceType;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

/**
 * Receives ADM callbacks and forwards messages and registration results to the ADM push service.
 */
public class MessagingSDKADMHandler extends ADMMessageHandlerBase {

	/**
	 * The no-arg constructor is required so the system can instantiate this receiver from the
	 * manifest.
	 */
	public static class MessageAlertReceiver extends ADMMessageReceiver {
		public MessageAlertReceiver() {
			super(MessagingSDKADMHandler.class);
		}
	}

	public MessagingSDKADMHandler() {
		super(MessagingSDKADMHandler.class.getName());
	}

	public MessagingSDKADMHandler(String className) {
		super(className);
	}

	/**
	 * This is called when ADM sends out a message to your app.
	 * @param intent The intent carrying the message.
	 */
	@Override
	protected void onMessage(Intent intent) {
		YwaLogger.logEvent("msgsdk_adm_received_notification", false, null);
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("MessagingYWA", "logReceivedAdmNotificationEvent()");
		}
		
		if (Logger.level <= Log.INFO) {
			Logger.logInfo("MessagingSDKADMHandler", "onMessage. Message received");
		}
		
		// The message is dropped when no ADM service is cached, so a subscription must exist
		// before messages can be handled.
		PushMessageListener svr = PushServiceProvider.findService(ServiceType.ADM);
		if (svr != null) {
			svr.onMessage(intent.getAction(), intent.getExtras());
		} else {
			Logger.logError("MessagingSDKADMHandler", "Received adm message without subscribing. Ignoring message");
		}		
	}

	/**
	 * This is called when ADM reports a registration error to your app.
	 * @param errorId The error message, typically the text of the ADM error code enumeration
	 */
	@Override
	protected void onRegistrationError(final String errorId) {
		Logger.logError("MessagingSDKADMHandler", "MessagingSDKADMHandler:onRegistrationError "
				+ errorId);
		
		((AdmPushService) PushServiceProvider.getInstance(getApplicationContext(), MessagingChannel.ADM)).reportRegistration(null, errorId);
	}

	/**
	 * This is called when ADM registers your app successfully.
	 * @param regId The reg id that ADM associates with this app.
	 */
	@Override
	protected void onRegistered(final String regId) {
		if (Logger.level <= Log.INFO) {
			Logger.logInfo("MessagingSDKADMHandler", "MessagingSDKADMHandler:onRegistered");
		}
		
		((AdmPushService) PushServiceProvider.getInstance(getApplicationContext(), MessagingChannel.ADM)).reportRegistration(regId, null);
	}

	/**
	 * This is called when ADM has unregistered your app successfully.
	 * @param unregisteredId The registered id of the app that was unregistered.
	 */
	@Override
	protected void onUnregistered(final String unregisteredId) {
		if (Logger.level <= Log.INFO) {
			Logger.logInfo("MessagingSDKADMHandler", "MessagingSDKADMHandler:onUnregistered");
		}
	}
}
