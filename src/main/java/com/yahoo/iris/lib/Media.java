/*
 * Java view of a native media record carrying dimensions, duration, kind, URLs, owner and file
 * metadata. Each getter calls a private native method with the handle from getNativeRef. getUser
 * maps the returned handle through User.FACTORY, so a missing owner reads as null. Instances come
 * from get(Key), from FACTORY, or through entities such as ItemMedia.getMedia and
 * Member.getPicture.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * A Media contains information about a media, such as a thumbnail.
 */
@Keep
public final class Media extends Entity {

    /**
     * A zero handle yields null rather than a wrapper around nothing.
     */
    static final Factory<Media> FACTORY = new Factory<Media>() {
        @Override
        public final Media create(long nativeRef) {
            return (nativeRef != 0) ? new Media(nativeRef) : null;
        }
    };

    Media(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);

    public static Media get(Key key) {
        // Queries with the key's bytes; returns null on a miss and throws NullPointerException for
        // a null key.
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    private native Key nativeGetKey(long ref);

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    private native Key nativeGetStableKey(long ref);

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    private native boolean nativeIsDeleted(long ref);

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    private native boolean nativeIsLocal(long ref);

    @Override
    protected final native void nativeDestroy(long nativeRef);

    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    private native long nativeGetUser(long ref);

    public final boolean getComplete() {
        return nativeGetComplete(getNativeRef());
    }

    private native boolean nativeGetComplete(long ref);

    public final String getKind() {
        return nativeGetKind(getNativeRef());
    }

    private native String nativeGetKind(long ref);

    public final int getWidth() {
        return nativeGetWidth(getNativeRef());
    }

    private native int nativeGetWidth(long ref);

    public final int getHeight() {
        return nativeGetHeight(getNativeRef());
    }

    private native int nativeGetHeight(long ref);

    public final int getDuration() {
        return nativeGetDuration(getNativeRef());
    }

    private native int nativeGetDuration(long ref);

    public final String getFilePreviewUrl() {
        return nativeGetFilePreviewUrl(getNativeRef());
    }

    private native String nativeGetFilePreviewUrl(long ref);

    public final String getDownloadMediaType() {
        return nativeGetDownloadMediaType(getNativeRef());
    }

    private native String nativeGetDownloadMediaType(long ref);

    public final String getDownloadUrl() {
        return nativeGetDownloadUrl(getNativeRef());
    }

    private native String nativeGetDownloadUrl(long ref);

    public final String getResourceId() {
        return nativeGetResourceId(getNativeRef());
    }

    private native String nativeGetResourceId(long ref);

    public final FileMeta getFileMeta() {
        // The object is returned as native code builds it, not through a factory, so no
        // zero-handle check applies here.
        return nativeGetFileMeta(getNativeRef());
    }

    private native FileMeta nativeGetFileMeta(long ref);
}
