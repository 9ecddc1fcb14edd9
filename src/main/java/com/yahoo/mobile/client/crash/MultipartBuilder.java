/*
 * Builds a multipart/form-data body in memory. The constructor turns 16 random bytes into a
 * 32-character hex boundary and presizes the buffer; each appendPart writes one part, and finish
 * writes the closing delimiter once and blocks further parts. The body bytes and the boundary are
 * exposed as public fields.
 */
package com.yahoo.mobile.client.crash;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.Random;

public final class MultipartBuilder implements Closeable {
    public final ByteArrayOutputStream buffer;
    public final String boundary;
    private final int capacity;
    private boolean finished;
    private final Sentinel sentinel;

    public MultipartBuilder(int fizeHint) {
        byte[] randomBytes = new byte[16];
        new Random().nextBytes(randomBytes);
        boundary = Utils.toHex(randomBytes);
        finished = false;
        sentinel = null;
        // Adds room for the closing delimiter: "--" (2) plus the boundary (32) plus "--\r\n" (4),
        // so the default hint of 1024 gives 1062 bytes; the buffer still grows beyond this when
        // needed.
        int allocationSize = fizeHint + (boundary.length() + 2 + 4);
        buffer = new ByteArrayOutputStream(allocationSize);
        capacity = allocationSize;
    }

    public MultipartBuilder() {
        this(1024);  // Default size hint: 1 kB
    }

    @Override
    public final void close() throws IOException {
        // Closing a ByteArrayOutputStream has no effect, so buffer stays readable afterwards.
        buffer.close();
    }

    public final void appendPart(String name, byte[] content, String contentType) {
        appendPart(name, content, contentType, null);
    }

    public final void appendPart(String name, byte[] content, String contentType,
                                 String filename) {

        if (finished) {
            throw new IllegalStateException("appendPart called after appendEpilogue");
        }

        if (name == null) {
            throw new IllegalArgumentException("name must not be null");
        }

        if (contentType == null) {
            throw new IllegalArgumentException("contentType must not be null");
        }

        // Null or empty content writes nothing at all, not even headers, so no part appears for
        // that name.
        if (content == null || content.length == 0) {
            return;
        }

        appendString("--").appendString(boundary).appendString("\r\n");

        appendString("Content-Disposition: form-data; name=\"");
        // Name and filename are form-URL-encoded, so "crash log" becomes "crash+log" inside the
        // quotes.
        appendString(Utils.urlEncode(name)).appendString("\"");

        if (filename != null) {
            appendString("; filename=\"").appendString(Utils.urlEncode(filename)).appendString("\"");
        }

        appendString("\r\n");
        appendString("Content-Type: ").appendString(contentType).appendString("\r\n");
        appendString("Content-Transfer-Encoding: binary").appendString("\r\n").appendString("\r\n");
        appendBytes(content);
        appendString("\r\n");
    }

    public final void finish() {
        if (finished) {
            return;
        }

        appendString("--" + boundary + "--\r\n");
        finished = true;
    }

    private MultipartBuilder appendString(String val) {
        appendBytes(Utils.toUtf8Bytes(val));
        return this;
    }

    private MultipartBuilder appendBytes(byte[] val) {
        buffer.write(val, 0, val.length);
        return this;
    }
}
