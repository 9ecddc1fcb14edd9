/*
 * Obtains and persists the ADM registration ID for a push subscription. A stored ID is loaded at
 * construction. requestAppToken either reports the current ADM ID at once or starts ADM
 * registration, whose result arrives later through onAppTokenReady.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.messaging.ADM;

final class AdmRegistrationTask extends PushSubscriptionBase {
	
	AdmRegistrationTask(Context appContext, PushConfig pushConfig) {		
		super(appContext, pushConfig.serviceType, PushServiceBase.admType);
		
		// Read persisted token if available 
		appToken = store.getRegistrationId(PushServiceBase.admType); // token would be null if unavailable
	}

	@Override
	protected final void requestAppToken() {
		super.requestAppToken();
		
		ADM adm = new ADM(context);
		// On devices without ADM support, no registration starts and onAppTokenReady is not
		// called.
		if (adm.isSupported()) {
			final String regId = adm.getRegistrationId();
			if (regId == null) {
				adm.startRegister();
			} else {
				Bundle data = new Bundle();
				data.putString("registrationID", regId);
				onAppTokenReady(data);
			}
		}
	}
	
	@Override
	protected final void onAppTokenReady(Bundle completionData) {
		// A null ID from an error report clears appToken but leaves the stored ID untouched.
		appToken = completionData.getString("registrationID");
		
		// Store registration id in shared preference
		if (appToken != null) {
			store.saveRegistrationId(appToken, PushServiceBase.admType);
		}
		
		// Report status to client
		super.onAppTokenReady(completionData);
	}
}
