package com.yahoo.iris.lib;

import android.support.annotation.Keep;

/**
 * Read-only view of a native team entity. Every getter queries the native object on each call.
 */
@Keep
public final class Team extends Entity {
    Team(long nativeRef) {
        super(nativeRef);
    }

    private static native long nativeGetQuery(byte[] data);
    private native Key nativeGetKey(long nativeRef);
    private native Key nativeGetStableKey(long nativeRef);
    private native boolean nativeIsDeleted(long nativeRef);
    private native boolean nativeIsLocal(long nativeRef);
    @Override
    protected final native void nativeDestroy(long nativeRef);
    private native String nativeGetTeamId(long nativeRef);
    private native long nativeGetCreatedTime(long nativeRef);
    private native String nativeGetName(long nativeRef);
    private native long nativeGetPicture(long nativeRef);
    private native boolean nativeGetHidden(long nativeRef);
    private native long nativeGetCustomReactions(long nativeRef, Entity.Factory entityFactory);
    private native long nativeGetActiveReactions(long nativeRef, Entity.Factory entityFactory);
    private native int nativeGetMemberCount(long nativeRef);
    private native long nativeGetMembers(long nativeRef, Entity.Factory entityFactory);
    private native long nativeGetMe(long nativeRef);
    private native long nativeGetInvitedMembers(long nativeRef, Entity.Factory entityFactory);
    private native long nativeGetJoinedMembers(long nativeRef, Entity.Factory entityFactory);
    private native String nativeGetTeamUrl(long nativeRef);
    private native String nativeGetInviteLinkUrl(long nativeRef);
    private native long nativeGetGroups(long nativeRef, Entity.Factory entityFactory);
    private native boolean nativeGetHasUnreadGroups(long nativeRef);
    private native long nativeGetAllMedia(long nativeRef, Entity.Factory entityFactory);
    private native int nativeGetAllMediaCount(long nativeRef);
    private native long nativeGetAllFiles(long nativeRef, Entity.Factory entityFactory);
    private native int nativeGetAllFilesCount(long nativeRef);
    private native long nativeGetAllLinks(long nativeRef, Entity.Factory entityFactory);
    private native int nativeGetAllLinksCount(long nativeRef);
    private native boolean nativeGetInviteLinkEnabled(long nativeRef);
    private native String nativeGetInviteLinkToken(long nativeRef);
    private native long nativeGetTeamPrivate(long nativeRef);
    private native boolean nativeGetIsDraft(long nativeRef);

