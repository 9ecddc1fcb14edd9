package com.yahoo.platform.mobile.messaging.smart;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.platform.mobile.push.Logger;

/**
 * Handles storing / accessing smart notification payloads to the shared preference. 
 *
 */
final class PreferenceStorage implements SmartNotificationStorage {

    /** 
	 * Name of SharedPreference file.
	 */
	private static final String SMART_NOTIFICATION_SHARED_PREFERENCE = "pref_smart_notification";
	
	/**
	 * The current max id of notification payloads.
	 */
	private static final String KEY_CURRENT_MAX_ID = "key_current_max_id";
	
	/**
	 * The instance of shared preference.
	 */
	private SharedPreferences pref;
	
	/**
	 * The current max id of pids (Persistence IDs).
	 */
	private long currentMaxPid = 0;
	
	/**
	 * Constructor.
	 * 
	 * @param context	Context to use to access the shared preference.
	 */
	public PreferenceStorage(final Context context) {
		pref = context.getSharedPreferences(SMART_NOTIFICATION_SHARED_PREFERENCE,
                Context.MODE_PRIVATE);
		// Restores the id counter so ids stay unique across process restarts; 0 means none saved
		// yet, and the first id issued is 1.
		currentMaxPid = pref.getLong(KEY_CURRENT_MAX_ID, 0);
	}
	
	/** 
	 * Adds the given payload to the persistent storage.
	 * 
	 * @param json		The json object containing the smart notification payload.
	 * @return			An id referencing the payload back in the storage.
	 */
	@Override
	public final long save(final JSONObject json) {
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("SmartNotificationStoragePreference", "add JSON payload " + json);
		}
		
		// The counter only advances after a successful commit, so a failed save reuses the same id
		// next time.
		long newPid = currentMaxPid + 1;
		
		JSONObject jsonToPersist = new JSONObject();
		try {
			jsonToPersist.put("payload", json);
			// New entries start as UNKNOWN until updateTriggerInfo records a strategy.
			jsonToPersist.put("triggerType", SmartNotification.TriggerType.UNKNOWN.toString());
		} catch (JSONException e) {
			if (Logger.level <= Log.WARN) {
				Logger.logWarn("SmartNotificationStoragePreference", "JSONException while putting JSON payload into preference");
			}
			
			return -1;
		}
		
		final SharedPreferences.Editor editor = pref.edit();
		// The payload and the new max id are written in one commit, so the counter never lags
		// behind a stored entry.
		editor.putString(String.valueOf(newPid), jsonToPersist.toString()).putLong(KEY_CURRENT_MAX_ID, newPid);
		boolean commited = editor.commit();
		if (commited) {
			currentMaxPid = newPid;
			return currentMaxPid;
		} else {
			// -1 signals failure on both the JSON and the commit paths; callers must not use it as
			// an id.
			return -1;
		}
		
	}
	
	@Override
	public final boolean updateTriggerInfo(long pid, SmartNotification.TriggerInfo trigger) {
		JSONObject jsonToUpdate = loadJsonById(pid);
		
		if (jsonToUpdate != null) {
			try {
				
				jsonToUpdate.put("triggerType", trigger.type.toString());
				// triggerTime is written only for TIME; other types leave any earlier triggerTime
				// in place.
				if (trigger.type == SmartNotification.TriggerType.TIME) {
					jsonToUpdate.put("triggerTime", trigger.time);
				}
			
			} catch (JSONException e) {
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("SmartNotificationStoragePreference", "JSONException while update TriggerInfo to preference");
				}
				return false;
			}
			
			final SharedPreferences.Editor editor = pref.edit();
			editor.putString(String.valueOf(pid), jsonToUpdate.toString());
			return editor.commit();
		} else {
			return false;
		}
		
	}

	@Override
	public final Map<Long, Long> loadTriggerTimes() {
		final Map<Long, Long> pidTriggerTimesMap = new HashMap<Long, Long>();
		
		// Every key except the counter is treated as a pid; entries without triggerTime, such as
		// ones never updated, are left out of the map.
		Map<String, ?> allPrefItems = pref.getAll();
		Set<String> keySet = allPrefItems.keySet();
		
		for (String key : keySet) {
			if (!key.equals(KEY_CURRENT_MAX_ID)) {
				JSONObject json = loadJson(key);
				if (json != null && json.has("triggerTime")) {
					try {
                        pidTriggerTimesMap.put(Long.valueOf(key), json.getLong("triggerTime"));
                    } catch (NumberFormatException e) {
						//if key is not a number, continue;
					} catch (JSONException e) {
						//if json does not have trigger time, continue;
					}
				}
			}
		}
		
		return pidTriggerTimesMap;
	}
	
	/** 
	 * Gets stored payload associated to the specified id.
	 * 
	 * @param pid   Unique Id of the stored smart notification payload.
	 * @return		instance of the stored smart notification.
	 */
	@Override
	public final SmartNotification load(final long pid) {
		final JSONObject json = loadJsonById(pid);
		if (json != null) {
			try {
				final JSONObject payload = json.getJSONObject("payload");
				// Only the inner payload is returned; the stored trigger fields are not carried on
				// the SmartNotification.
				return new SmartNotification(pid, payload);

			} catch (JSONException e) {
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("SmartNotificationStoragePreference", "JSONException while getting YSmartNotification from preference");
				}

				return null;
			}
		}
		
		return null;
	}

    /**
     * Removes stored payload associated with the specified id.
     * 
     * @param pid   The id of the stored payload.
     */
    @Override
	public final boolean remove(final long pid) {
		String key = String.valueOf(pid);
		// Removing an id that is not stored counts as success.
		if (!pref.contains(key)) {
			return true;
		} else {
			final SharedPreferences.Editor editor = pref.edit();
			editor.remove(key);
			return editor.commit();
		}
	}
	
	/** 
	 * Loads JSON as a string by its associated id.
	 * 
	 * @param id	The id of the JSON to load.
	 * @return		Json as a JSONObject.
	 */
	private JSONObject loadJsonById(final long id) {
		return loadJson(String.valueOf(id));
	}
	
	/** 
	 * Loads JSON as a string by its associated id.
	 * 
	 * @param id	The id of the JSON to load.
	 * @return		Json as a JSONObject.
	 */
	private JSONObject loadJson(final String id) {
		// Null when the key is absent or the stored string is not valid JSON; callers treat both
		// cases alike.
		String jsonStr = pref.getString(id, null);
		if (jsonStr != null) {
			try {
				return new JSONObject(jsonStr);
			} catch (JSONException e) {
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("SmartNotificationStoragePreference", "JSONException while getting JSON data from preference");
				}

				return null;
			}
		}
		
		return null;
	}
}
