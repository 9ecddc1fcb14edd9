/*
 * Runs one config fetch and records the outcome in fields instead of throwing. run asks the
 * subclass's openStream for a stream, copies it fully into responseBody as UTF-8, and maps any
 * exception to an error code. Subclasses fill the protected metadata fields while opening the
 * stream, and callers read them through the getters after run returns. In finally, on every path,
 * the stream is closed and then release is called, so subclasses free connections there.
 */
package com.yahoo.android.yconfig.internal.fetcher;

import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigFetcher implements Runnable {
    public String responseBody;
    public YConfigError error;

    protected String requestId;
    protected String etag;
    protected int statusCode;
    protected String yCookie;
    protected long durationMillis;

    @Override
    public void run() {
        // Only error is reset, so responseBody keeps whatever an earlier run set if this run
        // fails.
        error = null;
        InputStream stream = null;
        try {
            stream = openStream();
            // A null stream is reported as an IO error without touching the error count; finally
            // still runs release.
            if (null == stream) {
                Log.error("YCONFIG", "Null InputStream");
                error = new YConfigError(YConfigError.ErrorCode.IO, "Null InputStream");
                return;
            }
            ReadableByteChannel input = Channels.newChannel(stream);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            WritableByteChannel outputChannel = Channels.newChannel(output);
            ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 16);
            // The loop keeps going until the input hits end of stream and the buffer is drained.
            // flip readies the bytes read for writing, and compact moves any unwritten remainder
            // to the front. For example, a 20000-byte body is read as 16384 bytes and then 3616,
            // and the loop ends once read returns -1 and position is 0.
            while (input.read(buffer) >= 0 || buffer.position() > 0) {
                ((Buffer) buffer).flip();
                outputChannel.write(buffer);
                buffer.compact();
            }
            output.flush();
            // Decoding the whole byte array at once keeps multi-byte UTF-8 characters that span
            // two 16 KiB chunks intact.
            responseBody = new String(output.toByteArray(), "utf-8");

        } catch (final MalformedURLException e) {
            YConfigCore.incrementErrorCount();
            error = new YConfigError(YConfigError.ErrorCode.OTHER, e.toString());
        } catch (final IOException e) {
            Log.errorWithMessageAndThrowable("YCONFIG", e.getMessage(), e);
            YConfigCore.incrementErrorCount();
            error = new YConfigError(YConfigError.ErrorCode.IO, e.toString());
        } catch (final Exception e) {
            YConfigCore.incrementErrorCount();
            error = new YConfigError(YConfigError.ErrorCode.OTHER, e.toString());
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.warnWithThrowable("YCONFIG", e.getMessage(), e);
                }
            }
            release();
        }
    }

    /**
     * Throws JSONException when responseBody is not the text of a JSON object.
     */
    public final JSONObject getBodyAsJson() throws JSONException {
        return new JSONObject(responseBody);
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getEtag() {
        return etag;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getYCookie() {
        return yCookie;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }

    /**
     * Returns the body stream, or null when no source is available; it may set the metadata fields
     * first.
     */
    protected abstract InputStream openStream() throws IOException;

    protected abstract void release();
}
