package com.yahoo.mobile.client.share.logging;

import com.yahoo.mobile.client.share.util.ByteRingBuffer;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A circular FIFO buffer for debug log lines. Each entry is stored as an 8-byte
 * big-endian timestamp followed by a null-terminated UTF-8 message; the oldest
 * entries are dropped when there is no room for a new one.
 */
public class LoggingFIFOBuffer {

    /**
     * Sizes are in bytes of the ring buffer, which hold encoded entries, not characters.
     */
    private static final int DEFAULT_LOG_BUFFER_SIZE = 256 * 1024; // 256kB

    private static final int MIN_LOG_BUFFER_SIZE = 1024; // 1kB
    private static final int MAX_LOG_BUFFER_SIZE = 1024 * 1024; // 1MB


    /**
     * Underlying circular buffer holding the encoded entries.
     */
    ByteRingBuffer buffer;

    /** Formatter for timestamping log entries. */
    private TimestampFormatter timestampFormatter = new SimpleTimestampFormatter();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z", Locale.US);

    /** Formatter for the content of log entries. */
    LineFormatter lineFormatter = new MessageFormatter();



    /**
     * Create a new logging queue with a capacity of 256KB.
     */
    public LoggingFIFOBuffer() {
        this(DEFAULT_LOG_BUFFER_SIZE);
    }

    /**
     * Create a new logging queue with the given capacity. Sizes below 1KB fall back
     * to 256KB and sizes of 1MB or more are capped at 1MB.
     */
    public LoggingFIFOBuffer(int maxSize) {

        // Sizes below 1024 become 256KB rather than 1KB, so a misconfigured tiny value still gives
        // a usable buffer; 1MB or more is capped at exactly 1MB.
        if (maxSize < MIN_LOG_BUFFER_SIZE) {
            maxSize = DEFAULT_LOG_BUFFER_SIZE;
        } else if (maxSize >= MAX_LOG_BUFFER_SIZE) {
            maxSize = MAX_LOG_BUFFER_SIZE;
        }

        buffer = new ByteRingBuffer(maxSize);
    }

    /**
     * Returns formatted log output indicating the time, log level, tag, and
     * message, one entry per line.
     *
     * @return formatted logs
     */
    public String readLogs() {

        // The 1.2 factor sizes the builder for the formatted dates added to each entry, so it
        // usually need not grow.
        StringBuilder sb = new StringBuilder((int) (buffer.data.length * 1.2));
        byte[] timestampBuffer = new byte[8];
        CharBuffer charBuffer = CharBuffer.allocate(1024);
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();

        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);

        synchronized (this) {

            /*
             * Read from a copy so that the positions of the real buffer are left untouched.
             */
            ByteRingBuffer tmpBuffer = new ByteRingBuffer(buffer);

            while (0 < tmpBuffer.count) {

                { // Read timestamp from the buffer; it may wrap around the end of the array.
                    // Every entry begins with an 8-byte timestamp, so fewer than 8 remaining bytes
                    // means the entries are out of step.
                    if (tmpBuffer.count < 8) {
                        throw new BufferUnderflowException();
                    }
                    int readPos = tmpBuffer.advanceRead(8);
                    int tail = tmpBuffer.data.length - readPos;
                    // With readPos 1020 in a 1024-byte array, tail is 4: bytes 1020..1023 go
                    // first, then bytes 0..3.
                    if (tail >= 8) {
                        System.arraycopy(tmpBuffer.data, readPos, timestampBuffer, 0, 8);
                    } else {
                        System.arraycopy(tmpBuffer.data, readPos, timestampBuffer, 0, tail);
                        System.arraycopy(tmpBuffer.data, 0, timestampBuffer, tail, 8 - tail);
                    }

                    long timestamp = bytesToLong(timestampBuffer);
                    sb.append(timestampFormatter.format(timestamp));
                    sb.append(" ");
                }

                // Read a null-terminated string.
                boolean   endpos = false;
                while (!endpos) {

                    // Read a slice of the buffer into the ByteBuffer, then decode it.
                    while (0 < byteBuffer.remaining()) {
                        if (tmpBuffer.count <= 0) {
                            throw new BufferUnderflowException();
                        }
                        byte b = tmpBuffer.data[tmpBuffer.advanceRead(1)];
                        if (0 == b) {
                            endpos = true;
                            break;
                        } else {
                            byteBuffer.put(b);
                        }
                    }

                    // Decode whatever we've found.
                    decoder.decode((ByteBuffer)byteBuffer.flip(), charBuffer, endpos);

                    // Append the string onto the output.
                    sb.append((CharBuffer)charBuffer.flip());

                    // Reset buffers.
                    charBuffer.clear();
                    byteBuffer.compact();
                }
                // Malformed or unmappable bytes become replacement characters rather than stopping
                // the read.
                decoder.flush(charBuffer);
                sb.append((CharBuffer)charBuffer.flip());

                sb.append("\n");

                // Reset buffers.
                charBuffer.clear();
                byteBuffer.clear();
                // Decoder and buffers are reset so that leftover bytes from one entry never join
                // the next.
                decoder.reset();
            }
        }

