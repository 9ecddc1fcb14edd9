package com.yahoo.platform.mobile.messaging.smart;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stores smart notification payloads in preference.
 *
 */
interface SmartNotificationStorage {
    /**
     * Convenience method for adding YSmartNotification to preference
     * 
     * @param json  JSONObject of YSmartNotification
     */
	public long save(JSONObject json);

    /**
     * Updates trigger info for the given notification payload.
     * 
     * @param id            Id for the notification payload  
     * @param triggerInfo   The trigger into for the given payload
     * @return  true of it succeeded; false otherwise
     */
	public boolean updateTriggerInfo(long id, SmartNotification.TriggerInfo triggerInfo);
	
    /**
     * Gets a map of all persisted payloads and their stored trigger times.
     * 
     * @return Map of all persisted payloads and their stored trigger times. 
     */
	public Map<Long, Long> loadTriggerTimes();

    /**
     * Gets stored YSmartNotification from preference.
     * 
     * @return YSmartNotification if there is any
     */
	public SmartNotification load(long pid);
	
	/**
     * Convenience method for removing SmartNotification from preference
     * 
  	 * @param pid   ID of persisted YSmartNotification
     * @return true if removal is done successfully
     */
	public boolean remove(long pid);
}
