package com.yahoo.platform.mobile.messaging.smart;

/**
 * Interface defining the callback action when a notification payload is received so the client
 * can take action.
 *
 */
public interface NotificationHandler {

	/** 
	 * Handles a smart notification payload.
	 * 
	 * @param notification	The smart notification information.
	 * @param callback The callback function to call when processing is complete.
	 */
    void handle(SmartNotification notification, Callback callback);

    /**
     * Handles a new notification.
     * 
     * @param notification 	The smart notification information.
     * @param processor	The function to call when done.
     */
    void handle(SmartNotification notification, Processor processor);
    
    /**
     * Callback to be called for when receiving a new notification.
     */
    interface Callback {
        /**
         * Called when handling of the notification is finished.
         */
        void onComplete(SmartNotification notification);
    }

    /**
     * Processor to be called when calling the payload callback.
     */
    interface Processor {
        
    	/**
    	 * Enum representing the outcome when receiving a new notification.
    	 */
    	enum Outcome { RESULT_FORWARD, RESULT_DISCARD, RESULT_HANDLED }

    	/** 
    	 * Process the smart notification on payload specified by the given id. 
    	 * 
    	 * @param notification	The smart notification object holding payload to process.
    	 * @param outcome	Outcome when receiving a new notification.
    	 */
        void process(SmartNotification notification, Outcome outcome);
    }

}
