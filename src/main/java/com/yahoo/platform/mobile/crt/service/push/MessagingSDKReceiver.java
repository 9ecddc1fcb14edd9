/*
 * Forwards push broadcasts to the TCP push service's onMessage, passing the action and extras
 * unchanged.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.crt.service.push.PushConfig.ServiceType;
import com.yahoo.platform.mobile.push.Logger;

public class MessagingSDKReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String action = intent.getAction();
		// Intents without extras are dropped unless their action is the RESET one, which is
		// forwarded with null extras.
		if (extras == null) {
			if (!action.equals("com.yahoo.snp.android.RESET"))
				return;
		}

		if (Logger.level <= Log.INFO) {
			Logger.logInfo("RTPushReceiver", "receive action: " + action);
		}

		PushMessageListener svr = PushServiceProvider
				.findService(ServiceType.TCP_PROD);
		// call TCP service listener
		if (svr != null) {
			svr.onMessage(action, extras);
		}
	}
}
