package com.yahoo.platform.mobile.crt.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.platform.mobile.crt.service.push.PushConfig.ServiceType;

import java.util.Map;

/**
 * Sends updated attributes as tags to the cached TCP and GCM push services when the system locale
 * or timezone changes. Locale changes send language and region; timezone changes send timezone.
 */
public class AttributeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action == null)
			return;

		if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
			dispatchAttributes(AttributeUtil.getLocaleAttributes());
		} else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			dispatchAttributes(AttributeUtil.getTimezoneAttributes());
		} 
	}

	/**
	 * Only services already cached are updated; none is created here, and no other service type
	 * receives the tags. The second argument is passed as null.
	 */
	private static void dispatchAttributes(Map<String, String> attributes) {
		PushService tcpService = PushServiceProvider
				.findCachedService(ServiceType.TCP_PROD);
		if (tcpService != null) {
			tcpService.registerTags(attributes, null);			
		}

		PushService gcmService = PushServiceProvider
				.findCachedService(ServiceType.GCM_PROD);
		if (gcmService != null) { 
			gcmService.registerTags(attributes, null);			
		}
	}
}
