/*
 * Keeps yconfig data as private files in the app's internal storage, each named by the package
 * name plus ".experiments" plus a suffix: an etag for a cached experiment response, BUCKETSELECT
 * for a JSON object of placement-to-bucket picks, and YUIDMAP for a JSON object that maps hashed
 * YUIDs (or "default") to etags. init must run first, because every file path and stream comes
 * from the static context it stores. Readers join the file's lines into one string and, for the
 * two JSON files, parse it. Writers replace the whole file. Every public method except init is
 * synchronized on the class, so the read-modify-write in persistBucketSelection and
 * deleteBucketSelection cannot interleave with another call here.
 */
package com.yahoo.android.yconfig.internal.data;

import android.content.Context;

import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.analytics.AnalyticsLogger;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to store experimentation call response to the disk and retrieve it back
 *
 */

public class IOUtils {
    /** Application specific context */
    private static Context mAppContext;

    /**
     * Filename suffix used to save the experimentation response for ALL experiments
     */
    private static final String SUFFIX_ALL_EXP = "ALLEXP";

    /** Filename suffix used to store the latest selected bucket number */
    private static final String SUFFIX_BUCKET_SELECT = "BUCKETSELECT";

    /**
     * Filename suffix used to store mapping of YUID to etag
     */
    private static final String SUFFIX_YUID_MAPPING = "YUIDMAP";

    /** error strings */
    private static final String ERROR_WRITTING_FILE = "Error in writing data to file";

    /**
     * Until this runs, mAppContext is null, and any method that builds a file name or opens a file
     * throws a NullPointerException on first use.
     */
    public static void init(Context context) {
        mAppContext = context;
    }

