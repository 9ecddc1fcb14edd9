package com.yahoo.mobile.client.share.account.controller;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;


/**
 * The ClientIdGenerator generates clientId for account client. It requires 3 parameters:
 * application version
 * ANDROID_ID values from Settings
 * Build.FINGERPRINT of android OS
 *
 * 1. Wrap ANDROID_ID and Build.FINGERPRINT with a fixed salt
 * 2. Hash both salted values
 * 3. 1 byte: high bit set plus the low 6 bits of the major version
 * 4. 8 bytes from the hashed ANDROID_ID
 * 5. 3 bytes from the hashed Build.FINGERPRINT
 * 6. 4 bytes from the current timestamp
 * 7. 5 bytes from the hash of all the above
 */
public final class ClientIdGenerator {
    private final Context context;
    private final int hashMode;

    public ClientIdGenerator(Context context) {
        // 2 selects the FNV-1a hash
        this(context, 2);
    }

    private ClientIdGenerator(Context context, int hashMode) {
        this.context = context;
        this.hashMode = hashMode;
    }

    /**
     * Generate and return actual clientId in Hex String.
     *
     * @return the clientId as a hex string
     */
    public String generateClientId() {
        // The buffer holds 1 version byte, 8 bytes of ANDROID_ID hash, 3 of fingerprint hash, 4 of
        // timestamp and 5 of checksum: 21 bytes, 42 hex characters.
        ByteBuffer byteBuffer = ByteBuffer.allocate(21)
                .order(ByteOrder.BIG_ENDIAN);

        // 1 byte version
        byteBuffer.put((byte) (0x80 | parseVersionByte("12.0.1")));

        // 8 byte from hashed ANDROID_ID
        byte[] androidIdHash = hashPrefix(salt(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)), 8);
        byteBuffer.put(androidIdHash);

        // 3 byte from hashed BUILD_FINGERPRINT
        byte[] buildHash = hashPrefix(salt(Build.FINGERPRINT), 3);
        byteBuffer.put(buildHash);

        // 4 byte from timestamp
        long current = System.currentTimeMillis();
        byte[] timestamp = new byte[8];
        for (int i = 7; i >= 0; --i) {
            timestamp[i] = (byte) (current & 0xff);
            current >>= 8;
        }
        // Keeps only the low 32 bits of the millisecond clock, so the value wraps roughly every
        // 49.7 days.
        byte[] shortT = Arrays.copyOfRange(timestamp, 4, 8);
        byteBuffer.put(shortT);

        // The seed is the first 16 bytes written so far, and the checksum hashes their hex text
        // rather than the raw bytes.
        byte[] seed = Arrays.copyOf(byteBuffer.array(), 8 + 3 + 4 + 1);
        byte[] shh = hashPrefix(AccountUtils.toHex(seed), 5);
        byteBuffer.put(shh);

        return AccountUtils.toHex(byteBuffer.array());
    }

    private static String salt(String str) {
        return "ACME" + str + "EMCA";
    }

    /**
     * Hashes a string and returns the first prefixLen bytes of the hash.
     */
    private byte[] hashPrefix(String str, int prefixLen) {
        String hashStr;
        if (this.hashMode == 1) {
            // SHA-1
            hashStr = AccountUtils.sha1(str);
        } else {
            // FNV-1a 64-bit hash
            long hash = 0xcbf29ce484222325L;
            for (int i = 0; i < str.length(); i++) {
                hash ^= str.charAt(i);
                hash *= 0x100000001b3L;
            }
            // Zero-padding to 16 hex digits keeps fromHex at exactly 8 bytes, even when the hash
            // has leading zero bytes.
            hashStr = String.format("%016x", hash);
        }
        // Both hash modes are turned into hex and back, so the prefix is taken from the big-endian
        // byte order of the hash.
        return Arrays.copyOf(AccountUtils.fromHex(hashStr), prefixLen);
    }

    /**
     * Returns the low 6 bits of the major version number, or 0 if it cannot be parsed.
     */
    private static byte parseVersionByte(String clientVersion) {
        String[] versions = clientVersion.split("\\.");
        if (versions.length > 0) {
            byte majorVersion;
            try {
                // Byte.valueOf rejects any value above 127 with a NumberFormatException, so such a
                // version falls back to 0.
                majorVersion = Byte.valueOf(versions[0]);
            } catch (NumberFormatException e) {
                majorVersion = 0;
            }
            // Masking to 6 bits keeps the result within 0..63, so the caller's 0x80 flag and the
            // version never overlap; for example "12.0.1" gives 12, written as 0x8C.
            return (byte) (majorVersion & 0x3f);
        } else {
            return 0;
        }
    }
}
