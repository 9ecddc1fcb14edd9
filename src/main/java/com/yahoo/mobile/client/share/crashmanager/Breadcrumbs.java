/*
 * Keeps two independent ring buffers of timestamped text entries inside one ByteBuffer whose byte
 * layout can also be reloaded from a file and rendered as text. A header holds a four-char magic,
 * then each ring's next-slot index and wrap flag, and then two data regions of 255 fixed 512-byte
 * slots. BufferIndex does the slot arithmetic for one ring and keeps its cursor both in its fields
 * and in the header bytes, so a buffer read back from a file gets its cursors back through load.
 * The no-arg constructor prepares an empty buffer for writing. The File constructor checks size,
 * magic and both cursors, and leaves buffer null on any failure, which toString reports as null.
 */
package com.yahoo.mobile.client.share.crashmanager;

import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class Breadcrumbs {
    /* package */ ByteBuffer buffer;

    /**
     * Written as UTF-16 chars at offset 0, so it takes the first 8 bytes; the File constructor
     * rejects any file whose first four chars differ.
     */
    private static final char[] MAGIC_CHARS = { 'Y', 'C', 'M', 'B' };
    private static final String MAGIC = new String(MAGIC_CHARS);

    /**
     * Cursor for one ring: the three offsets are absolute byte positions in the shared buffer,
     * current is the next slot to write (0..254), and wrapped records that every slot has been
     * filled at least once.
     */
    private static final class BufferIndex {
        final int currentOffset;
        final int wrappedOffset;
        final int dataOffset;

        short current;
        boolean wrapped;

        BufferIndex(final int _currentOffset, final int _wrappedOffset,
                    final int _dataOffset) {
            currentOffset = _currentOffset;
            wrappedOffset = _wrappedOffset;
            dataOffset = _dataOffset;
        }

        // Entries per buffer
        private static final int MAX_COUNT = 255;
        // Breadcrumb string length
        private static final int STRING_LIMIT = 250;
        // Block size per breadcrumb: sizeof(long + int + char * STRING_LIMIT).
        private static final int BLOCK_SIZE = Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE + Character.SIZE / Byte.SIZE * STRING_LIMIT;
        // Total BufferIndex byte size: multiple of 4.
        private static final int BUFFER_SIZE = MAX_COUNT * BLOCK_SIZE;

        /**
         * Reads one slot: the 8-byte timestamp, the 4-byte char count, then that many chars viewed
         * from the position just after them, and appends one line of the form "time: text".
         * asCharBuffer starts at the buffer's current position, which is why the two relative gets
         * must come first.
         */
        private void appendEntry(ByteBuffer buffer, int index, SimpleDateFormat dateFormat, StringBuilder sb) {
            buffer.position(dataOffset + index * BLOCK_SIZE);
            final long timestamp = buffer.getLong();
            final int limit = buffer.getInt();
            final String text = buffer.asCharBuffer().limit(limit).toString();
            sb.append(dateFormat.format(timestamp)).append(": ").append(text).append("\n");
        }

        /**
         * Reads the cursor and flag from the header at absolute offsets, leaving the position
         * untouched; returns false for a cursor outside 0..254, for example a stored 300 or a
         * negative short.
         */
        boolean load(ByteBuffer buffer) {
            current = buffer.getShort(currentOffset);
            wrapped = (buffer.get(wrappedOffset) == (byte)1);
            return ((current >= 0) && (current < MAX_COUNT));
        }

        /**
         * Overwrites the slot at current with the time, the text length capped at 250 chars and
         * the chars themselves, so longer text is cut off. After the increment, 255 wraps to 0 and
         * sets wrapped: current 254 writes slot 254 and then becomes 0. The new cursor and flag go
         * back into the header so the buffer bytes alone describe the ring.
         */
        void write(ByteBuffer buffer, String text) {
            final long timestamp = System.currentTimeMillis();
            final int limit = Math.min(text.length(), STRING_LIMIT);

            buffer.position(dataOffset + current * BLOCK_SIZE);
            buffer.putLong(timestamp).putInt(limit);
            // The char view begins at the position left by putLong/putInt, 12 bytes into the slot;
            // putting into it does not move the byte buffer's own position.
            buffer.asCharBuffer().put(text, 0, limit);

            current++;
            if (current >= MAX_COUNT) {
                current = 0;
                wrapped = true;
            }

            buffer.putShort(currentOffset, current);
            buffer.put(wrappedOffset, wrapped ? (byte)1 : (byte)0);
        }

        /**
         * Emits entries oldest first: once wrapped, slots current..254 hold the older entries and
         * 0..current-1 the newer ones; unwrapped, only 0..current-1 are filled, so current 0 with
         * no wrap appends nothing.
         */
        void dump(ByteBuffer buffer, SimpleDateFormat dateFormat, StringBuilder sb) {
            if (wrapped) {
                for (int index = current; index < MAX_COUNT; index++) {
                    appendEntry(buffer, index, dateFormat, sb);
                }
            }
            for (int index = 0; index < current; index++) {
                appendEntry(buffer, index, dateFormat, sb);
            }
        }
    }

    // ---- Breadcrumbs fields ----

    private static int offsetCounter = MAGIC_CHARS.length * (Character.SIZE / Byte.SIZE);

    // Indices and flags
    private static final int INDEX1_OFFSET = offsetCounter;
    /**
     * Static initializers run in textual order, so each offset is a running total: index1 at 8,
     * index2 at 10 (shorts take two bytes), flag1 at 12, flag2 at 13 and data1 at 14.
     */
    private static final int INDEX2_OFFSET = (offsetCounter += Short.SIZE / Byte.SIZE);
    private static final int INDEX1_FLAG_OFFSET = (offsetCounter += Short.SIZE / Byte.SIZE);
    private static final int INDEX2_FLAG_OFFSET = (++offsetCounter);

    // Data
    private static final int DATA1_OFFSET = (++offsetCounter);
    /**
     * Each data region is 255 * 512 = 130560 bytes, so data2 starts at 130574 and the whole buffer
     * is 261134 bytes; reordering these declarations changes the byte layout a file must match.
     */
    private static final int DATA2_OFFSET = (offsetCounter += BufferIndex.BUFFER_SIZE);

    // Buffer size
    private static final int BUFFER_SIZE = (offsetCounter += BufferIndex.BUFFER_SIZE);

    // State
    private BufferIndex firstIndex = new BufferIndex(INDEX1_OFFSET, INDEX1_FLAG_OFFSET, DATA1_OFFSET);
    /**
     * Both cursors start at slot 0, unwrapped, matching the zeroed header of a fresh buffer.
     */
    private BufferIndex secondIndex = new BufferIndex(INDEX2_OFFSET, INDEX2_FLAG_OFFSET, DATA2_OFFSET);

    // Dedicated constructor for writing / initialization
    /* package */ Breadcrumbs() {
        // A new direct buffer is zero-filled, so both header cursors and flags already read as 0
        // and only the magic needs writing.
        buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        CrashLogger.logDebug("YCrashBreadcrumbs buffer capacity=%s", buffer.capacity());
        buffer.asCharBuffer().put(MAGIC_CHARS);
    }

    // Data loading constructor
    /* package */ Breadcrumbs(File file) throws FileNotFoundException {
        CrashLogger.logDebug("YCrashBreadcrumbs from %s", file);
        buffer = ByteBuffer.allocate(BUFFER_SIZE);
        // The size check comes first, so a file of any other length is rejected before it is
        // opened.
        if (file.length() != buffer.capacity()) {
            CrashLogger.logError("YCrashBreadcrumbs invalid file length %s != %s", file.length(), buffer.capacity());
            buffer = null;
            return;
        }

        final FileInputStream fileInputStream = new FileInputStream(file);
        final FileChannel fileChannel = fileInputStream.getChannel();
        int read = 0;
        try {
            // One read is expected to fill the whole buffer; a short read, or an IOException that
            // leaves read at 0, fails the size check below.
            read = fileChannel.read(buffer);
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "while reading breadcrumbs");
        }

        Utils.closeQuietly(fileChannel);
        Utils.closeQuietly((Closeable) fileInputStream);

        if (read != buffer.capacity()) {
            CrashLogger.logError("YCrashBreadcrumbs unexpected read size %s != %s", read, buffer.capacity());
            buffer = null;
            return;
        } else {
            // Position 0 makes the char view start at the magic.
            buffer.position(0);
            final String magic = buffer.asCharBuffer().limit(MAGIC_CHARS.length).toString();
            if (!magic.equals(MAGIC)) {
                CrashLogger.logError("YCrashBreadcrumbs invalid magic: '%s'", magic);
                buffer = null;
                return;
            }

            if (!firstIndex.load(buffer)) {
                CrashLogger.logError("YCrashBreadcrumbs invalid index1: '%s'", firstIndex.current);
                buffer = null;
                return;
            }

            if (!secondIndex.load(buffer)) {
                CrashLogger.logError("YCrashBreadcrumbs invalid index2: '%s'", secondIndex.current);
                buffer = null;
                return;
            }
        }
    }

    // ---- Read-write methods ----

    /* package */ final synchronized void addToFirstBuffer(String string) {
        // Synchronized because write moves the shared buffer position, so two writers must not
        // interleave their relative puts.
        firstIndex.write(buffer, string);
    }

    /* package */ final synchronized void addToSecondBuffer(String string) {
        secondIndex.write(buffer, string);
    }

    @Override
    public final synchronized String toString() {
        // A failed file load leaves buffer null, and the result is then null rather than empty
        // text.
        if (buffer == null) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // The pattern gives seconds precision with a numeric zone offset such as +0000; dump needs
        // the buffer position, so this runs under the same lock as the writers.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        stringBuilder
                .append("(Buffer 1):\n");
        firstIndex.dump(buffer, dateFormat, stringBuilder);
        stringBuilder
                .append("\n(Buffer 2):\n");
        secondIndex.dump(buffer, dateFormat, stringBuilder);

        return stringBuilder.toString();
    }
}
