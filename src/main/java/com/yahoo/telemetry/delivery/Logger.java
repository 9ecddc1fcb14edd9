/*
 * Wraps the Android Log calls at debug, warn and error levels, with an optional throwable, and
 * writes nothing unless the static Yi13nImpl.consoleLogging flag is true at the moment of each
 * call.
 */
package com.yahoo.telemetry.delivery;

import android.util.Log;

/**
 * Logging helper that writes to Logcat only when logging is enabled
 */
public final class Logger {
	
	public static void debug(final String tag, final String msg) {
		if (Yi13nImpl.consoleLogging) {
			Log.d(tag, msg);
		}
	}
	
	public static void warn(final String tag, final String msg) {
		if (Yi13nImpl.consoleLogging) {
			Log.w(tag, msg);
		}
	}
	
	public static void error(final String tag, final String msg) {
		if (Yi13nImpl.consoleLogging) {
			Log.e(tag, msg);
		}
	}
	
	public static void warnWithThrowable(final String tag, final String msg, final Throwable t) {
		if (Yi13nImpl.consoleLogging) {
			Log.w(tag, msg,t);
		}
	}
	
	public static void errorWithThrowable(final String tag, final String msg, final Throwable t) {
		if (Yi13nImpl.consoleLogging) {
			Log.e(tag, msg,t);
		}
	}

}
