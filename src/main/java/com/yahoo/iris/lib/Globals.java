/*
 * Wraps the native record of app-wide state: the signed-in user and related records, endpoint
 * settings, session strings, sync flags, unread and invited counts, and several collections of
 * groups, teams, users and profile results. Scalar getters read the native field on each call.
 * Collection getters pass the element type's FACTORY to native and wrap the returned pointer in a
 * new Collation, which the caller reads through cursors or sequences. Nothing is cached in Java,
 * so each call sees the native state at that moment.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Globals extends Entity {
    Globals(long ptr) {
        super(ptr);
    }

    /**
     * Unlike the other record types, this one has no lookup by key. Instances come only through
     * this factory, which returns null for a zero pointer.
     */
    static final Factory<Globals> FACTORY = new Factory<Globals>() {
        @Override
        public final Globals create(long ptr) {
            if (ptr != 0) {
                return new Globals(ptr);
            }
            return null;
        }
    };
    
    @Override
    protected final native void nativeDestroy(long ptr);





    @Override
    public final Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    private native Key nativeGetKey(long ptr);

    @Override
    public final Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    private native Key nativeGetStableKey(long ptr);

    @Override
    public final boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    private native boolean nativeIsDeleted(long ptr);

    @Override
    public final boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    private native boolean nativeIsLocal(long ptr);


    /**
     * Builds a new Collation on every call. It passes Group.FACTORY along with the pointer, so the
     * native side has a factory for the element type.
     */
    public final Collation<Group> getRecentGroups() {
        return new Collation<>(nativeGetRecentGroups(getNativeRef(), Group.FACTORY));
    }

    private native long nativeGetRecentGroups(long ptr, Factory<Group> factory);

    /**
     * Same pattern as getRecentGroups but with Team elements. The returned Collation is a separate
     * native object each time.
     */
    public final Collation<Team> getTeams() {
        return new Collation<>(nativeGetTeams(getNativeRef(), Team.FACTORY));
    }

    private native long nativeGetTeams(long ptr, Factory<Team> factory);

    /**
     * This method and getConversationsAndReachableUsers both yield ProfileResult elements, but
     * from different native calls, so the native side decides what each contains.
     */
    public final Collation<ProfileResult> getConversationsAndFriends() {
        return new Collation<>(nativeGetConversationsAndFriends(getNativeRef(), ProfileResult.FACTORY));
    }

    private native long nativeGetConversationsAndFriends(long ptr, Factory<ProfileResult> factory);

    public final Collation<ProfileResult> getConversationsAndReachableUsers() {
        return new Collation<>(nativeGetConversationsAndReachableUsers(getNativeRef(), ProfileResult.FACTORY));
    }

    private native long nativeGetConversationsAndReachableUsers(long ptr, Factory<ProfileResult> factory);

    public final Collation<Group> getInvitedGroups() {
        return new Collation<>(nativeGetInvitedGroups(getNativeRef(), Group.FACTORY));
    }

    private native long nativeGetInvitedGroups(long ptr, Factory<Group> factory);

    public final String getEndpointName() {
        return nativeGetEndpointName(getNativeRef());
    }

    private native String nativeGetEndpointName(long ptr);

    public final String getEndpointServiceUrl() {
        return nativeGetEndpointServiceUrl(getNativeRef());
    }

    private native String nativeGetEndpointServiceUrl(long ptr);

    public final String getEndpointWebUrl() {
        return nativeGetEndpointWebUrl(getNativeRef());
    }

    private native String nativeGetEndpointWebUrl(long ptr);

    /**
     * A boolean from the endpoint settings, read fresh on every call.
     */
    public final boolean getEndpointMock() {
        return nativeGetEndpointMock(getNativeRef());
    }

    private native boolean nativeGetEndpointMock(long ptr);

    /**
     * Returned as an int straight from native; Java makes no range check.
     */
    public final int getEndpointProtocolVersion() {
        return nativeGetEndpointProtocolVersion(getNativeRef());
    }

    private native int nativeGetEndpointProtocolVersion(long ptr);

    /**
     * Cookie and crumb are plain strings from native, returned as they are with no validation in
     * Java.
     */
    public final String getCookie() {
        return nativeGetCookie(getNativeRef());
    }

    private native String nativeGetCookie(long ptr);

    public final String getCrumb() {
        return nativeGetCrumb(getNativeRef());
    }

    private native String nativeGetCrumb(long ptr);

    public final String getLocale() {
        return nativeGetLocale(getNativeRef());
    }

    private native String nativeGetLocale(long ptr);

    /**
     * User, UserApp and UserPrivate are each wrapped by their own factory from the pointer native
     * returns. A new wrapper is made on each call.
     */
    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    private native long nativeGetUser(long ptr);

    public final UserApp getUserApp() {
        return UserApp.FACTORY.create(nativeGetUserApp(getNativeRef()));
    }

    private native long nativeGetUserApp(long ptr);

    public final UserPrivate getUserPrivate() {
        return UserPrivate.FACTORY.create(nativeGetUserPrivate(getNativeRef()));
    }

    private native long nativeGetUserPrivate(long ptr);

    /**
     * Reflects the native value at call time, so a caller waiting on it must call again rather
     * than keep the result.
     */
    public final boolean getInitialSyncComplete() {
        return nativeGetInitialSyncComplete(getNativeRef());
    }

    private native boolean nativeGetInitialSyncComplete(long ptr);

    public final String getXobniSyncToken() {
        return nativeGetXobniSyncToken(getNativeRef());
    }

    private native String nativeGetXobniSyncToken(long ptr);

    /**
     * Blocked users come back as a Collation of User built with User.FACTORY, separate from the
     * ProfileResult collections.
     */
    public final Collation<User> getBlockedUsers() {
        return new Collation<>(nativeGetBlockedUsers(getNativeRef(), User.FACTORY));
    }

    private native long nativeGetBlockedUsers(long ptr, Factory<User> factory);

    /**
     * Raw long from native; the Java side applies no meaning or bounds to it.
     */
    public final long getMaxLastItemId() {
        return nativeGetMaxLastItemId(getNativeRef());
    }

    private native long nativeGetMaxLastItemId(long ptr);

    /**
     * The three feed counts are int while the group counts below are long, matching the return
     * types of their native methods.
     */
    public final int getUnreadFeedItemCount() {
        return nativeGetUnreadFeedItemCount(getNativeRef());
    }

    private native int nativeGetUnreadFeedItemCount(long ptr);

    public final int getUnreadReactionFeedItemCount() {
        return nativeGetUnreadReactionFeedItemCount(getNativeRef());
    }

    private native int nativeGetUnreadReactionFeedItemCount(long ptr);

    public final int getUnreadUpdateFeedItemCount() {
        return nativeGetUnreadUpdateFeedItemCount(getNativeRef());
    }

    private native int nativeGetUnreadUpdateFeedItemCount(long ptr);

    public final long getUnreadGroupCount() {
        return nativeGetUnreadGroupCount(getNativeRef());
    }

    private native long nativeGetUnreadGroupCount(long ptr);

    public final long getUnreadDMGroupCount() {
        return nativeGetUnreadDMGroupCount(getNativeRef());
    }

    private native long nativeGetUnreadDMGroupCount(long ptr);

    public final long getInvitedGroupCount() {
        return nativeGetInvitedGroupCount(getNativeRef());
    }

    private native long nativeGetInvitedGroupCount(long ptr);

    /**
     * Read fresh on each call. The Java code does not check it before building collections such as
     * getRecentGroups.
     */
    public final boolean getReadyToQueryGroups() {
        return nativeGetReadyToQueryGroups(getNativeRef());
    }

    private native boolean nativeGetReadyToQueryGroups(long ptr);

    /**
     * getFriends, getContacts and getContactsByName each return a ProfileResult collation from a
     * separate native call. Their contents and order come from the native side.
     */
    public final Collation<ProfileResult> getFriends() {
        return new Collation<>(nativeGetFriends(getNativeRef(), ProfileResult.FACTORY));
    }

    private native long nativeGetFriends(long ptr, Factory<ProfileResult> factory);

    public final Collation<ProfileResult> getContacts() {
        return new Collation<>(nativeGetContacts(getNativeRef(), ProfileResult.FACTORY));
    }

    private native long nativeGetContacts(long ptr, Factory<ProfileResult> factory);

    public final Collation<ProfileResult> getContactsByName() {
        return new Collation<>(nativeGetContactsByName(getNativeRef(), ProfileResult.FACTORY));
    }

    private native long nativeGetContactsByName(long ptr, Factory<ProfileResult> factory);
}
