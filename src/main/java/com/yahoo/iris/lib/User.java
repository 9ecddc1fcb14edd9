package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * User information for an Iris user.
 */
@Keep
@SuppressWarnings("unused")
public final class User extends Entity {
    /**
     * @exclude
     */
    static final Factory<User> FACTORY = new Factory<User>() {
        @Override
        public User create(long address) {
            // A zero address means "not found", so get returns null rather than a wrapper.
            return address != 0 ? new User(address) : null;
        }
    };

    /**
     * Wraps a native address.
     *
     * @exclude
     */
    User(long address) {
        super(address);
    }

    /**
     * Retrieve a User entity by key.
     *
     * @param key the entity key
     * @return a User instance for reading or null
     */
    public static User get(Key key) {
        // Looks the user up by the raw key data; a null key throws before the native call.
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    /**
     * Returns the user ID.
     */
    public final String getUserId() {
        return nativeGetUserId(getNativeRef());
    }

    /**
     * Returns the user type.
     */
    public final String getType() {
        return nativeGetType(getNativeRef());
    }

    /**
     * Determine whether user and me can exchange messages.
     */
    public final boolean getCanSendMessage() {
        return nativeGetCanSendMessage(getNativeRef());
    }

    /**
     * Gets the first name of the user.
     */
    public final String getGivenName() {
        return nativeGetGivenName(getNativeRef());
    }

    /**
     * Gets the last name of the user.
     */
    public final String getFamilyName() {
        return nativeGetFamilyName(getNativeRef());
    }

    /**
     * Gets the user's initials string.
     */
    public final String getInitials() {
        return nativeGetInitials(getNativeRef());
    }

    /**
     * Gets the user's short form display name.
     */
    public final String getShortDisplayName() {
        return nativeGetShortDisplayName(getNativeRef());
    }

    /**
     * Gets the user's full display name.
     */
    public final String getFullDisplayName() {
        return nativeGetFullDisplayName(getNativeRef());
    }

    /**
     * Gets the user's profile picture.
     */
    public final Media getPicture() {
        // Null when the native side reports no picture.
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    /**
     * Gets this user's Backyard ID.
     */
    public final String getBackyardId() {
        return nativeGetBackyardId(getNativeRef());
    }

    /**
     * Returns the invite service of the user.
     */
    public final String getInviteService() {
        return nativeGetInviteService(getNativeRef());
    }

    /**
     * Returns the identifier the user was invited with.
     */
    public final String getInviteIdentifier() {
        return nativeGetInviteIdentifier(getNativeRef());
    }

    /**
     * Returns the medias sent from and to this user.
     */
    public final Collation<ItemMedia> getAllMedia() {
        // Each call builds a new collation around a fresh native list, so holding on to one result
        // does not pick up later calls.
        return new Collation<>(nativeGetAllMedia(getNativeRef(), ItemMedia.FACTORY));
    }

    /**
     * Returns the total count of media sent to and from the user.
     */
    public final int getAllMediaCount() {
        // The count is a separate native query, so it can differ from the size of a collation
        // already fetched.
        return nativeGetAllMediaCount(getNativeRef());
    }

    /**
     * Returns the files sent from and to this user.
     */
    public final Collation<ItemMedia> getAllFiles() {
        return new Collation<>(nativeGetAllFiles(getNativeRef(), ItemMedia.FACTORY));
    }

    /**
     * Returns the total count of files sent to and from the user.
     */
    public final int getAllFilesCount() {
        return nativeGetAllFilesCount(getNativeRef());
    }

    /**
     * Returns the URLs sent from and to this user.
     */
    public final Collation<Item> getAllLinks() {
        // Links come back as plain Item rows, not ItemMedia, so they use Item.FACTORY.
        return new Collation<>(nativeGetAllLinks(getNativeRef(), Item.FACTORY));
    }

    /**
     * Returns the total count of Links sent to and from the user.
     */
    public final int getAllLinksCount() {
        return nativeGetAllLinksCount(getNativeRef());
    }

    /**
     * Returns whether this user is blocked.
     */
    public final boolean getBlocked() {
        return nativeGetBlocked(getNativeRef());
    }

    /**
     * gets whether the user is the logged in user.
     */
    public final boolean getIsMe() {
        return nativeGetIsMe(getNativeRef());
    }

    // native factory
    private static native long nativeGetQuery(byte[] id);

    // native entry points:
    private native Key nativeGetKey(long address);

    private native Key nativeGetStableKey(long address);

    private native boolean nativeIsDeleted(long address);

    private native boolean nativeIsLocal(long address);

    @Override
    protected final native void nativeDestroy(long address);

    private native String nativeGetUserId(long address);

    private native String nativeGetType(long address);

    private native boolean nativeGetCanSendMessage(long address);

    private native String nativeGetGivenName(long address);

    private native String nativeGetFamilyName(long address);

    private native String nativeGetInitials(long address);

    private native String nativeGetShortDisplayName(long address);

    private native String nativeGetFullDisplayName(long address);

    private native long nativeGetPicture(long address);

    private native String nativeGetBackyardId(long address);

    private native String nativeGetInviteService(long address);

    private native String nativeGetInviteIdentifier(long address);

    private native long nativeGetAllMedia(long address, Entity.Factory<ItemMedia> factory);

    private native int nativeGetAllMediaCount(long address);

    private native long nativeGetAllFiles(long address, Entity.Factory<ItemMedia> factory);

    private native int nativeGetAllFilesCount(long address);

    private native long nativeGetAllLinks(long address, Entity.Factory<Item> factory);

    private native int nativeGetAllLinksCount(long address);

    private native boolean nativeGetBlocked(long address);

    private native boolean nativeGetIsMe(long address);
}
