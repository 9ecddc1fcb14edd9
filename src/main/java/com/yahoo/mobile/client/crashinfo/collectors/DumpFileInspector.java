package com.yahoo.mobile.client.crashinfo.collectors;

import com.yahoo.mobile.client.crash.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the kind of a native crash dump left by the native handler: a minidump starts with the
 * "MDMP" signature, a microdump is text between "-----BEGIN BREAKPAD MICRODUMP-----" lines.
 */
public final class DumpFileInspector {

    /**
     * Plain int constants returned by getType.
     */
    public static final class FileType {
        public static final int UNKNOWN = 0;
        public static final int MINIDUMP = 1;
        public static final int MICRODUMP = 2;

        private FileType() {
        }
    }

    private DumpFileInspector() {
    }

    /**
     * Only the first 64 bytes are read. A file that is shorter than 4 bytes or cannot be read is
     * UNKNOWN. The microdump check decodes those bytes with the platform charset and looks for the
     * word anywhere in them, so the marker must fall within the first 64 bytes.
     */
    public static int getType(final File file) {
        final byte[] head = readHead(file, 64);
        if (head == null || head.length < 4) {
            return FileType.UNKNOWN;
        }
        if (head[0] == 'M' && head[1] == 'D' && head[2] == 'M' && head[3] == 'P') {
            return FileType.MINIDUMP;
        }
        if (new String(head).contains("MICRODUMP")) {
            return FileType.MICRODUMP;
        }
        return FileType.UNKNOWN;
    }

    /** SHA-1 of the stack lines ("S ..." records) of a microdump, in hex; null if it has none. */
    public static String getStackTraceDigest(final File file) {
        // Reads the whole file into memory, with the length capped at Integer.MAX_VALUE. An
        // unreadable file gives null, the same as a file without stack lines.
        final byte[] all = readHead(file, (int) Math.min(file.length(), Integer.MAX_VALUE));
        if (all == null) {
            return null;
        }
        final StringBuilder stack = new StringBuilder();
        for (final String line : new String(all).split("\n")) {
            if (line.startsWith("S ")) {
                stack.append(line).append('\n');
            }
        }
        if (stack.length() == 0) {
            return null;
        }
        return Utils.toHex(Utils.sha1(Utils.toUtf8Bytes(stack.toString())));
    }

    /**
     * Loops because one read may return fewer bytes than asked. The result is trimmed to the count
     * read, so a short file gives a short array. Returns null on an I/O error, and the stream is
     * always closed.
     */
    private static byte[] readHead(final File file, final int max) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            final byte[] buffer = new byte[max];
            int count = 0;
            int read;
            while (count < max && (read = in.read(buffer, count, max - count)) > 0) {
                count += read;
            }
            final byte[] result = new byte[count];
            System.arraycopy(buffer, 0, result, 0, count);
            return result;
        } catch (final IOException e) {
            return null;
        } finally {
            Utils.closeQuietly(in);
        }
    }
}
