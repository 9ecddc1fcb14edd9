package com.yahoo.mobile.client.android.im;

import android.os.StatFs;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part of StatFs for the launcher: the sizes are those of the file system that holds
 * the path on this machine (Robolectric's own StatFs reports an empty volume for any path it was
 * not told about, and the chat core refuses to open its database then).
 */
@Implements(StatFs.class)
public class HostStatFs extends ShadowStatFs {

    /**
     * Counts are bytes / 4096 with the remainder dropped: 1,000,000,000 bytes gives 244,140
     * blocks.
     */
    private static final long BLOCK_SIZE_BYTES = 4096L;

    private File path;

    @Override
    @Implementation
    protected void __constructor__(String path) {
        super.__constructor__(path);
        // The path is kept so sizes are read from the real file system at each call.
        this.path = new File(path);
    }

    @Override
    @Implementation
    protected void restat(String path) {
        super.restat(path);
        this.path = new File(path);
    }

    @Override
    @Implementation
    protected long getBlockSizeLong() {
        return BLOCK_SIZE_BYTES;
    }

    @Override
    @Implementation
    protected long getBlockCountLong() {
        // A path that names no partition gives 0 total space, so 0 blocks.
        return path.getTotalSpace() / BLOCK_SIZE_BYTES;
    }

    @Override
    @Implementation
    protected long getAvailableBlocksLong() {
        return path.getUsableSpace() / BLOCK_SIZE_BYTES;
    }
}
