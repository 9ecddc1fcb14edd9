/*
 * Wraps a single item record held in native code behind a long handle, with every getter
 * forwarding that handle to a private native method. Flags, counts, strings and Keys come back as
 * is. Arrays such as link previews and message tags, and value objects such as MediaCountsByKind
 * and ItemReference, are built on the native side and returned directly. Other entities cross as
 * handles that their FACTORY turns into a wrapper or null, and lists of likes, reactions, blasts,
 * reminders, media and members become new Collations. Items link up to their Group and out to
 * ItemBlast, ItemReminder, Card and Member.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Item extends Entity {

    /**
     * Maps a 0 handle to null and any other handle to a new Item, so each call allocates a
     * distinct wrapper.
     */
    final static Entity.Factory<Item> FACTORY = new Entity.Factory<Item>() {
        @Override
        public final Item create(long thisInstance) {
            return (thisInstance != 0) ? new Item(thisInstance) : null;
        }
    };

    Item(long nativeRef) {
        super(nativeRef);
    }

    /**
     * Looks an item up by its key bytes through the static native query; a 0 result becomes null,
     * and a null key throws NullPointerException.
     */
    public static Item get(Key key) {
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
     * Returns the owning Group through Group.FACTORY, null for a 0 handle.
     */
    public final Group getGroup() {
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    public final String getSendState() {
        return nativeGetSendState(getNativeRef());
    }

    public final String getType() {
        return nativeGetType(getNativeRef());
    }

    public final String getSubtype() {
        return nativeGetSubtype(getNativeRef());
    }

    public final boolean getContentRequiresUpdate() {
        return nativeGetContentRequiresUpdate(getNativeRef());
    }

    /**
     * Uses Card.FACTORY, so a 0 handle returns null.
     */
    public final Card getCard() {
        return Card.FACTORY.create(nativeGetCard(getNativeRef()));
    }

    public final int getGifWidth() {
        return nativeGetGifWidth(getNativeRef());
    }

    public final int getGifHeight() {
        return nativeGetGifHeight(getNativeRef());
    }

    public final String getGifPageName() {
        return nativeGetGifPageName(getNativeRef());
    }

    public final String getGifPageUrl() {
        return nativeGetGifPageUrl(getNativeRef());
    }

    public final String getGifSource() {
        return nativeGetGifSource(getNativeRef());
    }

    /**
     * The array is built and filled by native code; no FACTORY is involved, so its elements are
     * not Entity wrappers created here.
     */
    public final LinkPreview[] getLinkPreviews() {
        return nativeGetLinkPreviews(getNativeRef());
    }

    public final long getLastReadId() {
        return nativeGetLastReadId(getNativeRef());
    }

    /**
     * Three people-related lookups use two factories: getUser goes through User.FACTORY, while
     * getAuthor and getMember go through Member.FACTORY, and each is null for a 0 handle.
     */
    public final User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    public final Member getAuthor() {
        return Member.FACTORY.create(nativeGetAuthor(getNativeRef()));
    }

    public final Member getMember() {
        return Member.FACTORY.create(nativeGetMember(getNativeRef()));
    }

    public final String getMessage() {
        return nativeGetMessage(getNativeRef());
    }

    public final TextTag[] getMessageTags() {
        return nativeGetMessageTags(getNativeRef());
    }

    /**
     * A new Collation per call over the likes handle, with Like.FACTORY given to the native side
     * for its elements.
     */
    public final Collation<Like> getLikes() {
        return new Collation<Like>(nativeGetLikes(getNativeRef(), Like.FACTORY));
    }

    /**
     * Count and the liked-by-me flag are separate native calls, so reading them does not allocate
     * the Like collection.
     */
    public final int getLikeCount() {
        return nativeGetLikeCount(getNativeRef());
    }

    public final boolean getLikedByMe() {
        return nativeGetLikedByMe(getNativeRef());
    }

    public final Collation<ItemReaction> getReactions() {
        return new Collation<ItemReaction>(nativeGetReactions(getNativeRef(), ItemReaction.FACTORY));
    }

    public final int getReactionCount() {
        return nativeGetReactionCount(getNativeRef());
    }

    /**
     * Per-type reaction totals come back as a Collation of ReactionCountsByTypeResult, a different
     * element type from getReactions.
     */
    public final Collation<ReactionCountsByTypeResult> getReactionCountsByType() {
        return new Collation<ReactionCountsByTypeResult>(nativeGetReactionCountsByType(getNativeRef(), ReactionCountsByTypeResult.FACTORY));
    }

    public final Collation<ItemBlast> getBlasts() {
        return new Collation<ItemBlast>(nativeGetBlasts(getNativeRef(), ItemBlast.FACTORY));
    }

    public final int getBlastCount() {
        return nativeGetBlastCount(getNativeRef());
    }

    /**
     * A single ItemBlast through ItemBlast.FACTORY, null for a 0 handle, alongside the full list
     * from getBlasts.
     */
    public final ItemBlast getMyBlast() {
        return ItemBlast.FACTORY.create(nativeGetMyBlast(getNativeRef()));
    }

    public final boolean getBlastedByMe() {
        return nativeGetBlastedByMe(getNativeRef());
    }

    public final Collation<ItemReminder> getReminders() {
        return new Collation<ItemReminder>(nativeGetReminders(getNativeRef(), ItemReminder.FACTORY));
    }

    public final int getReminderCount() {
        return nativeGetReminderCount(getNativeRef());
    }

    /**
     * A single ItemReminder through ItemReminder.FACTORY, null for a 0 handle, alongside the list
     * from getReminders.
     */
    public final ItemReminder getMyReminder() {
        return ItemReminder.FACTORY.create(nativeGetMyReminder(getNativeRef()));
    }

    public final boolean getRemindedByMe() {
        return nativeGetRemindedByMe(getNativeRef());
    }

    public final Collation<ItemMedia> getMedia() {
        return new Collation<ItemMedia>(nativeGetMedia(getNativeRef(), ItemMedia.FACTORY));
    }

    public final String getMediaKind() {
        return nativeGetMediaKind(getNativeRef());
    }

    /**
     * getMediaCount and getTotalMediaCount are two distinct native calls, and neither builds the
     * Collation that getMedia returns.
     */
    public final int getMediaCount() {
        return nativeGetMediaCount(getNativeRef());
    }

    public final int getTotalMediaCount() {
        return nativeGetTotalMediaCount(getNativeRef());
    }

    public final Media getPicture() {
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    public final String getNewGroupName() {
        return nativeGetNewGroupName(getNativeRef());
    }

    public final String getOldGroupName() {
        return nativeGetOldGroupName(getNativeRef());
    }

    public final String getNewTeamName() {
        return nativeGetNewTeamName(getNativeRef());
    }

    public final String getOldTeamName() {
        return nativeGetOldTeamName(getNativeRef());
    }

    /**
     * Returns only a Key, which Item.get can turn into an Item wrapper or null.
     */
    public final Key getPostedItemKey() {
        return nativeGetPostedItemKey(getNativeRef());
    }

    /**
     * The two position queries each return a new Collation of Member from their own native call.
     */
    public final Collation<Member> getMembersAtPosition() {
        return new Collation<Member>(nativeGetMembersAtPosition(getNativeRef(), Member.FACTORY));
    }

    public final Collation<Member> getMembersAtOrAfterPosition() {
        return new Collation<Member>(nativeGetMembersAtOrAfterPosition(getNativeRef(), Member.FACTORY));
    }

    /**
     * Returns a value object built natively rather than a handle, so no FACTORY or null mapping
     * happens in Java.
     */
    public final MediaCountsByKind getMediaCountsByKind() {
        return nativeGetMediaCountsByKind(getNativeRef());
    }

    public final ItemReference getItemReference() {
        return nativeGetItemReference(getNativeRef());
    }

    /**
     * Each native method takes the handle that the public getter read from getNativeRef; long
     * results are entity or collection handles for the getters to wrap.
     */
    private native Key nativeGetKey(long nativeInstance);

    private native Key nativeGetStableKey(long nativeInstance);

    private native boolean nativeIsDeleted(long nativeInstance);

    private native boolean nativeIsLocal(long nativeInstance);

    private native long nativeGetGroup(long nativeInstance);

    private native long nativeGetCreatedTime(long nativeInstance);

    private native String nativeGetSendState(long nativeInstance);

    private native String nativeGetType(long nativeInstance);

    private native String nativeGetSubtype(long nativeInstance);

    private native boolean nativeGetContentRequiresUpdate(long nativeInstance);

    private native long nativeGetCard(long nativeInstance);

    private native int nativeGetGifWidth(long nativeInstance);

    private native int nativeGetGifHeight(long nativeInstance);

    private native String nativeGetGifPageName(long nativeInstance);

    private native String nativeGetGifPageUrl(long nativeInstance);

    private native String nativeGetGifSource(long nativeInstance);

    private native LinkPreview[] nativeGetLinkPreviews(long nativeInstance);

    private native long nativeGetLastReadId(long nativeInstance);

    private native long nativeGetUser(long nativeInstance);

    private native long nativeGetAuthor(long nativeInstance);

    private native long nativeGetMember(long nativeInstance);

    private native String nativeGetMessage(long nativeInstance);

    private native TextTag[] nativeGetMessageTags(long nativeInstance);

    private native long nativeGetLikes(long nativeInstance, Factory<Like> factory);

    private native int nativeGetLikeCount(long nativeInstance);

    private native boolean nativeGetLikedByMe(long nativeInstance);

    private native long nativeGetReactions(long nativeInstance, Factory<ItemReaction> factory);

    private native int nativeGetReactionCount(long nativeInstance);

    private native long nativeGetReactionCountsByType(long nativeInstance, Factory<ReactionCountsByTypeResult> factory);

    private native long nativeGetBlasts(long nativeInstance, Factory<ItemBlast> factory);

    private native int nativeGetBlastCount(long nativeInstance);

    private native long nativeGetMyBlast(long nativeInstance);

    private native boolean nativeGetBlastedByMe(long nativeInstance);

    private native long nativeGetReminders(long nativeInstance, Factory<ItemReminder> factory);

    private native int nativeGetReminderCount(long nativeInstance);

    private native long nativeGetMyReminder(long nativeInstance);

    private native boolean nativeGetRemindedByMe(long nativeInstance);

    private native long nativeGetMedia(long nativeInstance, Factory<ItemMedia> factory);

    private native String nativeGetMediaKind(long nativeInstance);

    private native int nativeGetMediaCount(long nativeInstance);

    private native int nativeGetTotalMediaCount(long nativeInstance);

    private native long nativeGetPicture(long nativeInstance);

    private native String nativeGetNewGroupName(long nativeInstance);

    private native String nativeGetOldGroupName(long nativeInstance);

    private native String nativeGetNewTeamName(long nativeInstance);

    private native String nativeGetOldTeamName(long nativeInstance);

    private native Key nativeGetPostedItemKey(long nativeInstance);

    private native long nativeGetMembersAtPosition(long nativeInstance, Factory<Member> factory);

    private native long nativeGetMembersAtOrAfterPosition(long nativeInstance, Factory<Member> factory);

    private native MediaCountsByKind nativeGetMediaCountsByKind(long nativeInstance);

    private native ItemReference nativeGetItemReference(long nativeInstance);

    /**
     * Static because it is needed before any Item instance exists; get supplies the key bytes.
     */
    private static native long nativeGetQuery(byte[] keyBytes);

    /**
     * Overrides Entity's destroy hook with a native release for an item handle; when it runs is up
     * to Entity.
     */
    @Override
    protected final native void nativeDestroy(long nativeInstance);
}
