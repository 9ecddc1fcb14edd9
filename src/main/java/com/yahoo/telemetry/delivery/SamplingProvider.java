/*
 * Keeps event JSON files and a per-install sampling value in the app's private storage, and tells
 * upload listeners when a file in its storage directory has been closed after writing. refresh is
 * expected to run first: it picks the directory, which is a per-process subdirectory when the
 * process name differs from the package name, creates it, and starts a FileChangeObserver that
 * calls onFileWritten. writeFile and loadFile run their work through submit and report through
 * callbacks, and they record read or write failures as events on the Yi13nImpl singleton.
 * deleteFile, getFileNames and getSamplingValue run through execute and read their result right
 * after it returns, so they depend on the runnable having finished by then. The repoDir field is
 * shared by all of these; null means the Context's default files directory.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.telemetry.EventParams;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.IntParam;
import com.yahoo.analytics.util.Listeners;
import com.yahoo.analytics.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.json.JSONObject;

public final class SamplingProvider extends TransferBase implements Listeners.FileWriteListener {
    /**
     * Accepts only names ending in ".YI13N", compared case-sensitively; getFileNames uses it to
     * list stored event files.
     */
    public static FilenameFilter yi13nFileFilter = new FilenameFilter() {
        @Override
        public final boolean accept(final File dir, final String name) {
            if (name.endsWith(".YI13N")) {
                return true;
            }
            return false;
        }
    };
    private static Random random = new Random();
    /**
     * Held in a field so the observer stays referenced, because a FileObserver that is garbage
     * collected stops delivering events.
     */
    private FileChangeObserver fileObserver;
    /**
     * Set after the first successful setup, so later refresh calls only run the callback.
     */
    private boolean initialized = false;
    /**
     * Stays null unless refresh finds a multi-process app; every file method checks it to choose
     * between Context file calls and plain File paths.
     */
    private String repoDir = null;

    public SamplingProvider(final String tag, final BaseExecutor loop, final Properties props, final Context context) {
        super(tag, loop, props, context);
    }

    @Override
    protected final void refresh(final DataCallbacks.DoneCallback callback) {
        submit(new Runnable() {
            public final void run() {
                File file;
                if (!initialized) {
                    String processName = getProcessName();
                    String packageName = getAppName(context);
                    // A process named "app:worker" in package "app" gets repoDir
                    // filesDir/app:worker; if either name lookup failed and returned "", the
                    // default directory is used.
                    if (!Utils.isEmpty(processName) && !Utils.isEmpty(packageName) && !processName.equals(packageName)) {
                        Logger.debug("VNodeDataProvider", "processName and packageName doesn't match. Must be a multi-process application");
                        repoDir = context.getFilesDir().getAbsolutePath() + File.separator + processName;
                    }
                    if (repoDir != null) {
                        file = new File(repoDir);
                    } else {
                        file = context.getFilesDir();
                    }
                    // The result of mkdirs is not checked; the observer is started whether or not
                    // the directory could be created.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Logger.debug("VNodeDataProvider", "File repo created" + file.getAbsolutePath());
                    fileObserver = new FileChangeObserver(file.getAbsolutePath(), SamplingProvider.this);
                    fileObserver.startWatching();
                    initialized = true;
                }
                // The callback runs on every refresh, after setup, on the executor thread.
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    @Override
    public final void onFileWritten(final String fileName, final int event) {
        Logger.debug("VNodeDataProvider", "Notification from YI13NFileObserver got");
        SamplingProvider provider = this;
        // FileObserver calls in on its own thread; resubmitting moves listener notification onto
        // this provider's executor.
        submit(new Runnable() {
            public final void run() {
                // Pairs the relative file name with the raw event mask for each listener.
                IntParam param = new IntParam(fileName, event);
                for (Listeners.UploadListener listener : listeners) {
                    listener.onNotification(provider, param);
                }
            }
        });
    }

    protected final void writeFile(final String fileName, final JSONObject json, final DataCallbacks.WriteCallback callback) {
        // An empty JSON object is not written; the callback gets 0 at once on the caller's thread.
        if (json.length() == 0) {
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        submit(new Runnable() {
            public final void run() {
                FileOutputStream fileOutputStream = null;
                boolean isSucceed = false;
                String exceptionName = "";
                try {
                    // Both branches open the file for writing from the start, replacing any
                    // earlier content of the same name.
                    if (repoDir == null) {
                        fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    } else {
                        fileOutputStream = new FileOutputStream(new File(repoDir, fileName));
                    }
                    fileOutputStream.write(json.toString().getBytes("UTF-8"));
                    isSucceed = true;
                } catch (FileNotFoundException e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "FileNotFoundException happened when we write json onto disk", e);
                    exceptionName = "FileNotFoundException";
                } catch (IOException e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "IOException happened when we write json onto disk", e);
                    exceptionName = "IOException";
                } catch (Exception e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we write json onto disk", e);
                    exceptionName = "Exception";
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // A failed close turns an otherwise successful write into a failure,
                            // so the callback gets -1.
                            exceptionName = "Exception during final close";
                            isSucceed = false;
                        }
                    }
                }
                // This debug line is logged whether or not the write succeeded.
                Logger.debug("VNodeDataProvider", "JSON has been written into file system " + fileName);
                if (callback != null) {
                    // The callback gets 0 on success and -1 on any failure.
                    if (isSucceed) {
                        callback.onResult(0);
                    } else {
                        callback.onResult(-1);
                    }
                }
                if (!isSucceed) {
                    EventParams params = new EventParams();
                    // A null or empty file name is reported as "" in the failure event.
                    String str = fileName;
                    if (Utils.isEmpty(str)) {
                        str = "";
                    }
                    params.put("fileName", str);
                    params.put("Exception", exceptionName);
                    Yi13nImpl.getInstance().recordEvent("Write file failure", params);
                }
            }
        });
    }

    protected final void loadFile(final String fileName, final DataCallbacks.JsonCallback callback) {
        submit(new Runnable() {
            public final void run() {
                JSONObject jSONObject = null;
                boolean isSucceed = false;
                String exceptionName = "";
                FileInputStream fileInputStream = null;
                try {
                    if (repoDir == null) {
                        fileInputStream = context.openFileInput(fileName);
                    } else {
                        fileInputStream = new FileInputStream(new File(repoDir, fileName));
                    }
                    // The whole file is read in one call into a buffer sized by available().
                    byte[] buffer = new byte[fileInputStream.available()];
                    fileInputStream.read(buffer, 0, buffer.length);
                    fileInputStream.close();
                    String jsonString = new String(buffer, "UTF-8");
                    // Text that is not a JSON object throws here, is caught by the generic
                    // handler, and leaves the result null.
                    jSONObject = new JSONObject(jsonString);
                    isSucceed = true;
                } catch (FileNotFoundException e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "FileNotFoundException happened when we read json out", e);
                    exceptionName = "FileNotFoundException";
                } catch (IOException e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "IOException happened when we read json out", e);
                    exceptionName = "IOException";
                } catch (Exception e) {
                    Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we read json out", e);
                    exceptionName = "Exception";
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            exceptionName = "Exception during final close";
                            isSucceed = false;
                        }
                    }
                }
                // The callback always runs; it gets null if opening, reading or parsing failed,
                // but the parsed object if only the final close failed, even though that case is
                // also recorded as a failure.
                if (callback != null) {
                    callback.onResult(jSONObject);
                }
                if (!isSucceed) {
                    EventParams params = new EventParams();
                    String str = fileName;
                    if (Utils.isEmpty(str)) {
                        str = "";
                    }
                    params.put("fileName", str);
                    params.put("Exception", exceptionName);
                    Yi13nImpl.getInstance().recordEvent("Read file failure", params);
                    return;
                }
                Logger.debug("VNodeDataProvider", "JSON has been read out from file system " + fileName);
            }
        });
    }

    protected final boolean deleteFile(final String fileName) {
        // A one-element array lets the runnable hand back a value; it stays false if the runnable
        // has not run by the time it is read.
        final boolean[] ret = new boolean[1];
        execute(new Runnable() {
            public final void run() {
                if (repoDir == null) {
                    // Both branches return false if the file does not exist or could not be
                    // removed.
                    ret[0] = context.deleteFile(fileName);
                    return;
                }
                ret[0] = new File(repoDir, fileName).delete();
            }
        });
        return ret[0];
    }

    public final List<String> getFileNames() {
        // Filled inside the runnable with bare file names relative to the storage directory, not
        // full paths.
        final List files = new ArrayList();
        execute(new Runnable() {
            public final void run() {
                File file;
                if (repoDir != null) {
                    file = new File(repoDir);
                } else {
                    file = context.getFilesDir();
                }
                // File.list returns null if the directory is missing or cannot be read, which
                // leaves the list empty.
                String[] strings = file.list(SamplingProvider.yi13nFileFilter);
                if (strings != null) {
                    for (String add : strings) {
                        files.add(add);
                    }
                }
            }
        });
        return files;
    }

    // Uses the stored sampling value when it lies in [0, 100]; otherwise a new random one is generated and persisted.
    protected final int getSamplingValue() {
        // The sampling value is always read from and written to the default files directory under
        // the name "sampling", whatever repoDir is.
        final int[] ret = new int[1];
        execute(new Runnable() {
            public final void run() {
                String value = readValue("sampling");
                if (Utils.isEmpty(value)) {
                    // nextInt(100) yields 0 to 99, so a new value is never 100, although a stored
                    // 100 is accepted.
                    final int newSampling = random.nextInt(100);
                    final String newSamplingText = Integer.toString(newSampling);
                    // The new value is persisted later through submit while being returned now, so
                    // an immediate second call can find the file not yet written and draw a
                    // different value.
                    submit(new Runnable() {
                        public final void run() {
                            try {
                                FileOutputStream fos = context.openFileOutput("sampling", Context.MODE_PRIVATE);
                                fos.write(newSamplingText.getBytes("UTF-8"));
                                fos.close();
                            } catch (FileNotFoundException e) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. File not found : ", e);
                            } catch (IOException e2) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. IO Error : ", e2);
                            } catch (Exception e3) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file", e3);
                            }
                        }
                    });
                    ret[0] = newSampling;
                    return;
                }
                try {
                    // A stored "42" returns 42, while "abc" or " 42" with a space makes parseInt
                    // throw and falls through to a new random value.
                    int sampling = Integer.parseInt(value);
                    // Values such as -1 or 101 are replaced by a new random value, which is also
                    // persisted.
                    if (sampling < 0 || sampling > 100) {
                        final int newSampling = random.nextInt(100);
                        final String newSamplingText = Integer.toString(newSampling);
                        submit(new Runnable() {
                            public final void run() {
                                try {
                                    FileOutputStream fos = context.openFileOutput("sampling", Context.MODE_PRIVATE);
                                    fos.write(newSamplingText.getBytes("UTF-8"));
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. File not found : ", e);
                                } catch (IOException e2) {
                                    Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. IO Error : ", e2);
                                } catch (Exception e3) {
                                    Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file", e3);
                                }
                            }
                        });
                        ret[0] = newSampling;
                        return;
                    }
                    ret[0] = sampling;
                } catch (Exception e) {
                    final int newSampling = random.nextInt(100);
                    final String newSamplingText = Integer.toString(newSampling);
                    submit(new Runnable() {
                        public final void run() {
                            try {
                                FileOutputStream fos = context.openFileOutput("sampling", Context.MODE_PRIVATE);
                                fos.write(newSamplingText.getBytes("UTF-8"));
                                fos.close();
                            } catch (FileNotFoundException e) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. File not found : ", e);
                            } catch (IOException e2) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file. IO Error : ", e2);
                            } catch (Exception e3) {
                                Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to write value to file", e3);
                            }
                        }
                    });
                    ret[0] = newSampling;
                }
            }
        });
        return ret[0];
    }

    /**
     * Returns the whole content of a private file as UTF-8 text, or "" if it is missing or cannot
     * be read, which the caller treats as no value.
     */
    private String readValue(String keyName) {
        FileInputStream fis = null;
        try {
            fis = this.context.openFileInput(keyName);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer, 0, buffer.length);
            fis.close();
            String value = new String(buffer, "UTF-8");
            return value;
        } catch (FileNotFoundException e) {
            // A missing file is expected on first use, so it is logged only when console logging
            // is on.
            if (Yi13nImpl.consoleLogging) {
                Log.d("VNodeDataProvider", "Error happened when we try to get value from file. File not found : ", e);
            }
            return "";
        } catch (IOException e2) {
            Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to get value from file. IO Error : ", e2);
            return "";
        } catch (Exception e3) {
            Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to get value from file", e3);
            return "";
        }
    }

    // Reads the current process name from /proc/<pid>/cmdline.
    private static String getProcessName() {
        StringBuilder builder = null;
        try {
            // ISO-8859-1 maps each byte to one char, so reading byte by byte cannot fail on
            // decoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                    + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            try {
                builder = new StringBuilder();
                int read;
                // cmdline separates its parts with NUL bytes, so stopping at the first 0, or at
                // end of stream (-1), keeps just the process name without arguments.
                while ((read = reader.read()) > 0) {
                    builder.append((char) read);
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to getProcessName : ", e);
        }
        // builder is null only if the file could not be opened; if reading fails partway, the part
        // read so far is returned.
        if (builder == null) {
            return "";
        }
        return builder.toString();
    }

    private static String getAppName(Context context) {
        try {
            // Asks the PackageManager for this app's own package name; any failure yields "",
            // which turns off the per-process directory in refresh.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            Logger.errorWithThrowable("VNodeDataProvider", "Error happened when we try to get app name : ", e);
            return "";
        }
    }
}
