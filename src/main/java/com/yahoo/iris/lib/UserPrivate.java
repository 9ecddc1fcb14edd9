package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * {@code UserPrivate} contains private settings relevant to a single {@code User}.
 */
@Keep
@SuppressWarnings("unused")
public final class UserPrivate extends Entity {
    /**
     * @exclude
     */
    static final Factory<UserPrivate> FACTORY = new Factory<UserPrivate>() {
        @Override
        public UserPrivate create(long address) {
            // A zero address means "not found", so get returns null rather than a wrapper.
            return address != 0 ? new UserPrivate(address) : null;
        }
    };

    /**
     * Wraps a native address.
     *
     * @exclude
     */
    UserPrivate(long address) {
        super(address);
    }

    /**
     * Retrieve a UserPrivate entity by key.
     *
     * @param key the entity key
     * @return a UserPrivate instance for reading or null
     */
    public static UserPrivate get(Key key) {
        // Looks the settings up by the raw key data; a null key throws before the native call.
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
     * The userId of the associated {@code User}.
     */
    public final String getUserId() {
        return nativeGetUserId(getNativeRef());
    }

    /**
     * Gets the user given name.
     */
    public final String getGivenName() {
        return nativeGetGivenName(getNativeRef());
    }

    /**
     * Gets the user family name.
     */
    public final String getFamilyName() {
        return nativeGetFamilyName(getNativeRef());
    }

    /**
     * The accounts for this user.
     */
    public final Collation<Account> getAccounts() {
        // Each call builds a new collation around a fresh native list of accounts.
        return new Collation<>(nativeGetAccounts(getNativeRef(), Account.FACTORY));
    }

    /**
     * The discoverable accounts for this user.
     */
    public final Collation<Account> getDiscoverableAccounts() {
        return new Collation<>(nativeGetDiscoverableAccounts(getNativeRef(), Account.FACTORY));
    }

    /**
     * The three feed getters differ only in which native list they wrap; each call returns a new
     * collation.
     */
    public final Collation<FeedItem> getFeedItems() {
        return new Collation<>(nativeGetFeedItems(getNativeRef(), FeedItem.FACTORY));
    }

    public final Collation<FeedItem> getUpdateFeedItems() {
        return new Collation<>(nativeGetUpdateFeedItems(getNativeRef(), FeedItem.FACTORY));
    }

    public final Collation<FeedItem> getReactionFeedItems() {
        return new Collation<>(nativeGetReactionFeedItems(getNativeRef(), FeedItem.FACTORY));
    }

    /**
     * Whether reverse lookup is enabled.
     */
    public final boolean getReverseLookupEnabled() {
        return nativeGetReverseLookupEnabled(getNativeRef());
    }

    /**
     * Gets the most recently viewed item on the home page.
     */
    public final long getHomeLastViewedItemId() {
        // This reads from this private row, separate from the UserApp value of the same name.
        return nativeGetHomeLastViewedItemId(getNativeRef());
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

    private native String nativeGetGivenName(long address);

    private native String nativeGetFamilyName(long address);

    private native long nativeGetAccounts(long address, Entity.Factory<Account> factory);

    private native long nativeGetDiscoverableAccounts(long address, Entity.Factory<Account> factory);

    private native long nativeGetFeedItems(long address, Entity.Factory<FeedItem> factory);

    private native long nativeGetUpdateFeedItems(long address, Entity.Factory<FeedItem> factory);

    private native long nativeGetReactionFeedItems(long address, Entity.Factory<FeedItem> factory);

    private native boolean nativeGetReverseLookupEnabled(long address);

    private native long nativeGetHomeLastViewedItemId(long address);
}