        return sb.toString();
    }

    /**
     * Big-endian bytes to long.
     *
     * @param bytes  Array of bytes, highest byte assumed first.
     *
     * @return Long resulting from bytes
     */
    private static long bytesToLong(byte[] bytes) {
        long retval = 0;

        for (int i = 0; i < 8; ++i) {
            // Masking with 0xFF stops sign extension of negative bytes; the bytes 00 00 01 00 00
            // 00 00 00 give 1099511627776.
            retval = (retval << 8) | (bytes[i] & 0xFF);
        }

        return retval;
    }


    /**
     * Write a log line, dropping the oldest entries if there is not enough room.
     *
     * @param level Log level letter.
     * @param tag What/who is reporting the error.
     * @param message The error.
     */
    void logLine(char level, String tag, String message) {

        long timestamp = System.currentTimeMillis();
        String  fullMessage = lineFormatter.format(level, tag, message);

        byte[]  timestampBytes = new byte[8];

        // Write timestamp.
        for (int i = 7; i > 0; --i) {
            // The loop stores bytes 7 down to 1, lowest byte last, and byte 0 takes what remains,
            // giving the big-endian order bytesToLong reads back.
            timestampBytes[i] = (byte)timestamp;
            timestamp >>>= 8;
        }
        timestampBytes[0] = (byte)timestamp;

        { // Scope for local vars.

            // Truncate output, rather than fill the ringbuffer with one log message.
            int                length    = buffer.data.length - 8 - 1;
            // This cut is in chars, but UTF-8 can need up to 3 bytes per char, so the byte length
            // is checked again below.
            if (length < fullMessage.length()) {
                fullMessage = fullMessage.substring(0,length);
            }

            // Convert the message from a string to bytes.
            byte[]  messageBytes = fullMessage.getBytes(StandardCharsets.UTF_8);

            // Trim partial multi-byte characters from the end of a message that is still too long.
            if (length < messageBytes.length) {
                // Moving back past continuation bytes (10xxxxxx) ends the cut on a character
                // start, so no partial character is stored; a 2-byte character at positions
                // length-1..length is dropped whole.
                while ((0 < length) && (0x80 == (messageBytes[length] & 0xC0))) {
                    --length;
                }

                byte[]  truncatedBytes  = new byte[length];

                System.arraycopy(messageBytes, 0, truncatedBytes, 0, length);
                messageBytes = truncatedBytes;
            }

            // Each entry takes the message bytes plus 8 for the timestamp and 1 for the
            // terminator.
            int expectedCapacity = messageBytes.length + 8 + 1;


            synchronized (this) {

                // If there is not enough free space in the buffer to put this message, then
                // overwrite old messages with newer ones.

                while (buffer.freeSpace() < expectedCapacity) {
                    // Oldest entries are dropped whole, timestamp then message up to its
                    // terminator, so the buffer always starts on an entry boundary.
                    if (buffer.count < 8) {
                        throw new BufferUnderflowException();
                    }
                    buffer.advanceRead(8);
                    buffer.containsZero();
                }

                // Actually write the data, followed by the null terminator.
                ByteRingBuffer written = buffer.write(timestampBytes).write(messageBytes);
                // The earlier size limit guarantees at least one byte is free here for the
                // terminator.
                if (written.freeSpace() <= 0) {
                    throw new BufferOverflowException();
                }
                written.data[written.reserveWrite(1)] = 0;
            }
        }
    } // logLine()






    /**
     * LineFormatter formats all the information contained in tuple of log line into a string.
     */
    interface LineFormatter {
        String format(char level, String tag, String message);
    }

    /**
     * Interface for formatting a timestamp to a string. The timestamp parameter
     * is the number of milliseconds since January 1, 1970.
     */
    interface TimestampFormatter {
        String format(long timestamp);
    }

    /**
     * These share the static dateFormat, which is not thread-safe, so concurrent readLogs() calls
     * could garble dates.
     */
    final class SimpleTimestampFormatter implements TimestampFormatter {
        @Override
        public final String format(long timestamp) {
            Date date = new Date(timestamp);
            return dateFormat.format(date);
        }
    }

    /**
     * Formats a log entry to show the thread ID, thread name, PID, log level, tag, and message.
     */
    final class MessageFormatter implements LineFormatter {
        @Override
        public final String format(char level, String tag, String message) {
            // The builder is sized at 1KB; longer messages simply make it grow.
            StringBuilder sb = new StringBuilder(1024);
            sb.append("[ ")
                    .append(Thread.currentThread().getId())
                    .append("/")
                    .append(Thread.currentThread().getName())
                    .append(" -- ")
                    .append(android.os.Process.myPid())
                    .append(" ] ")
                    .append(level)
                    .append("/")
                    .append(tag)
                    .append(": ")
                    .append(message);

            return sb.toString();
        }
    }
}
