/*
 * Wraps a byte array that identifies a stored object, with equality, hashing and unsigned byte
 * ordering over those bytes. The for* factories check their arguments, let native code encode them
 * into bytes, and wrap the result; native code can also build keys through create. Across a Parcel
 * a key is just its byte array, written by writeToParcel and read back by the Parcel constructor.
 */
package com.yahoo.iris.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.chromium.base.CalledByNative;

/**
 * A key identifying a domain object.
 */
public class Key implements Parcelable, Comparable {

    public static final Key EMPTY = new Key(new byte[0]);
    public static final Key NONE = new Key(new byte[] {(byte) 0xff});

    public static final Creator<Key> CREATOR = new Creator<Key>() {
        @Override
        public Key createFromParcel(Parcel in) {
            // Rebuilds a key from the byte array that writeToParcel wrote.
            return new Key(in);
        }

        @Override
        public Key[] newArray(int size) {
            return new Key[size];
        }
    };

    /**
     * Compares two keys lexicographically as unsigned byte arrays.
     */
    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for a non-Key argument and NullPointerException for null.
        Key k = (Key) another;

        byte[] l = this.data;
        byte[] r = k.data;

        // When both keys share the same array object, as when a key is compared to itself, no scan
        // is needed.
        if (l == r) {
            return 0;
        }

        int nl = l.length;
        int nr = r.length;
        for (int i = 0; i < nl && i < nr; ++i) {
            // Masking makes the bytes unsigned. Comparing 0x01 with 0xff gives 1 - 255 = -254, so
            // 0xff sorts last; as signed bytes it would be -1 and sort first.
            int li = l[i] & 0xff;
            int ri = r[i] & 0xff;
            if (li != ri) {
                return li - ri;
            }
        }
        // All shared bytes match, so the shorter key sorts first: {1} against {1, 2} gives 1 - 2 =
        // -1.
        return nl - nr;
    }

    private static native byte[] nativeWithTeamId(String teamId);

    public static Key forTeamId(String teamId) {
        if (teamId == null) {
            throw new NullPointerException("teamId");
        }
        final byte[] data = nativeWithTeamId(teamId);
        return new Key(data);
    }

    private static native byte[] nativeWithGroupId(String groupId);

    public static Key forGroupId(String groupId) {
        if (groupId == null) {
            throw new NullPointerException("groupId");
        }
        final byte[] data = nativeWithGroupId(groupId);
        return new Key(data);
    }

    private static native byte[] nativeWithUserId(String userId);

    private static native byte[] nativeWithItemId(String groupId, long itemId);

    private static native byte[] nativeWithItemMediaId(String groupId, long itemId, long mediaId);

    public static Key forItemMedia(String groupId, String itemId, String mediaId) {
        // All three arguments are checked for null before any parsing; the item and media ids are
        // parsed as hex, as in forItem.
        if (groupId == null || mediaId == null || itemId == null) {
            throw new NullPointerException("empty groupId/itemId/itemMediaId");
        }
        final byte[] data = nativeWithItemMediaId(groupId, Long.parseLong(itemId, 16), Long.parseLong(mediaId, 16));
        return new Key(data);
    }

    public static Key forItem(String groupId, String itemId) {
        if (groupId == null) {
            throw new NullPointerException("groupId");
        }
        if (itemId == null) {
            throw new NullPointerException("itemId");
        }
        // itemId is hexadecimal, so "1a" becomes 26. Non-hex text, or a value above
        // 7fffffffffffffff, throws NumberFormatException.
        final byte[] data = nativeWithItemId(groupId, Long.parseLong(itemId, 16));
        return new Key(data);
    }

    private final byte[] data;

    private Key(byte[] data) {
        super();
        // The array itself is stored, not a copy; rejecting null here means every key has data.
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.data = data;
    }

    public Key(Parcel in) {
        // Throws NullPointerException if the parcel holds a null array.
        this(in.createByteArray());
    }

    private static native String nativeToString(byte[] keyData);

    @Override
    public String toString() {
        return nativeToString(data);
    }

    @CalledByNative
    static Key create(byte[] data) {
        return new Key(data);
    }

    @CalledByNative
    public byte[] getData() {
        // Returns the internal array; changing it would change this key's equality and hash.
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Key.
        if (object == null || getClass() != object.getClass()) return false;

        Key key = (Key) object;

        return Arrays.equals(data, key.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
