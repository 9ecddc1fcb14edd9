package com.yahoo.platform.mobile.messaging.smart;

import org.json.JSONObject;

/**
 * Holder for smart notification information.
 *
 */
public final class SmartNotification {
	/**
	 * The persisted notification id.
	 */
	final long id;
	
	/**
	 * The notification payload.
	 */
	final JSONObject payload;

	/**
	 * Enum representing the trigger type for smart notifications.
	 */
	public enum TriggerType {
	    
	    /**
	     * Unknown type, i.e. not able to determine the trigger strategy yet..
	     */
		UNKNOWN,

        /**
         * Time-based trigger strategy, i.e. only show it at a determined time.
         */
        TIME,

        /**
         * Activity based trigger strategy.
         */
        ACTIVITY,
	}
	
	/**
     * Container object for smart notification trigger information.
     */
    public static final class TriggerInfo {
        /**
         * The trigger type for this object.
         */
        final TriggerType type;

        /**
         * The trigger time for this payload. This field should be specified only if the trigger type
         * is of the TriggerType.TIME type (which means its time based trigger), otherwise, this value
         * defaults to -1 (not relevant).
         */
        final long time;

        /**
         * Constructor when trigger type is TimeBased.
         *
         * @param time the trigger time for this payload
         */
        public TriggerInfo(final long time) {
            this.type = TriggerType.TIME;
            // For TIME, 0 means outdated, while any other value is the epoch milliseconds at which
            // to show.
            this.time = time;
        }

        /**
         * Constructor when trigger type is anything BUT TimeBased
         *
         * @param type Trigger type for this payload.
         */
        public TriggerInfo(final TriggerType type) {
            this.type = type;
            // -1 marks the time as not applicable for types other than TIME.
            this.time = -1;
        }
    }

	/**
	 * Constructor.
	 * 
	 * @param pid	The id of the smart notification in persistent storage.
	 * @param payload	The payload of the smart notification.
	 */
	SmartNotification(final long pid, final JSONObject payload) {
		// The id is the storage pid, used as the key into the shared preference.
		this.id = pid;
		this.payload = payload;
	}
}
