/*
 * Records process and device context for crash reports in a fixed 684-byte buffer, which is either
 * kept live from lifecycle callbacks or read back from a file. The live constructor writes the
 * header fields once, fills the rest with empty defaults, and registers a LifecycleMonitor
 * listener whose callbacks go to synchronized update methods that overwrite single fields in
 * place. The File constructor checks only size and magic and keeps the bytes as they are. snapshot
 * decodes either kind of buffer into a Snapshot of strings and numbers, turning stored ordinals
 * and codes back into names. Numbers use absolute offsets, but strings use the shared buffer
 * position and so rely on the instance lock.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.content.res.Configuration;
import android.net.NetworkInfo;

import com.yahoo.mobile.client.common.app.ProcessUtil;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

final class CrashContext {
    /* package */ final ByteBuffer buffer;

    /**
     * Count started-but-not-stopped and resumed-but-not-paused events; updateAppState derives the
     * stored state from them.
     */
    private int foregroundCount = 0;
    private int visibleCount = 0;
    private final LifecycleMonitor monitor;

    /**
     * Stored in the buffer by ordinal, so the declaration order defines the stored values; UNKNOWN
     * has a null label, which Snapshot.appState then carries.
     */
    private enum AppState {
        BACKGROUND("background"),
        INACTIVE("inactive"),
        ACTIVE("active"),
        UNKNOWN(null),
        ;

        private final String label;

        AppState(final String _label) {
            label = _label;
        }
    }

    /**
     * Takes the first 8 bytes as four UTF-16 chars; the File constructor rejects files that start
     * with anything else.
     */
    private static final char[] MAGIC_CHARS = { 'Y', 'C', 'T', 'X' };
    private static final String MAGIC = new String(MAGIC_CHARS);

    // ---- CrashContext fields ----

    private static final int STRING_LENGTH = 100;
    /**
     * Static fields initialize in textual order, so each offset adds the size of the field before
     * it. A string field takes a 4-byte length plus 100 chars, 204 bytes, which puts the process
     * name at 8, pid at 212, boot time at 216, app state at 224 and status code at 228.
     */
    private static int offsetCounter = MAGIC_CHARS.length * (Character.SIZE / Byte.SIZE);

    // Process name
    private static final int PROCESS_NAME_OFFSET = offsetCounter;
    // Process id
    private static final int PID_OFFSET = (offsetCounter += (Character.SIZE / Byte.SIZE * STRING_LENGTH + Integer.SIZE / Byte.SIZE));
    // Boot time
    private static final int BOOT_TIME_OFFSET = (offsetCounter += Integer.SIZE / Byte.SIZE);
    // State flags
    private static final int APP_STATE_OFFSET = (offsetCounter += Long.SIZE / Byte.SIZE);
    private static final int STATUS_CODE_OFFSET = (offsetCounter += Integer.SIZE / Byte.SIZE);
    // Data fields
    private static final int VERSION_OFFSET = (offsetCounter += Integer.SIZE / Byte.SIZE);
    /**
     * Continuing the running total: version at 232, locale at 436, orientation at 640, four 8-byte
     * longs from 644 to 668, network state at 676, network type at 680, and a total size of 684.
     */
    private static final int LOCALE_OFFSET = (offsetCounter += (Character.SIZE / Byte.SIZE * STRING_LENGTH + Integer.SIZE / Byte.SIZE));
    private static final int ORIENTATION_OFFSET = (offsetCounter += (Character.SIZE / Byte.SIZE * STRING_LENGTH + Integer.SIZE / Byte.SIZE));
    private static final int START_TIME_OFFSET = (offsetCounter += Integer.SIZE / Byte.SIZE);
    private static final int TOTAL_MEMORY_OFFSET = (offsetCounter += Long.SIZE / Byte.SIZE);
    private static final int AVAILABLE_MEMORY_OFFSET = (offsetCounter += Long.SIZE / Byte.SIZE);
    private static final int TOTAL_STORAGE_OFFSET = (offsetCounter += Long.SIZE / Byte.SIZE);
    private static final int NETWORK_STATE_OFFSET = (offsetCounter += Long.SIZE / Byte.SIZE);
    private static final int NETWORK_TYPE_OFFSET = (offsetCounter += Integer.SIZE / Byte.SIZE);
    // Buffer size
    private static final int BUFFER_SIZE = (offsetCounter += Integer.SIZE / Byte.SIZE);

    // ---- CrashContext constructors ----

    /* package */ CrashContext(Application application, long bootTime, int statusCode) {
        CrashLogger.logDebug("YCrashContext BUFFER_SIZE=%d", BUFFER_SIZE);
        // A direct buffer starts zero-filled, but every field is still written explicitly below.
        buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        buffer.asCharBuffer().put(MAGIC_CHARS);

        writeString(PROCESS_NAME_OFFSET, ProcessUtil.getProcessName(application));
        buffer.putInt(PID_OFFSET, android.os.Process.myPid());
        buffer.putLong(BOOT_TIME_OFFSET, bootTime);
        // UNKNOWN stays until the first activity event arrives.
        writeAppState(AppState.UNKNOWN);
        buffer.putInt(STATUS_CODE_OFFSET, statusCode);

        // ---- Initialization: Other data is updated on the first callbacks, just use empty values here ----
        writeVersion(null);
        writeLocale(null);
        writeOrientation(Configuration.ORIENTATION_UNDEFINED);
        writeBootTime(0L);
        writeTotalMemory(0L);
        writeAvailableMemory(0L);
        writeTotalStorage(0L);
        // -2 tells "no callback yet" apart from -1 offline; networkStateName and networkTypeName
        // decode both.
        writeNetworkState(NetworkStateUnknown);
        writeNetworkType(NetworkTypeUnknown);

        // ---- Initialize callbacks for updating context ----

        final LifecycleMonitor.Listener monitorListener = new LifecycleMonitor.Listener() {
            @Override
            public final void sendActivityState(int activityLifecycleEvent) {
                updateAppState(activityLifecycleEvent);
            }

            @Override
            public final void sendConfiguration(Configuration configuration) {
                updateConfiguration(configuration);
            }

            @Override
            public final void sendNetworkInfo(NetworkInfo networkInfo) {
                updateNetwork(networkInfo);
            }

            @Override
            public final void sendMemoryUsage(long bootTimeInMillis, long totalMemoryInBytes) {
                updateMemory(bootTimeInMillis, totalMemoryInBytes);
            }

            @Override
            public final void sendDiskUsage(long totalStorageInBytes,
                                              long availableMemoryInBytes) {
                updateStorage(totalStorageInBytes, availableMemoryInBytes);
            }

            @Override
            public final void sendOperatorName(String version) {
                updateVersion(version);
            }
        };
        // The listener is built first so it can be handed to the monitor; a loaded context has no
        // monitor.
        monitor = new LifecycleMonitor(application, monitorListener);

    }

    /**
     * Loads crash data from an existing file
     */
    /* package */ CrashContext(File file) throws FileNotFoundException {
        // buffer is final, so each exit path below assigns it exactly once: null on failure, the
        // loaded bytes on success.
        monitor = null;
        CrashLogger.logDebug("YCrashContext from %s", file);
        final ByteBuffer loaded = ByteBuffer.allocate(BUFFER_SIZE);
        // The length must be exactly 684; any other file is rejected without being opened.
        if (file.length() != loaded.capacity()) {
            CrashLogger.logError("YCrashContext invalid file length %s != %s", file.length(), loaded.capacity());
            buffer = null;
            return;
        }

        final FileInputStream fileInputStream = new FileInputStream(file);
        final FileChannel fileChannel = fileInputStream.getChannel();
        int read = 0;
        try {
            // An IOException leaves read at 0, which then fails the size check.
            read = fileChannel.read(loaded);
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "while reading context");
        }

        Utils.closeQuietly(fileChannel);
        Utils.closeQuietly((Closeable) fileInputStream);

        if (read != loaded.capacity()) {
            CrashLogger.logError("YCrashContext unexpected read size %s != %s", read, loaded.capacity());
            buffer = null;
            return;
        } else {
            loaded.position(0);
            final String magic = loaded.asCharBuffer().limit(MAGIC_CHARS.length).toString();
            if (!magic.equals(MAGIC)) {
                CrashLogger.logError("YCrashContext invalid magic: '%s'", magic);
                buffer = null;
                return;
            }
        }
        // Only size and magic are checked; field values are kept as stored and decoded by
        // Snapshot.
        buffer = loaded;
    }

    // ---- Write methods ----

    private void writeString(int offset, String string) {
        // Strings use relative puts from this position, so callers run in the constructor or hold
        // the instance lock.
        buffer.position(offset);
        // The length is capped at 100 chars, the size of the string slot, and null is stored as
        // length 0; a 150-char name keeps its first 100 chars.
        final int limit = Math.min(string == null ? 0 : string.length(), 100);
        buffer.putInt(limit);
        if (limit > 0) {
            // The char view starts just after the 4-byte length; chars beyond the new length left
            // by an earlier, longer value stay in place but are ignored on read.
            buffer.asCharBuffer().put(string, 0, limit);
        }
    }

    private String readString(int offset) {
        buffer.position(offset);
        final int limit = buffer.getInt();
        // A zero length, as written for null, reads back as an empty string, so null never
        // survives a round trip.
        if (limit == 0) {
            return "";
        }
        return buffer.asCharBuffer().limit(limit).toString();
    }

    private void writeAppState(AppState appState) {
        buffer.putInt(APP_STATE_OFFSET, appState.ordinal());
    }

    private void writeVersion(String string) {
        writeString(VERSION_OFFSET, string);
    }

    private void writeLocale(String string) {
        writeString(LOCALE_OFFSET, string);
    }

    private void writeOrientation(int orientation) {
        buffer.putInt(ORIENTATION_OFFSET, orientation);
    }

    private void writeBootTime(long startTime) {
        buffer.putLong(START_TIME_OFFSET, startTime);
    }

    private void writeTotalMemory(long totalMemory) {
        buffer.putLong(TOTAL_MEMORY_OFFSET, totalMemory);
    }

    private void writeAvailableMemory(long notUsedMemory) {
        buffer.putLong(AVAILABLE_MEMORY_OFFSET, notUsedMemory);
    }

    private void writeTotalStorage(long totalStorage) {
        buffer.putLong(TOTAL_STORAGE_OFFSET, totalStorage);
    }

    private void writeNetworkState(int networkState) {
        buffer.putInt(NETWORK_STATE_OFFSET, networkState);
    }

    private void writeNetworkType(int networkType) {
        buffer.putInt(NETWORK_TYPE_OFFSET, networkType);
    }

    // ---- Update methods ----

    private synchronized void updateAppState(int appState) {
        // started/stopped move foregroundCount and resumed/paused move visibleCount; an unmatched
        // paused or stopped logs a warning instead of going below zero, and other event values
        // leave both counts alone but still rewrite the state.
        switch (appState) {
            case LifecycleMonitor.AppEvent.started:
                foregroundCount += 1;
                break;
            case LifecycleMonitor.AppEvent.resumed:
                visibleCount += 1;
                break;
            case LifecycleMonitor.AppEvent.paused:
                if (visibleCount > 0) {
                    visibleCount -= 1;
                } else {
                    CrashLogger.logWarning("YCrashContext.updateAppState PAUSED not expected");
                }
                break;
            case LifecycleMonitor.AppEvent.stopped:
                if (foregroundCount > 0) {
                    foregroundCount -= 1;
                } else {
                    CrashLogger.logWarning("YCrashContext.updateAppState STOPPED not expected");
                }
                break;
        }

        // Visible wins over foreground: started then resumed gives ACTIVE, a following paused
        // gives INACTIVE, and a following stopped gives BACKGROUND.
        final AppState newState =
                visibleCount > 0 ? AppState.ACTIVE :
                        foregroundCount > 0 ? AppState.INACTIVE :
                                AppState.BACKGROUND;
        writeAppState(newState);
    }

    private synchronized void updateNetwork(NetworkInfo networkInfo) {
        final int state;
        final int type;

        // A null NetworkInfo is recorded as offline (-1) in both fields; otherwise the
        // NetworkInfo.State ordinal and the integer network type are stored.
        if (networkInfo != null) {
            state = networkInfo.getState().ordinal();
            type = networkInfo.getType();
        } else {
            state = NetworkStateOffline;
            type = NetworkTypeOffline;
        }

        writeNetworkState(state);
        writeNetworkType(type);
    }

    private synchronized void updateConfiguration(Configuration configuration) {
        // The locale is stored through its toString form, for example en_US, and writeString cuts
        // it to 100 chars.
        writeLocale(configuration.locale.toString());
        writeOrientation(configuration.orientation);
    }

    private synchronized void updateVersion(String _version) {
        writeVersion(_version);
    }

    private synchronized void updateMemory(long _startTime, long _totalMemory) {
        writeBootTime(_startTime);
        writeTotalMemory(_totalMemory);
    }

    private synchronized void updateStorage(long totalStorageInBytes,
                                            long availableMemoryInBytes) {
        writeTotalStorage(totalStorageInBytes);
        writeAvailableMemory(availableMemoryInBytes);
    }

    // ---- Read methods ----

    public static final class Snapshot {
        /**
         * timestamp holds the bootTime passed to the live constructor, while bootTime holds the
         * start time written by updateMemory.
         */
        public final String processName;
        public final int pid;
        public final long timestamp;
        public final String appState;
        public final int statusCode;
        public final String version;
        public final String locale;
        public final String orientation;
        public final long bootTime;
        public final long totalMemory;
        public final long availableMemory;
        public final long totalStorage;
        public final String networkState;
        public final String networkType;

        /**
         * Strings come from readString, which moves the buffer position; numbers use absolute
         * gets.
         */
        private Snapshot(CrashContext context) {
            processName = context.readString(PROCESS_NAME_OFFSET);
            pid = context.buffer.getInt(PID_OFFSET);
            timestamp = context.buffer.getLong(BOOT_TIME_OFFSET);
            // The stored int indexes AppState.values() directly, so ordinal 3 (UNKNOWN) yields a
            // null label.
            appState = AppState.values()[context.buffer.getInt(APP_STATE_OFFSET)].label;
            statusCode = context.buffer.getInt(STATUS_CODE_OFFSET);
            version = context.readString(VERSION_OFFSET);
            locale = context.readString(LOCALE_OFFSET);
            orientation = orientationName(context.buffer.getInt(ORIENTATION_OFFSET));
            bootTime = context.buffer.getLong(START_TIME_OFFSET);
            totalMemory = context.buffer.getLong(TOTAL_MEMORY_OFFSET);
            availableMemory = context.buffer.getLong(AVAILABLE_MEMORY_OFFSET);
            totalStorage = context.buffer.getLong(TOTAL_STORAGE_OFFSET);
            networkState = networkStateName(context.buffer.getInt(NETWORK_STATE_OFFSET));
            networkType = networkTypeName(context.buffer.getInt(NETWORK_TYPE_OFFSET));
        }
    }

    /* package */ final synchronized Snapshot snapshot() {
        // A loaded context that failed its checks has a null buffer and yields no snapshot; the
        // lock keeps readString's position changes from interleaving with updates.
        if (buffer == null) {
            return null;
        }

        return new Snapshot(this);
    }

    /**
     * Maps the Configuration constants to names; UNDEFINED, the initial value, becomes an empty
     * string and any other number its decimal text.
     */
    private static String orientationName(final int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            case Configuration.ORIENTATION_SQUARE:
                return "square";
            case Configuration.ORIENTATION_UNDEFINED:
                return "";
            default:
                return Integer.toString(orientation);
        }
    }

    /**
     * Negative sentinels cannot collide with NetworkInfo.State ordinals, which start at 0.
     */
    private static final int NetworkStateOffline = -1;
    private static final int NetworkStateUnknown = -2;

    private static String networkStateName(final int networkState) {
        switch (networkState) {
            case NetworkStateOffline:
                return "offline";
            case NetworkStateUnknown:
                return "unknown";
            default:
                final NetworkInfo.State[] states = NetworkInfo.State.values();
                // Anything in range is treated as a State ordinal, so 1 gives states[1].name();
                // values outside it fall back to the number.
                if (networkState >= 0 && networkState < states.length) {
                    return states[networkState].name();
                } else {
                    return Integer.toString(networkState);
                }
        }
    }

    private static final int NetworkTypeOffline = -1;
    private static final int NetworkTypeUnknown = -2;

    private static String networkTypeName(final int networkType) {
        switch (networkType) {
            case NetworkTypeOffline:
                return "offline";
            case NetworkTypeUnknown:
                return "unknown";
            default:
                // Type codes that LifecycleMonitor's name table maps to null are shown as their
                // decimal text.
                final String typeName = LifecycleMonitor.NetworkTypeNames.typeNames.get(networkType);
                return typeName != null ? typeName : Integer.toString(networkType);
        }
    }
}