    public static Team get(Key key) {
        // A zero query handle makes FACTORY return null, so callers must handle a missing team.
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

    public final String getTeamId() {
        return nativeGetTeamId(getNativeRef());
    }

    /**
     * Timestamp for creation of a team
     * @return long
     */
    public final long getCreatedTime() {
        return nativeGetCreatedTime(getNativeRef());
    }

    /**
     * Returns the team name
     * @return String
     */
    public final String getName() {
        return nativeGetName(getNativeRef());
    }

    /**
     * Returns the team picture
     * @return Media
     */
    public final Media getPicture() {
        // The factory returns null when no picture is set, i.e. the native handle is 0.
        return Media.FACTORY.create(nativeGetPicture(getNativeRef()));
    }

    /**
     * Returns value if team hidden or not
     * @return boolean
     */
    public final boolean getHidden() {
        return nativeGetHidden(getNativeRef());
    }

    /**
     * Returns the collation of all custom reactions associated with this Team.
     * @return Collation<CustomReaction>
     */
    public final Collation<CustomReaction> getCustomReactions() {
        // The factory is passed to native so that it can create the element wrappers.
        return new Collation<>(nativeGetCustomReactions(getNativeRef(), CustomReaction.FACTORY));
    }

    /**
     * Returns the collation of all active reactions associated with this Team.
     * @return Collation<CustomReaction>
     */
    public final Collation<CustomReaction> getActiveReactions() {
        return new Collation<>(nativeGetActiveReactions(getNativeRef(), CustomReaction.FACTORY));
    }

    /**
     * @return Team Member Count
     */
    public final int getMemberCount() {
        return nativeGetMemberCount(getNativeRef());
    }

    /**
     * returns a collation of all the members as TeamMember objects
     * @return Collation<TeamMember>
     */
    public final Collation<TeamMember> getMembers() {
        return new Collation<>(nativeGetMembers(getNativeRef(), TeamMember.FACTORY));
    }

    /**
     * Returns an 'Me' TeamMember object
     * @return TeamMember
     */
    public final TeamMember getMe() {
        // May be null when the native side returns 0 for the current member.
        return TeamMember.FACTORY.create(nativeGetMe(getNativeRef()));
    }

    /**
     * returns a collation of invited members
     * @return Collation<TeamMember>
     */
    public final Collation<TeamMember> getInvitedMembers() {
        return new Collation<>(nativeGetInvitedMembers(getNativeRef(), TeamMember.FACTORY));
    }

    /**
     * returns a collation of joined members
     * @return Collation<TeamMember>
     */
    public final Collation<TeamMember> getJoinedMembers() {
        return new Collation<>(nativeGetJoinedMembers(getNativeRef(), TeamMember.FACTORY));
    }

    /**
     * @return Url of the team
     */
    public final String getTeamUrl() {
        return nativeGetTeamUrl(getNativeRef());
    }

    /**
     * @return Team invite link URL
     */
    public final String getInviteLinkUrl() {
        return nativeGetInviteLinkUrl(getNativeRef());
    }

    /**
     * Collation of all the Groups in the team
     * @return Collation<Group>
     */
    public final Collation<Group> getGroups() {
        return new Collation<>(nativeGetGroups(getNativeRef(), Group.FACTORY));
    }

    /**
     * Team has some unread groups
     * @return boolean
     */
    public final boolean getHasUnreadGroups() {
        return nativeGetHasUnreadGroups(getNativeRef());
    }

    /**
     * Collation of all media in team
     * @return Collation<ItemMedia>
     */
    public final Collation<ItemMedia> getAllMedia() {
        return new Collation<>(nativeGetAllMedia(getNativeRef(), ItemMedia.FACTORY));
    }

    /**
     * Returns count for all media in team
     * @return int
     */
    public final int getAllMediaCount() {
        return nativeGetAllMediaCount(getNativeRef());
    }

    /**
     * Collation of all files in team
     * @return Collation<ItemMedia>
     */
    public final Collation<ItemMedia> getAllFiles() {
        return new Collation<>(nativeGetAllFiles(getNativeRef(), ItemMedia.FACTORY));
    }

    /**
     * Returns count for all files in team
     * @return int
     */
    public final int getAllFilesCount() {
        return nativeGetAllFilesCount(getNativeRef());
    }

    /**
     * Collation of all links in team
     * @return Collation<Item>
     */
    public final Collation<Item> getAllLinks() {
        return new Collation<>(nativeGetAllLinks(getNativeRef(), Item.FACTORY));
    }

    /**
     * Returns count for all links in team
     * @return int
     */
    public final int getAllLinksCount() {
        return nativeGetAllLinksCount(getNativeRef());
    }

    /**
     * Returns whether team's invite link feature is enabled or not
     * @return boolean
     */
    public final boolean getInviteLinkEnabled() {
        return nativeGetInviteLinkEnabled(getNativeRef());
    }

    /**
     * Returns team invite link token
     * @return String
     */
    public final String getInviteLinkToken() {
        return nativeGetInviteLinkToken(getNativeRef());
    }

    /**
     * Team's private companion entity, represented by TeamPrivate
     * @return TeamPrivate
     */
    public final TeamPrivate getTeamPrivate() {
        // May be null when the native handle is 0.
        return TeamPrivate.FACTORY.create(nativeGetTeamPrivate(getNativeRef()));
    }

    /**
     * Whether the team is in draft state
     * @return boolean
     */
    public final boolean getIsDraft() {
        return nativeGetIsDraft(getNativeRef());
    }

    final static Entity.Factory<Team> FACTORY = new Entity.Factory<Team>() {
        @Override
        public final Team create(long nativeRef) {
            // Zero means no native entity, and it maps to null rather than to a wrapper.
            return nativeRef != 0 ? new Team(nativeRef) : null;
        }
    };
}