    /**
     *
     * Read cached experimentation response from disk (if any) This method is synchronized to serialize file access
     *
     */
    public static synchronized String readCachedExpByEtag(String etag) {
        // sb is assigned only after the file opens, so a missing file leaves it null and the
        // method returns null at the end; a full read returns early with the text.
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder sb = null;
        FileInputStream fis = null;
        try {
            // There is no separator between the prefix and the etag; for example, package
            // "com.example.app" with etag "abc" opens "com.example.app.experimentsabc".
            fis = mAppContext.openFileInput(getYconfigFileName() + etag);
            inputStreamReader = new InputStreamReader(fis);
            br = new BufferedReader(inputStreamReader);
            sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are appended without their line breaks, which keeps the single-line JSON
                // written by storeExpResponse intact.
                sb.append(line);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            Log.error("YCONFIG", "Cached data not found");
        } catch (Exception e) {
            Log.error("YCONFIG", "error in reading cached data");
            YConfigCore.incrementErrorCount();
            if (YConfigCore.getAnalytics() != null) {
                YConfigError yError = new YConfigError(YConfigError.ErrorCode.IO, e.toString());
                HashMap<String, Object> expData = new HashMap<String, Object>();
                expData.put(AnalyticsLogger.expDetName, "Read cache failure");
                YConfigCore.getAnalytics().logEvent(yError.code.value, expData);
            }
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                }
            }
        }
        if (sb != null) return sb.toString();
        return null;
    }

    /**
     * There are three outcomes: "" when no etag is mapped, null when the mapped cache file is
     * missing or unreadable, and otherwise the cached text. A missing or unparseable mapping file
     * is treated as an empty map. An empty yuid looks up the "default" key; any other yuid is
     * looked up by the value CookieUtils.sha1Hex returns for it. JSONObject.optString yields ""
     * for an absent key, which the blank check below turns into "".
     */
    public static synchronized String readCachedExpByYUID(String yuid) {
        JSONObject yuidMap = readYUIDMapping();
        if (yuidMap == null) {
            yuidMap = new JSONObject();
        }
        String etag = null;
        if (CookieUtils.isEmpty(yuid)) {
            etag = yuidMap.optString("default");
        } else {
            String yuidSHA1 = CookieUtils.sha1Hex(yuid);
            etag = yuidMap.optString(yuidSHA1);
        }
        if (!Utils.isNullOrBlankText(etag)) {
            // Java locks are reentrant, so calling this synchronized method while holding the
            // class lock does not block.
            return IOUtils.readCachedExpByEtag(etag);
        }
        return "";
    }

    /**
     *
     * Returns true if the bucket selection file exists for the current application, returns false otherwise
     *
     */
    public static synchronized boolean doesBucketSlectionFileExist() {
        String fileName = getYconfigFileName() + SUFFIX_BUCKET_SELECT;
        // getFileStreamPath resolves the name inside the app's private files directory. Only
        // existence is checked, so an empty or corrupt file still counts.
        File file = mAppContext.getFileStreamPath(fileName);
        return file.exists();
    }


    /**
     * Returns true if the YUID mapping file exists for the current application, returns false otherwise
     */
    public static synchronized boolean doesYUIDMappingFileExist() {
        String fileName = getYconfigFileName() + SUFFIX_YUID_MAPPING;
        File file = mAppContext.getFileStreamPath(fileName);
        return file.exists();
    }

    /**
     *
     * Returns true if the given file exists in the application's storage, returns false otherwise
     */
    public static synchronized boolean doesFileExist(String fileName) {
        File file = mAppContext.getFileStreamPath(fileName);
        return file.exists();
    }

    /**
     *
     * Write the experimentation response to the cache file for the given etag. The synchronized keyword guarantees that only
     * one thread is accessing the file at the time
     *
     */
    public static synchronized void storeExpResponse(JSONObject yObj, String etag) {

        // A null object leaves any existing cache file for this etag untouched.
        if (yObj == null) {
            return;
        }

        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE truncates and replaces the file. getBytes uses the platform default
            // charset, which matches the default used by the InputStreamReader when reading back.
            outputStream = mAppContext.openFileOutput(getYconfigFileName() + etag, Context.MODE_PRIVATE);
            outputStream.write(yObj.toString().getBytes());
        } catch (IOException ioe) {
            // A write failure raises the error count and, when analytics is available, logs an IO
            // error event; the method still returns normally.
            Log.errorObjects("YCONFIG", ERROR_WRITTING_FILE, etag);
            YConfigCore.incrementErrorCount();
            if (YConfigCore.getAnalytics() != null) {
                YConfigError yError = new YConfigError(YConfigError.ErrorCode.IO, ioe.toString());
                HashMap<String, Object> expData = new HashMap<String, Object>();
                expData.put(AnalyticsLogger.expDetName, "Write to cache failure");
                YConfigCore.getAnalytics().logEvent(yError.code.value, expData);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Error in closing file stream", e);
                }
            }
        }
    }


    /**
     * Delete the given file from the application's storage. The synchronized keyword guarantees that only one thread is accessing the file at
     * the time.
     */
    public static synchronized boolean deleteFile(String fileName) {
        // Context.deleteFile returns false both when the file is absent and when it cannot be
        // removed, and both cases get the same debug message.
        boolean result = mAppContext.deleteFile(fileName);
        if (result) {
            Log.debug("YCONFIG", "File removed from memory");
        } else {
            Log.debug("YCONFIG", "Error in clearing data from memory");
        }
        return result;
    }

    public static synchronized boolean deleteFileByEtag(String etag) {
        // An empty etag returns false without touching storage, so the bare prefix is never used
        // as a file name.
        if (CookieUtils.isEmpty(etag)) return false;
        String fileName = getYconfigFileName() + etag;
        return deleteFile(fileName);
    }

    public static synchronized boolean deleteBucketSelectionFile() {
        // This removes the selections for every placement at once, unlike deleteBucketSelection,
        // which removes one key.
        String fileName = getYconfigFileName() + SUFFIX_BUCKET_SELECT;
        boolean result = deleteFile(fileName);

        return result;
    }

    /**
     * Construct the file name prefix for the current application (the context should be passed in advance).
     */
    private static String getYconfigFileName() {
        // Every file name starts with this prefix, so files are grouped per package name.
        return mAppContext.getPackageName() + ".experiments";
    }

    /**
     *
     * Store the bucket selected for the given placement.
     *
     */
    public static synchronized void persistBucketSelection(String placementName, String bucketNumber) {

        // This is a read-modify-write on the whole selection map. With the file holding
        // {"p1":"2"}, persisting ("p2","5") writes {"p1":"2","p2":"5"}, and persisting ("p1","3")
        // then replaces p1's value. If the existing file is missing or is not valid JSON,
        // readBucketSelection returns null, the map starts empty, and older entries are lost on
        // write.
        if (CookieUtils.isEmpty(placementName) || CookieUtils.isEmpty(bucketNumber)) return;
        JSONObject bucketSelectDetails = readBucketSelection();

        if (bucketSelectDetails == null) {
            bucketSelectDetails = new JSONObject();
        }
        try {
            // The key was checked as non-empty above, and the value is a String.
            bucketSelectDetails.put(placementName, bucketNumber);
        } catch (JSONException ie) {
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = mAppContext.openFileOutput(getYconfigFileName() + SUFFIX_BUCKET_SELECT, Context.MODE_PRIVATE);
            outputStream.write(bucketSelectDetails.toString().getBytes());
            Log.debugObjects("YCONFIG", "Persist bucket selection " + placementName + " : " + bucketNumber);

        } catch (IOException ioe) {
            Log.errorWithMessageAndThrowable("YCONFIG", ERROR_WRITTING_FILE, ioe);
        } finally {

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Error in closing file stream", e);
                }
            }

        }

    }

    /**
     *
     * Remove the bucket selection for the given placement, so a fresh bucket is picked next time.
     *
     */

    public static synchronized void deleteBucketSelection(String placementName, String bucketNumber) {

        // bucketNumber only gates the call and appears in the log; the entry is removed by
        // placement name whatever bucket is stored. With {"p1":"2","p2":"5"}, deleting ("p1","9")
        // writes {"p2":"5"}. The file is rewritten even when the key is absent, so a missing file
        // becomes "{}".
        if (CookieUtils.isEmpty(placementName) || CookieUtils.isEmpty(bucketNumber)) return;
        JSONObject bucketSelectDetails = readBucketSelection();
        if (bucketSelectDetails == null) {
            bucketSelectDetails = new JSONObject();
        }
        bucketSelectDetails.remove(placementName);

        FileOutputStream outputStream = null;
        try {
            outputStream = mAppContext.openFileOutput(getYconfigFileName() + SUFFIX_BUCKET_SELECT, Context.MODE_PRIVATE);
            outputStream.write(bucketSelectDetails.toString().getBytes());
            Log.debugObjects("YCONFIG", "Persist bucket selection " + placementName + " : " + bucketNumber);

        } catch (IOException ioe) {
            Log.errorWithMessageAndThrowable("YCONFIG", ERROR_WRITTING_FILE, ioe);
        } finally {

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Error in closing file stream", e);
                }
            }

        }

    }

    /**
     * Read the persisted bucket selections
     *
     */
    public static synchronized JSONObject readBucketSelection() {
        // Returns null when the file is missing, a read fails, or the text does not parse as a
        // JSON object; an empty file also yields null, because new JSONObject("") throws. Callers
        // in this class treat null as an empty map.
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fis = null;
        try {
            fis = mAppContext.openFileInput(getYconfigFileName() + SUFFIX_BUCKET_SELECT);
            inputStreamReader = new InputStreamReader(fis);
            br = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            try {
                // A parse failure is swallowed here and, unlike an I/O failure, is not logged.
                return new JSONObject(sb.toString());
            } catch (Exception e) {
                return null;
            }
        } catch (FileNotFoundException e) {
            Log.error("YCONFIG", "File not found!");
        } catch (IOException e) {
            Log.errorWithMessageAndThrowable("YCONFIG", "Error in reading file!", e);
        } finally {
            // The streams are closed innermost first, and each close failure is ignored so that
            // the remaining streams are still closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ignore) {
                }

            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignore) {
                }
            }
        }

        // if control comes here, then it has thrown an exception
        return null;
    }

    /**
     * Update the cache with the YUIDMapping
     *
     */
    public static synchronized void storeYUIDMapping(JSONObject yuidMapping) {

        // The given object replaces the stored mapping entirely, so callers must pass the full
        // map, not just the changed entries. Null leaves the file as it is.
        if (yuidMapping == null) {
            return;
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = mAppContext.openFileOutput(getYconfigFileName() + SUFFIX_YUID_MAPPING, Context.MODE_PRIVATE);
            outputStream.write(yuidMapping.toString().getBytes());
        } catch (IOException ioe) {
            Log.errorWithMessageAndThrowable("YCONFIG", ERROR_WRITTING_FILE, ioe);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Error in closing file stream", e);
                }
            }
        }
    }

    /**
     * The returned object maps hashed YUIDs or "default" to etags, which readCachedExpByYUID then
     * uses to pick a cache file. It follows the same null rules as readBucketSelection: missing
     * file, read failure or text that is not a JSON object.
     */
    public static synchronized JSONObject readYUIDMapping() {
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fis = null;
        try {
            fis = mAppContext.openFileInput(getYconfigFileName() + SUFFIX_YUID_MAPPING);
            inputStreamReader = new InputStreamReader(fis);
            br = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            try {
                return new JSONObject(sb.toString());
            } catch (Exception e) {
                return null;
            }
        } catch (FileNotFoundException e) {
            Log.error("YCONFIG", "File not found!");
        } catch (IOException e) {
            Log.errorWithMessageAndThrowable("YCONFIG", "Error in reading file!", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ignore) {
                }

            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignore) {
                }
            }
        }

        // if control comes here, then it has thrown an exception
        return null;
    }
}
