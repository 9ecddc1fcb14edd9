/*
 * Writes level-filtered log lines under the tag YCrashManager: each public method compares the
 * static level with its own priority, formats with String.format in Locale.US, then prints.
 * Printing goes through a static println(int, String, String) found by reflection on a separate
 * logging class when present, and through android.util.Log.println otherwise or when the
 * reflective call throws. Bad format strings become message text instead of exceptions.
 */
package com.yahoo.mobile.client.crash;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.IllegalFormatException;
import java.util.Locale;

public final class CrashLogger {

	/**
	 * The JVM initializes this holder only on first access, so the reflective lookup runs once, at
	 * the first printed message.
	 */
	private static final class LogMethodHolder {
		private static final Method printlnMethod = findPrintlnMethod();
	}
	/**
	 * Messages whose priority is below this are dropped; with INFO, verbose and debug calls print
	 * nothing.
	 */
	private static int level = Log.INFO;

	/**
	 * These two-string overloads forward to the format method of their own level, with the tag in
	 * brackets before the message.
	 */
	public static void logError(String tag, String message){
		logError("[%s] %s", tag, message);
	}
	public static void logWarning(String tag,String message){
		logWarning("[%s] %s", tag, message);
	}
	public static void logInfo(String tag, String message){
		logInfo("[%s] %s", tag, message);
	}
	public static void logDebug(String tag, String message){
		logDebug("[%s] %s", tag, message);
	}
	public static void logException(String tag, String message, Throwable throwable){
		if(level <= Log.ERROR){
			logError("[%s] %s:\n%s", tag, message, Log.getStackTraceString(throwable));
		}
	}
	public static void logVerbose(String fmt, Object... args) {
		if (level <= Log.VERBOSE) {
			printLog(Log.VERBOSE, fmt, args);
		}
	}
	
	

	public static void logDebug(String fmt, Object... args) {
		if (level <= Log.DEBUG) {
			printLog(Log.DEBUG, fmt, args);
		}
	}

	public static void logInfo(String fmt, Object... args) {
		if (level <= Log.INFO) {
			printLog(Log.INFO, fmt, args);
		}
	}

	public static void logWarning(String fmt, Object... args) {
		if (level <= Log.WARN) {
			printLog(Log.WARN, fmt, args);
		}
	}

	public static void logError(String fmt, Object... args) {
		if (level <= Log.ERROR) {
			printLog(Log.ERROR, fmt, args);
		}
	}

	public static void logThrowable(Throwable n, String fmt, Object... args) {
		if (level <= Log.ERROR) {
			// The message is formatted here and passed as an argument, so a '%' inside it is not
			// parsed again; an IOException with "in X" prints "IOException in X:" then the stack
			// trace.
			String formattedMessage = n.getClass().getSimpleName() + ' ' + format(fmt, args);
			printLog(Log.ERROR, "%s:\n%s", formattedMessage, Log.getStackTraceString(n));
		}
	}

	private static Method findPrintlnMethod() {
		try {
			Class<?> logClass = Class.forName("com.yahoo.mobile.client.share.logging.Log");
			return logClass.getMethod("println", int.class, String.class, String.class);
		} catch (ClassNotFoundException e) {
			// ignore
		} catch (NoSuchMethodException e) {
			// ignore
		}

		return null;
	}

	private static String format(String fmt, Object... args) {
		try {
			return String.format(Locale.US, fmt, args);
		} catch (IllegalFormatException e) {
			return "Illegal format: '" + fmt + "':\n" + Log.getStackTraceString(e);
		}
	}

	private static void printLog(int level, String fmt, Object... args) {
		String message = format(fmt, args);
		if (LogMethodHolder.printlnMethod != null) {
			try {
				// A null receiver invokes the static method; if the call throws, control falls to
				// the Android log below so the message still appears.
				LogMethodHolder.printlnMethod.invoke(null, level, "YCrashManager", message);
				return;
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
		}

		Log.println(level, "YCrashManager", message);
	}

}
