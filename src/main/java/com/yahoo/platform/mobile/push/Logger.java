/*
 * Static logging facade that writes each message to logcat under one tag and, once a context has
 * been supplied, also appends it with a timestamp to a private file. A message is emitted only
 * when the shared level is at or below its priority, and the default 65535 silences everything.
 * The file stream is opened lazily by the first write after setContext, kept open between writes,
 * and closed when logging is turned off, when a write fails, or by resetWithContext.
 */
package com.yahoo.platform.mobile.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logger for the whole SDK, optionally mirrored to a log file
 *
 */
@SuppressLint("WorldReadableFiles")
public final class Logger {
    // 65535 is above every log priority, so it disables all logging
    public static int level = 65535;
    private static String tag = "YSNP_TAG";
    /**
     * Null until setContext is called; while it is null, writeToFile returns at once and output
     * goes to logcat only.
     */
    private static Context appContext = null;
    /**
     * Opened lazily by writeToFile and kept open across writes; null means the next write reopens
     * the file.
     */
    private static FileOutputStream logStream = null;

    static {
	deleteLogFile();
    }

    /**
     * Example: with Log.INFO = 4, setLevel(Log.INFO) lets logInfo, logWarn and logError through
     * and silences debug and verbose; setting 65535 also closes the log file.
     */
    public static void setLevel(int level) {
	Logger.level = level;
	if (level == 65535)
	    closeLogStream();
    }

    public static void logError(String prefix, String log) {
	if (level <= Log.ERROR) {
	    String txt = "[thread:" + Thread.currentThread().getId() + "]" + log;
	    Log.e(tag, "[" + prefix + "] : " + txt);
	    writeToFile("[E][" + prefix + "] : " + txt);
	}
    }

    public static void logWarn(String prefix, String log) {
	if (level <= Log.WARN) {
	    String txt = "[thread:" + Thread.currentThread().getId() + "]" + log;
	    Log.w(tag, "[" + prefix + "]: " + txt);
	    writeToFile("[W][" + prefix + "] : " + txt);
	}
    }

    public static void logInfo(String prefix, String log) {
	if (level <= Log.INFO) {
	    String txt = "[thread:" + Thread.currentThread().getId() + "]" + log;
	    Log.i(tag, "[" + prefix + "]: " + txt);
	    writeToFile("[I][" + prefix + "] : " + txt);
	}
    }

    public static void logDebug(String prefix, String log) {
	if (level <= Log.DEBUG) {
	    String txt = "[thread:" + Thread.currentThread().getId() + "]" + log;
	    Log.d(tag, "[" + prefix + "]: " + txt);
	    writeToFile("[D][" + prefix + "] : " + txt);
	}
    }

    public static void logVerbose(String prefix, String log) {
	if (level <= Log.VERBOSE) {
	    String txt = "[thread:" + Thread.currentThread().getId() + "]" + log;
	    Log.v(tag, "[" + prefix + "]: " + txt);
	    writeToFile("[V][" + prefix + "] : " + txt);
	}
    }

    public static void setContext(Context context) {
	appContext = context.getApplicationContext();
    }
    
    /**
     * Deletes the log file, closes the stream, then clears appContext, which turns file mirroring
     * off until setContext is called again.
     */
    public static void resetWithContext(Context context) {
	appContext = context.getApplicationContext();
	deleteLogFile();
	closeLogStream();
	
	appContext = null;
    }

    @SuppressLint("SimpleDateFormat")
    private static void writeToFile(String log) {
	if (appContext == null)
	    return;
	try {
	    if (logStream == null) {
		String fileName = "snp_log.txt";
		// MODE_APPEND keeps earlier lines when the stream is reopened, so only deleteLogFile
		// empties the file.
		logStream = appContext.openFileOutput(fileName, Context.MODE_PRIVATE | Context.MODE_APPEND);
		Log.d(tag, "saveToFile() : log file in applicationd rection : " + fileName);
	    }

	    if (logStream != null) {
		// Each line becomes timestamp, space, message and CRLF, encoded as UTF-8 and flushed at
		// once.
		String time = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS").format(new Date());
		logStream.write((time + " ").getBytes("UTF-8"));
		logStream.write((log + "\r\n").getBytes("UTF-8"));
		logStream.flush();
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    Log.e(tag, "saveToFile() ... exception : " + e);
	    // Closing on any failure nulls the stream, so the next write tries to reopen the file.
	    closeLogStream();
	}
    }
    
    private static void closeLogStream() {  
	try {
	    if (logStream != null) {
		logStream.flush();
		logStream.close();
		logStream = null;
	    }
	} catch (Exception e) {
	    
	} finally {
	    // Nulled in finally so a failed flush or close still lets a later write open a fresh
	    // stream.
	    logStream = null;
	}
    }

    private static void deleteLogFile() {
	// With external storage mounted, both the copy under the external files directory and the
	// private copy are deleted; otherwise only the private file is deleted, and only when a
	// context is set.
	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && appContext != null) {
	    File logFolder = appContext.getExternalFilesDir(null);
	    File logFile = new File(logFolder, "snp_log.txt");
	    boolean deleted = logFile.delete();
	    appContext.deleteFile("snp_log.txt");
	    if (Logger.level <= Log.DEBUG) {
		Log.d(tag, "remove log : log file in SD card : " + logFile.getAbsolutePath() + ", deleted " + deleted);
	    }
	} else {
	    String fileName = "snp_log.txt";
	    if (appContext != null)
		appContext.deleteFile(fileName);
	    if (Logger.level <= Log.DEBUG) {
		Log.d(tag, "remove log : log file in applicationd rection : " + fileName);
	    }
	}
    }
}
