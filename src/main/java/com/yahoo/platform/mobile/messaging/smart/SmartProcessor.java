package com.yahoo.platform.mobile.messaging.smart;

/**
 * Interface defining how a smart notification is processed to determine its trigger information.
 *
 */
public interface SmartProcessor {
	
	/** 
	 * Processes the notification.
	 * 
	 * @param notification		Smart notification information.
	 * @param resultCallback		The callback to fire when processing is complete.
	 */
	void process(SmartNotification notification, ResultCallback resultCallback);
	
	/**
     * Callback that is passed on the process method to return back
     * the trigger information when the processing is complete. 
	 */
    interface ResultCallback {
        /**
         * Always gets a non-null TriggerInfo, which is UNKNOWN when no strategy could be
         * determined.
         */
        void onResult(SmartNotification notification, SmartNotification.TriggerInfo triggerInfo);
    }
}
