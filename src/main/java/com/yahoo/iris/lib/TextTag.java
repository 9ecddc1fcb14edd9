package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * Holds information about a specific range of characters in a specific text.
 */
@Keep
@SuppressWarnings("unused")
public final class TextTag {
    /**
     * All fields are final and set only by the constructor, so a tag never changes after the
     * native side creates it.
     */
    public final int offset;
    public final int length;
    public final String type;
    public final Key key;
    public final String url;

    /**
     * Creates a new TextTag instance.
     * @param offset the text offset of the tag
     * @param length the text length of the tag
     * @param type the tag type
     * @param key the tag key
     * @param url the resource URL to tag for
     */
    private TextTag(int offset, int length, String type, Key key, String url) {
        this.offset = offset;
        this.length = length;
        this.type = type;
        this.key = key;
        this.url = url;
    }

    /**
     * Instantiate a new TextTag instance.
     *
     * @param offset the text offset of the tag
     * @param length the text length of the tag
     * @param type the tag type
     * @param key the tag key
     * @param url the resource URL to tag for
     * @return a new TextTag instance
     */
    @CalledByNative
    public static TextTag create(int offset, int length, String type, Key key, String url) {
        // This is the only way to build a tag, and native code calls it; keep this signature and
        // its argument order in step with the native side.
        return new TextTag(offset, length, type, key, url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextTag textTag = (TextTag) o;
        // The fields must match one for one with hashCode below; type, key and url may be null.
        return offset == textTag.offset &&
                length == textTag.length &&
                Objects.equals(type, textTag.type) &&
                Objects.equals(key, textTag.key) &&
                Objects.equals(url, textTag.url);
    }

    @Override
    public int hashCode() {
        // Objects.hash on a single value gives 31 plus that value's hash, so adding 31 again
        // starts from 62 plus the offset; for offset 0, length 5 the first two steps give 62 then
        // 31*62+36.
        int result = Objects.hash(offset) + 31;
        result = 31 * result + Objects.hash(length);
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(key);
        result = 31 * result + Objects.hashCode(url);
        return result;
    }
}
