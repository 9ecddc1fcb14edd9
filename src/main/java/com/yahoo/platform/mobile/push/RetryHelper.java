package com.yahoo.platform.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;

/**
 * Helper for power-safe connection
 *
 */
public final class RetryHelper {
    /**
     * Get retry count for current application
     * 
     * @param context Reference of context
     * @return Retry count
     */
    public static int getRetryCount(Context context) {
	String STORE_PREF_NAME = "pref_push_agent_app_" + context.getPackageName();
	String RETRY_COUNT_KEY = "key_push_agent_current_retry_count_" + context.getPackageName();
	
	SharedPreferences prefs = context.getSharedPreferences(STORE_PREF_NAME, Context.MODE_PRIVATE);
	int count = prefs.getInt(RETRY_COUNT_KEY, 0);
	
	return count;
    }
    
    /**
     * Set retry count for current application
     * 
     * @param context Reference of context
     * @param count Retry count to set
     */
    public static void setRetryCount(Context context, int count) {
	String STORE_PREF_NAME = "pref_push_agent_app_" + context.getPackageName();
	String RETRY_COUNT_KEY = "key_push_agent_current_retry_count_" + context.getPackageName();
	SharedPreferences prefs = context.getSharedPreferences(STORE_PREF_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor prefsEditor = prefs.edit();
	prefsEditor.putInt(RETRY_COUNT_KEY, count).commit();
    }
    
    /**
     * Compute delayed time to next connecting
     * 
     * @param retryCount Retry count
     * @param baseSeconds Base seconds 
     * @return Delay to next connecting
     */
    public static long computeBackoff(int retryCount, long baseSeconds) {
	// Doubles base per retry and caps at 30 minutes in ms, e.g. base 1000, retry 3 gives 8000;
	// retry 11 gives 2048000, capped to 1800000. Despite the name, base is taken in the same unit
	// as the cap.
	BigInteger product = BigInteger.valueOf(baseSeconds).multiply(BigInteger.valueOf(2).pow(retryCount));
	// The cap is applied to the exact product before converting to long, so a very large
	// retry count still yields the cap.
	long result = product.min(BigInteger.valueOf((long) 30*60*1000)).longValue(); // 30 min in ms.
	return result;
    }
}
