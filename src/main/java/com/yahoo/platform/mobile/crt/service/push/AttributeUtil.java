/*
 * Builds the default device attribute map sent as tags, and checks attributes supplied by the
 * application. collectAttributes also records launch times and a random bucket in PushPreferences,
 * so its first call on a device fixes firstLaunch and bucket for all later calls. The locale and
 * timezone helpers return subsets of the same keys for change events. removeReservedKeys strips
 * the default keys from application maps, and isValidAttributes checks lengths and characters.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class AttributeUtil {
	/**
	 * These are the keys that collectAttributes fills; application attributes using them are
	 * dropped.
	 */
	private final static String[] RESERVED_KEYS = { "OS", "OSVer", "language",
			"timezone", "appName", "appVer", "firstLaunch", "UID", "devType",
			"carrier", "manufacturer", "region", "bucket", "bCookie" };

	static Map<String, String> collectAttributes(final Context context) {
		Map<String, String> attributes = new HashMap<String, String>();

		attributes.put("OS", "Android");
		attributes.put("OSVer", Build.VERSION.RELEASE);
		attributes.put("language", Locale.getDefault().getLanguage());
		attributes.put("timezone", String.valueOf(getTimezoneOffsetHours()));
		attributes.put("appName", context.getPackageName());
		attributes.put("appVer", getAppVersion(context));

		// Launch times are stored in milliseconds but reported in seconds. For example, a stored
		// 12345678 ms is reported as 12345.
		long nowEpoch = System.currentTimeMillis(); // in milliseconds
		PushPreferences prefs = PushPreferences.getInstance(context);
		// The first call stores the current time, so every later call reports that same first
		// launch.
		if (prefs.prefs.contains(prefs.firstLaunchKey)) {
			attributes
					.put("firstLaunch", String.valueOf(prefs.prefs.getLong(prefs.firstLaunchKey, 0)/1000));
		} else {
			attributes.put("firstLaunch", String.valueOf(nowEpoch/1000));
			prefs.editor.putLong(prefs.firstLaunchKey, nowEpoch).commit();
		}

		// Overwritten on every call, so it holds the time of the most recent collection.
		prefs.editor.putLong(prefs.lastLaunchKey, nowEpoch).commit();

		attributes.put("UID", PushSubscriptionBase.deviceId(context));
		attributes.put("devType", Build.MODEL);

		Configuration config = context.getResources().getConfiguration();
		// Carrier is omitted when either code is zero.
		if (config.mcc != 0 && config.mnc != 0) {
			// ex. mcc425-mnc2
			attributes.put("carrier", "mcc" + config.mcc + "-mnc" + config.mnc);
		}

		attributes.put("manufacturer", Build.MANUFACTURER);
		attributes.put("region", Locale.getDefault().getCountry());

		prefs = PushPreferences.getInstance(context);
		int bucket;
		if (prefs.hasBucket()) {
			bucket = prefs.getBucket();
		} else {
			// Math.random() lies in [0, 1), so the bucket is 0 to 999. It is chosen once and then
			// read back from preferences on later calls.
			bucket = (int) (Math.random() * 1000);
			prefs.editor.putInt(prefs.bucketKey, bucket).commit();

			// set ywa bucket
			YwaLogger.setBucketParameter(bucket);
		}
		attributes.put("bucket", String.valueOf(bucket));

		String cookie = YIDCookie.getCookieValue();
		if (cookie != null && !"".equals(cookie)) {
			// Keeps the text before the first '&', and stores it only when it is exactly 13
			// characters long.
			String bCookie = cookie.split("&")[0];
			if (bCookie.length() == 13) {
				attributes.put("bCookie", bCookie);
			}
		}

		return attributes;
	}

	/**
	 * The offset includes daylight saving at the current instant. Integer division truncates
	 * toward zero and drops partial hours: +5:30 (19800000 ms) gives 5, and -3:30 gives -3.
	 */
	private static int getTimezoneOffsetHours() {
		int offset = TimeZone.getDefault().getOffset(new Date().getTime());
		return offset / 3600000;
	}

	/**
	 * Falls back to "Unknown" if the package lookup fails or the package manager throws at
	 * runtime.
	 */
	private static String getAppVersion(final Context context) {
		String version;
		try {
			final PackageManager packageManager = context
					.getPackageManager();
			version = packageManager.getPackageInfo(context.getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			version = "Unknown";
		} catch (RuntimeException e) {
			version = "Unknown";

			if (Logger.level <= Log.WARN) {
				Logger.logWarn("AttibuteUtil",
						"package manager unable to get applicationVersion "
								+ e.getMessage());
			}
		}
		return version;
	}

	static Map<String, String> getLocaleAttributes() {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("language", Locale.getDefault().getLanguage());
		attributes.put("region", Locale.getDefault().getCountry());
		return attributes;
	}

	static Map<String, String> getTimezoneAttributes() {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("timezone", String.valueOf(getTimezoneOffsetHours()));
		return attributes;
	}

	/**
	 * Removes in place through the key set view, which also removes the matching entries from the
	 * map.
	 */
	static void removeReservedKeys(final Map<String, String> attributes) {
		Set<String> keys = attributes.keySet();
		for (String s : RESERVED_KEYS) {
			if (keys.contains(s)) {
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("AttibuteUtil", s
							+ " is reserved for default attributes and "
							+ "should not be used by application");
				}
				keys.remove(s);
			}
		}
	}

	/**
	 * Rejects the map if any key is empty or over 200 characters, or is channel_id, channel_type
	 * or app_id. Keys may hold only letters or digits per Character.isLetterOrDigit (non-ASCII
	 * letters included), plus '-', '_' and '.'. Values must also be 1 to 200 characters. For
	 * example, key "my tag" fails on the space. Checking stops at the first failure, and the
	 * character check logs nothing.
	 */
	static boolean isValidAttributes(final Map<String, String> attributes) {
		boolean isValid = true;

		Set<String> keys = attributes.keySet();
		for (String key : keys) {
			// Check key
			if (key.length() <= 0 || key.length() > 200) {
				isValid = false;
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("AttibuteUtil",
							"Attribute key should be a non-empty or"
									+ " blank string with length 1-200");
				}
				break;
			}

			if (key.equals("channel_id") || key.equals("channel_type")
					|| key.equals("app_id")) {
				isValid = false;
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("AttibuteUtil",
							"key in attributes should not be reserved word "
									+ key);
				}
				break;
			}

			// only letters, digits, '-', '_' and '.' are allowed
			for (int i = 0; i < key.length(); i++) {
				char c = key.charAt(i);

				if (!Character.isLetterOrDigit(c) && c != '-' && c != '_'
						&& c != '.') {
					isValid = false;
					break;
				}
			}
			// Leaves the outer key loop once the inner character check fails.
			if (isValid == false)
				break;
		}
		if (isValid == false)
			return false;

		// Check value
		Collection<String> values = attributes.values();
		for (String value : values) {
			if (value.length() <= 0 || value.length() > 200) {
				isValid = false;
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("AttibuteUtil",
							"Attribute value should be a non-empty or"
									+ " blank string with length 1-200");
				}
				break;
			}
		}
		return isValid;
	}

}
