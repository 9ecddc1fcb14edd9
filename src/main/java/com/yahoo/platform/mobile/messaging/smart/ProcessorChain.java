package com.yahoo.platform.mobile.messaging.smart;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered chain of smart notification processors. Each processor is responsible for
 * determining its own trigger strategy. If a particular processor is unable to determine the
 * trigger strategy, it can pass the buck to the next processor in the order. If any one processor
 * determines a trigger strategy, it returns the details via the result callback and the chain
 * processing stops. The last processor in the chain, if unable to determine a process strategy
 * either, returns a result callback with the 'UNKNOWN' trigger type. It is up to the calling object
 * to determine the next appropriate course of action.  
 *
 */
final class ProcessorChain implements SmartProcessor {
	/**
	 * Order matters: the first processor to return a non-UNKNOWN result wins.
	 */
	private List<TriggerStrategy> processors = new ArrayList<TriggerStrategy>();
	
	/**
	 * Constructor.
	 */
	public ProcessorChain() {
		processors.add(new TimeBasedProcessor());
	}
	
	/** 
	 * Processes the notification.
	 * 
	 * @param payload		Smart notification information.
	 * @param callback		The callback to fire when processing is complete.
	 */
	@Override
	public final void process(final SmartNotification payload, final ResultCallback callback) {
		// The list holds only the time-based processor, so its result is the chain's result.
		for (TriggerStrategy processor : processors) {
			SmartNotification.TriggerInfo triggerInfo = processor.evaluate(payload);
			// A TIME result with time 0 still counts as determined, since only the type is
			// checked; an outdated notification stops the chain here.
			if (triggerInfo.type != SmartNotification.TriggerType.UNKNOWN) {
				// ok, we have a candidate, the Chain has done its job
				// pass on results and exit
				callback.onResult(payload, triggerInfo);
				return;
			}
		}
		
		// if we are here, it means no one was able to determine a trigger strategy.
		callback.onResult(payload, new SmartNotification.TriggerInfo(SmartNotification.TriggerType.UNKNOWN));
	}
}
