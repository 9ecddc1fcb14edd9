package com.yahoo.platform.mobile.messaging.smart;

/**
 * Interface defining a strategy that evaluates the trigger information of a smart notification.
 *
 */
public interface TriggerStrategy {
	
	/** 
	 * Evaluates the best trigger strategy to apply.
	 * 
	 * @param notification		Smart notification information.
	 */
	SmartNotification.TriggerInfo evaluate(SmartNotification notification);
	
}
