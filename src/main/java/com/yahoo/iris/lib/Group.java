/*
 * Exposes a group record held by native code to Java: each Group wraps a long native handle, and
 * every accessor passes that handle to a matching private native method. Strings, flags, counts,
 * times and Keys come back directly. References to other entities come back as long handles that
 * the target class's FACTORY turns into a wrapper, or into null for 0. Lists come back as a handle
 * wrapped in a new Collation, with the element type's FACTORY handed to the native call. Instances
 * come from the static get lookup or from FACTORY when another entity links here, as
 * GroupPrivate.getGroup and Item.getGroup do.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Group extends Entity {

    /**
     * Turns a native handle into a wrapper: create(0) returns null, while create(42) returns a
     * fresh Group over handle 42. Every call allocates, so two lookups of the same group give
     * distinct Java objects that are not == to each other.
     */
    final static Entity.Factory<Group> FACTORY = new Entity.Factory<Group>() {
        @Override
        public final Group create(long thisInstance) {
            return (thisInstance != 0) ? new Group(thisInstance) : null;
        }
    };

    /**
     * Package-private, so outside code gets instances through get or FACTORY, both of which screen
     * out a 0 handle first; the handle itself is handed to Entity.
     */
    Group(long nativeRef) {
        super(nativeRef);
    }

    /**
     * Looks a group up by key: the key's raw bytes go to the static native query, and a 0 result
     * becomes null through FACTORY, so callers must handle null. A null key throws
     * NullPointerException at getData.
     */
    public static Group get(Key key) {
        return FACTORY.create(nativeGetQuery(key.getData()));
    }

    /**
     * Keys are built on the native side and returned as Key objects directly, unlike entity
     * references, which cross as handles.
     */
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

    public final String getGroupId() {
        return nativeGetGroupId(getNativeRef());
    }

    /**
     * Single related entities follow one pattern: the native call returns a handle, and
     * Team.FACTORY maps 0 to null rather than throwing.
     */
    public final Team getTeam() {
        return Team.FACTORY.create(nativeGetTeam(getNativeRef()));
    }

    public final boolean getIsLounge() {
        return nativeGetIsLounge(getNativeRef());
    }

    public final boolean getIsPrivate() {
        return nativeGetIsPrivate(getNativeRef());
    }

    public final int getUnreadItemCount() {
        return nativeGetUnreadItemCount(getNativeRef());
    }

    /**
     * Each call creates a new Collation around the returned handle, and ItemMedia.FACTORY is
     * passed in so the native side has the element type's factory.
     */
    public final Collation<ItemMedia> getAllMedia() {
        return new Collation<ItemMedia>(nativeGetAllMedia(getNativeRef(), ItemMedia.FACTORY));
    }

    /**
     * The count is its own native call rather than a size read from getAllMedia, so getting it
     * does not allocate a Collation.
     */
    public final int getAllMediaCount() {
        return nativeGetAllMediaCount(getNativeRef());
    }

    /**
     * Files are typed as ItemMedia too and share the element factory with getAllMedia.
     */
    public final Collation<ItemMedia> getAllFiles() {
        return new Collation<ItemMedia>(nativeGetAllFiles(getNativeRef(), ItemMedia.FACTORY));
    }

    public final int getAllFilesCount() {
        return nativeGetAllFilesCount(getNativeRef());
    }

    /**
     * Links come back as whole Item entities rather than ItemMedia, so this passes Item.FACTORY.
     */
    public final Collation<Item> getAllLinks() {
        return new Collation<Item>(nativeGetAllLinks(getNativeRef(), Item.FACTORY));
    }

    public final int getAllLinksCount() {
        return nativeGetAllLinksCount(getNativeRef());
    }

    /**
     * Returns a User, not a Member, through User.FACTORY; null when the native handle is 0.
     */
    public final User getDefaultGroupOtherUser() {
        return User.FACTORY.create(nativeGetDefaultGroupOtherUser(getNativeRef()));
    }

    public final boolean getReadOnly() {
        return nativeGetReadOnly(getNativeRef());
    }

    public final boolean getCanSetGroupProfile() {
        return nativeGetCanSetGroupProfile(getNativeRef());
    }

    public final boolean getCanLeaveGroup() {
        return nativeGetCanLeaveGroup(getNativeRef());
    }

    public final boolean getCanRemoveAnyMember() {
        return nativeGetCanRemoveAnyMember(getNativeRef());
    }

    public final boolean getCanAddMember() {
        return nativeGetCanAddMember(getNativeRef());
    }

    public final String getName() {
        return nativeGetName(getNativeRef());
    }

    public final Media getPicture() {
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    /**
     * Id and time come back as raw longs; no handle conversion applies here.
     */
    public final long getLastItemId() {
        return nativeGetLastItemId(getNativeRef());
    }

    public final long getLastItemTime() {
        return nativeGetLastItemTime(getNativeRef());
    }

    public final int getMemberCount() {
        return nativeGetMemberCount(getNativeRef());
    }

    public final int getItemCount() {
        return nativeGetItemCount(getNativeRef());
    }

    /**
     * A single Member through Member.FACTORY, null for a 0 handle, whereas getMembers and the
     * lists below return Collations of Member.
     */
    public final Member getMe() {
        return Member.FACTORY.create(nativeGetMe(getNativeRef()));
    }

    public final Collation<Member> getMembers() {
        return new Collation<Member>(nativeGetMembers(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Card> getCards() {
        return new Collation<Card>(nativeGetCards(getNativeRef(), Card.FACTORY));
    }

    public final Collation<Item> getPostedItems() {
        return new Collation<Item>(nativeGetPostedItems(getNativeRef(), Item.FACTORY));
    }

    public final boolean getUnread() {
        return nativeGetUnread(getNativeRef());
    }

    public final boolean getOneOnOne() {
        return nativeGetOneOnOne(getNativeRef());
    }

    public final boolean getCleared() {
        return nativeGetCleared(getNativeRef());
    }

    /**
     * Returns only a Key, which Item.get can later resolve to an Item, unlike
     * getNearLastReadPostItem, which returns the wrapper itself.
     */
    public final Key getLastReadItemKey() {
        return nativeGetLastReadItemKey(getNativeRef());
    }

    /**
     * The member lists below share one shape: each is a separate native query that yields a new
     * Collation of Member.
     */
    public final Collation<Member> getInvitedMembers() {
        return new Collation<Member>(nativeGetInvitedMembers(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Member> getJoinedMembers() {
        return new Collation<Member>(nativeGetJoinedMembers(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Member> getActiveMembers() {
        return new Collation<Member>(nativeGetActiveMembers(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Member> getMembersByActivity() {
        return new Collation<Member>(nativeGetMembersByActivity(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Member> getTypingMembers() {
        return new Collation<Member>(nativeGetTypingMembers(getNativeRef(), Member.FACTORY));
    }

    /**
     * Links to the companion GroupPrivate entity, whose getGroup leads back here; each hop
     * allocates a new wrapper.
     */
    public final GroupPrivate getGroupPrivate() {
        return GroupPrivate.FACTORY.create(nativeGetGroupPrivate(getNativeRef()));
    }

    public final boolean getExists() {
        return nativeGetExists(getNativeRef());
    }

    public final boolean getInviteLinkEnabled() {
        return nativeGetInviteLinkEnabled(getNativeRef());
    }

    public final String getInviteLinkToken() {
        return nativeGetInviteLinkToken(getNativeRef());
    }

    public final String getGroupUrl() {
        return nativeGetGroupUrl(getNativeRef());
    }

    public final String getInviteLinkUrl() {
        return nativeGetInviteLinkUrl(getNativeRef());
    }

    public final boolean getIsDraft() {
        return nativeGetIsDraft(getNativeRef());
    }

    /**
     * Uses this class's own FACTORY, so a 0 handle returns null instead of a Group.
     */
    public final Group getForwardingGroup() {
        return FACTORY.create(nativeGetForwardingGroup(getNativeRef()));
    }

    public final Item getNearLastReadPostItem() {
        return Item.FACTORY.create(nativeGetNearLastReadPostItem(getNativeRef()));
    }

    public final boolean getHasOtherNewUnreadGroups() {
        return nativeGetHasOtherNewUnreadGroups(getNativeRef());
    }

    /**
     * Each native method takes the handle that the public getter read from getNativeRef; those
     * returning long hand back entity or collection handles that the getters wrap.
     */
    private native Key nativeGetKey(long nativeInstance);

    private native Key nativeGetStableKey(long nativeInstance);

    private native boolean nativeIsDeleted(long nativeInstance);

    private native boolean nativeIsLocal(long nativeInstance);

    private native String nativeGetGroupId(long nativeInstance);

    private native long nativeGetTeam(long nativeInstance);

    private native boolean nativeGetIsLounge(long nativeInstance);

    private native boolean nativeGetIsPrivate(long nativeInstance);

    private native int nativeGetUnreadItemCount(long nativeInstance);

    private native long nativeGetAllMedia(long nativeInstance, Factory<ItemMedia> factory);

    private native int nativeGetAllMediaCount(long nativeInstance);

    private native long nativeGetAllFiles(long nativeInstance, Factory<ItemMedia> factory);

    private native int nativeGetAllFilesCount(long nativeInstance);

    private native long nativeGetAllLinks(long nativeInstance, Factory<Item> factory);

    private native int nativeGetAllLinksCount(long nativeInstance);

    private native long nativeGetDefaultGroupOtherUser(long nativeInstance);

    private native boolean nativeGetReadOnly(long nativeInstance);

    private native boolean nativeGetCanSetGroupProfile(long nativeInstance);

    private native boolean nativeGetCanLeaveGroup(long nativeInstance);

    private native boolean nativeGetCanRemoveAnyMember(long nativeInstance);

    private native boolean nativeGetCanAddMember(long nativeInstance);

    private native String nativeGetName(long nativeInstance);

    private native long nativeGetPicture(long nativeInstance);

    private native long nativeGetLastItemId(long nativeInstance);

    private native long nativeGetLastItemTime(long nativeInstance);

    private native int nativeGetMemberCount(long nativeInstance);

    private native int nativeGetItemCount(long nativeInstance);

    private native long nativeGetMe(long nativeInstance);

    private native long nativeGetMembers(long nativeInstance, Factory<Member> factory);

    private native long nativeGetCards(long nativeInstance, Factory<Card> factory);

    private native long nativeGetPostedItems(long nativeInstance, Factory<Item> factory);

    private native boolean nativeGetUnread(long nativeInstance);

    private native boolean nativeGetOneOnOne(long nativeInstance);

    private native boolean nativeGetCleared(long nativeInstance);

    private native Key nativeGetLastReadItemKey(long nativeInstance);

    private native long nativeGetInvitedMembers(long nativeInstance, Factory<Member> factory);

    private native long nativeGetJoinedMembers(long nativeInstance, Factory<Member> factory);

    private native long nativeGetActiveMembers(long nativeInstance, Factory<Member> factory);

    private native long nativeGetMembersByActivity(long nativeInstance, Factory<Member> factory);

    private native long nativeGetTypingMembers(long nativeInstance, Factory<Member> factory);

    private native long nativeGetGroupPrivate(long nativeInstance);

    private native boolean nativeGetExists(long nativeInstance);

    private native boolean nativeGetInviteLinkEnabled(long nativeInstance);

    private native String nativeGetInviteLinkToken(long nativeInstance);

    private native String nativeGetGroupUrl(long nativeInstance);

    private native String nativeGetInviteLinkUrl(long nativeInstance);

    private native boolean nativeGetIsDraft(long nativeInstance);

    private native long nativeGetForwardingGroup(long nativeInstance);

    private native long nativeGetNearLastReadPostItem(long nativeInstance);

    private native boolean nativeGetHasOtherNewUnreadGroups(long nativeInstance);

    /**
     * Static because it runs before any Group instance exists; get feeds it the key bytes.
     */
    private static native long nativeGetQuery(byte[] keyBytes);

    /**
     * Overrides Entity's destroy hook with a native release for a group handle; when it runs is up
     * to Entity.
     */
    @Override
    protected final native void nativeDestroy(long nativeInstance);
}
