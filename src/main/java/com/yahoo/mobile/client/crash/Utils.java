/*
 * Static helpers shared by the crash package: string checks and trimming, file-name splitting,
 * random UUIDs and date text, JSON from a map, UTF-8 bytes, lowercase hex, URL encoding, SHA-1,
 * stream reading and copying, gzip of strings and files, and directory listing by regex or suffix.
 * The digest and gzip helpers log failures through CrashLogger and return null; closeQuietly
 * ignores close errors and is the cleanup step in the stream helpers.
 */
package com.yahoo.mobile.client.crash;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class Utils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String[] splitExtension(String input) {
        String name = input;
        String extension = "";

        int lastDelim = name.lastIndexOf("/");
        int lastDot = name.lastIndexOf(".");

        // "dir/archive.tar.gz" gives ["dir/archive.tar", ".gz"]; in "a.b/c" the last dot comes
        // before the last slash, so nothing is split.
        if (lastDot > lastDelim) {
            // Split only if the base name has a character other than '.'
            boolean done = false;
            // For "dir/.hidden" this loop never runs, so a name starting with a dot keeps an empty
            // extension.
            for (int i = lastDelim + 1; i < lastDot; i++) {
                if (name.charAt(i) != '.') {
                    done = true;
                    break;
                }
            }

            if (done) {
                extension = name.substring(lastDot);
                name = name.substring(0, lastDot);
            }
        }

        return new String[]{name, extension};
    }

    public static String truncate(String str, int num) {
        if(str == null){
            return null;
        }
        str = str.trim();
        if(str.toCharArray().length > num){
            // The second trim can make the result shorter than num: "hello world" with num 6 cuts
            // to "hello " and returns "hello".
            return str.substring(0, num).trim();
        }
        return str;
    }

    public static String randomUuid(){
        return UUID.randomUUID().toString();
    }

    public static String formatDate(Date date){
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US).format(date);
    }

    public static String formatDate(long time){
        return formatDate(new Date(time));
    }

    public static String toJson(Map kvs){
        if(kvs == null){
            return null;
        }
        return new JSONObject(kvs).toString();
    }

    public static byte[] toUtf8Bytes(String val) {
        return val.getBytes(UTF8);
    }

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }
        int len = input.length;
        if (input == null) {
            return null;
        }
        // Two hex digits per byte; masking with 0xFF turns a signed byte such as -85 into 171,
        // which maps to 'a' (171 >> 4 = 10) and 'b' (171 & 15 = 11).
        char[] output = new char[len << 1];
        int j = 0;
        for (int i = 0; i < len; i++) {
            int c = input[i] & 0xFF;
            output[j++] = HEX_DIGITS[(c >> 4) & 0x0F];
            output[j++] = HEX_DIGITS[c & 0x0F];
        }
        return new String(output);
    }

    public static String urlEncode(String val) {
        try {
            // Form encoding, so spaces become '+'; the fallback uses the platform-default
            // overload.
            return URLEncoder.encode(val, UTF8.name());
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(val);
        }
    }

    public static byte[] sha1(byte[] input) {
        try {
            // Returns the 20-byte digest, or null after logging when SHA-1 is unavailable.
            return MessageDigest.getInstance("SHA-1").digest(input);
        } catch (NoSuchAlgorithmException e) {
            CrashLogger.logThrowable(e, "in getSha1Digest");
            return null;
        }
    }


    private static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        try {
            byte[] buffer = new byte[4096];

            int bytesRead;
            // A read of 0 ends the loop as well as end of stream (-1); both streams are closed in
            // finally whether or not copying succeeds.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }
    /**
     * Reads at most 500 chars in the platform default charset and returns null when none are read;
     * anything past 500 stays in the stream, which is not closed here.
     */
    public static String readAll(InputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(stream);
        char[] buffer = new char[500];
        int count = 0;
        while (count < buffer.length) {
            int readCount = reader.read(buffer, count, buffer.length - count);
            if (readCount <= 0) {
                break;  // End of stream
            }

            count += readCount;
        }
        return count > 0 ? new String(buffer, 0, count) : null;
    }

    public static void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (final IOException e) {
            } catch (RuntimeException e) {
            }
        }
    }

    private static byte[] gzip(byte[] bytes) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            GZIPOutputStream gzipOutputStream = null;
            try {
                gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(bytes);
                // finish writes the gzip trailer before the bytes are taken from the byte stream.
                gzipOutputStream.finish();
            } finally {
                closeQuietly(gzipOutputStream);
            }

            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "in Util.gzipDeflate(byte[])");
            return null;
        }
    }

    public static byte[] gzipUtf8(String s) {
        return gzip(s.getBytes(UTF8));
    }

    public static byte[] gzipFile(File file) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream byteOutputStrem = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteOutputStrem);
            // copyStream closes the gzip stream, which completes its trailer, before toByteArray
            // reads the result; a missing or unreadable file raises IOException here and yields
            // null.
            copyStream(inputStream, gzipOutputStream);
            return byteOutputStrem.toByteArray();
        } catch (IOException e) {
            CrashLogger.logThrowable(e, "in Util.gzipDeflate(File)");
            return null;
        }
    }

    public static String[] listMatching(File dir, final Pattern pattern) {
        String[] retval = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return pattern.matcher(filename).matches();
            }
        });

        // File.list returns null when dir is not a directory or cannot be read; an empty array is
        // returned instead.
        return retval != null ? retval : new String[0];
    }

    public static String[] listWithSuffix(File dir, String suffix) {
        // Pattern.quote makes the suffix literal, so ".log" matches "crash.log" but not
        // "crashxlog".
        Pattern pattern = Pattern.compile(".*" + Pattern.quote(suffix) + "$");
        return listMatching(dir, pattern);
    }
}
