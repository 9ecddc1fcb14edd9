/*
 * Reports the free and total bytes of the data partition through StatFs, and the Java heap bytes
 * in use.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.os.Environment;
import android.os.StatFs;

/** Disk and heap figures for crash reports and the crash context. */
public final class ResourceUsage {

    private ResourceUsage() {
    }

    public static long diskBytesFree() {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes are the blocks available to the app times the block size. For example, 1,000
        // blocks of 4,096 bytes give 4,096,000.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long diskBytesTotal() {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long memoryBytesUsed() {
        final Runtime runtime = Runtime.getRuntime();
        // This is the heap the runtime has claimed minus its free part, not the maximum heap.
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
