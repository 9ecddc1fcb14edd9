package com.yahoo.mobile.client.share.util;

import java.nio.BufferOverflowException;

/**
 * Fixed-size cyclic buffer over a byte array
 */
public class ByteRingBuffer {

    /**
     * Always true, so the range checks in reserveWrite and advanceRead never run.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    /**
     * Holds count bytes starting at head and wrapping past the end of the array; count stays
     * between 0 and data.length.
     */
    public final byte[] data;
    public int count;
    private int head;

    public ByteRingBuffer(int size) {
        if (size < 0) {
            throw new IllegalArgumentException();
        }
        this.data = new byte[size];
        this.count = 0;
        this.head = 0;
    }

    /**
     * Shares the same backing array rather than copying it, so writes through either instance are
     * visible to both, while head and count are tracked separately.
     */
    public ByteRingBuffer(ByteRingBuffer other) {
        this.data = other.data;
        this.head = other.head;
        this.count = other.count;
    }

    /**
     * Write given bytes into the buffer; throws BufferOverflowException if they don't fit.
     */
    public final ByteRingBuffer write(byte[] array) {
        int len = array.length;
        if (len < 0) {
            throw new IndexOutOfBoundsException();
        }

        // All or nothing: on overflow nothing is written and count is unchanged.
        if (freeSpace() < len) {
            throw new BufferOverflowException();
        }

        // count is raised before the copy, so the reserved space is counted as used from this
        // point.
        int pos = reserveWrite(len);

        int afterSize = data.length - pos;
        if (afterSize >= len) {
            // one copy run
            System.arraycopy(array, 0, data, pos, len);
        } else {
            // two copy runs
            System.arraycopy(array, 0, data, pos, afterSize);
            // Example: capacity 8, write position 6, length 4 gives 2 bytes at 6 and 7 and the
            // other 2 at 0 and 1.
            System.arraycopy(array, afterSize, data, 0, len - afterSize);
        }
        return this;
    }

    /**
     * Consume bytes until a 0 byte is read.
     * @return whether a 0 byte was found.
     */
    public final boolean containsZero() {
        // Bytes up to and including the first zero are consumed; if no zero is found the buffer is
        // left empty.
        while (count > 0) {
            if (data[advanceRead(1)] == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Free space left in the buffer
     */
    public final int freeSpace() {
        return data.length - count;
    }

    /**
     * Reserve a number of bytes for writing.
     * @return the requested write position.
     */
    public final int reserveWrite(int length) {
        // Add length to count, start from start + count
        int pos = head + count;
        // A single subtraction is enough because head and count are each at most data.length.
        if (pos >= data.length) {
            pos -= data.length;
        }
        // No bounds check is done here; callers must ensure length fits within freeSpace.
        count += length;

        if (!assertionsDisabled && (count < 0 || count > data.length)) {
            throw new AssertionError();
        }

        return pos;
    }

    /**
     * Remove a number of bytes from read.
     * @return the requested read position.
     */
    public final int advanceRead(int length) {
        int pos = head;
        head += length;

        // Assumes length is at most data.length, so one wrap is enough, and at most count so the
        // buffer does not underflow.
        if (head >= data.length) {
            head -= data.length;
        }
        count -= length;

        if (!assertionsDisabled && (count < 0 || count > data.length)) {
            throw new AssertionError();
        }

        return pos;
    }
}
