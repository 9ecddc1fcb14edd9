/*
 * Receives GCM broadcasts and forwards ordinary data messages to the GCM push service's onMessage.
 * Every broadcast is first counted as a received-notification event. That includes broadcasts
 * later dropped for missing extras, a missing action or a non-message type.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.yahoo.platform.mobile.crt.service.push.PushConfig.ServiceType;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

public class MessagingSDKGCMReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Logged before any checks, so dropped intents are counted too.
		YwaLogger.logEvent("msgsdk_gcm_received_notification", false, null);
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("MessagingYWA", "logReceivedGcmNotificationEvent()");
		}
		
		// get data from the message
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}

		// get action
		String action = intent.getAction();
		if (action == null) {
			return;
		}

		// get messageType
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		// Only MESSAGE_TYPE_MESSAGE is forwarded; other types, such as deleted or send-error
		// notices, are ignored.
		String messageType = gcm.getMessageType(intent);

		if (Logger.level <= Log.INFO) {
			Logger.logInfo("MessagingSDKGCMReceiver", "receive message type: " + messageType);
			Logger.logInfo("MessagingSDKGCMReceiver", "receive action: " + action);
		}
		if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
			// forward message dispatching to the listener
			PushMessageListener svr = PushServiceProvider.findService(ServiceType.GCM_PROD);
			// If no GCM service is found, the message is dropped silently.
			if (svr != null) {
				svr.onMessage(action, extras);
			}
		} 
	}
}
