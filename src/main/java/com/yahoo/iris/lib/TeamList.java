package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

/**
 * Lists the teams of the current user.
 *
 * The rows can be read as {@link TeamListResult} instances from the results list.
 */
public final class TeamList extends NativeObject {
    /**
     * Different modes of creating a {@code TeamList}.
     */
    public enum NavigationMode {
        /**
         * List of teams for the sidebar navigation.
         */
        SIDEBAR_NAVIGATION(0),

        /**
         * List of teams for the sidebar navigation, split into sections.
         */
        SIDEBAR_NAVIGATION_SECTIONS(1),

        /**
         * List of teams for the sidebar navigation, with section rows.
         */
        SIDEBAR_NAVIGATION_SECTION_ROWS(2),

        /**
         * List of teams and direct messages for the notification settings.
         */
        NOTIFICATION_SETTINGS(3);

        /**
         * The internal code (value) corresponding to this mode.
         *
         * @exclude
         */
        final int code;

        /**
         * The code is what crosses to native code as the mode, so changing a value changes which
         * list the native side builds even though the constant name stays the same.
         */
        NavigationMode(int code) {
            this.code = code;
        }
    }

    /**
     * The mode of this team list.
     */
    private final NavigationMode mode;

    /**
     * The key passed to the native list; always null here.
     */
    private final Key key;

    /**
     * The rows of this list.
     */
    public final Collation<TeamListResult> results;

    /**
     * Creates a TeamList.
     *
     * @exclude
     * @deprecated use {@link TeamList#TeamList(NavigationMode)} instead.
     */
    @Deprecated
    public TeamList() {
        this(NavigationMode.SIDEBAR_NAVIGATION);
    }

    /**
     * Creates a TeamList of a particular flavor.
     *
     * @param mode which of the TeamList modes to use.
     */
    public TeamList(NavigationMode mode) {
        // The native object must exist before anything else here, because the results collation
        // below is built from this native reference; the key argument is always null.
        setNativeRef(nativeCreate(mode.code, null));
        this.mode = mode;
        this.key = null;
        // Rows come back through TeamListResult.FACTORY, so a zero native address becomes a null
        // row rather than a wrapper.
        this.results = new Collation<>(nativeGetResults(getNativeRef(), TeamListResult.FACTORY));
    }

    /**
     * Determine if the given team is pinned or not.
     */
    public final boolean isTeamPinned(Key key) {
        // The key is passed as its raw data, so a null key throws here before the native call is
        // made.
        return nativeIsTeamPinned(getNativeRef(), key.getData());
    }

    /**
     * Set the pinned flag of a particular team.
     */
    final public void setTeamPinned(Key key, boolean value) {
        // Pinning goes straight to the native list; no Java-side state is kept, so isTeamPinned
        // always reads back from native.
        nativeSetTeamIsPinned(getNativeRef(), key.getData(), value);
    }

    /**
     * Determine if the DM section is pinned or not.
     */
    public final boolean areDirectMessagesPinned() {
        return nativeAreDirectMessagesPinned(getNativeRef());
    }

    /**
     * Set the pinned flag of the DM section.
     */
    final public void setDirectMessagesPinned(boolean value) {
        nativeSetDirectMessagesArePinned(getNativeRef(), value);
    }

    /**
     * Frees the native list created in the constructor; the reference is handed in rather than
     * read from this object.
     */
    @Override
    protected final void onDestroy(long nativeRef) {
        nativeDestroy(nativeRef);
    }

    // native entry point
    private static native long nativeCreate(int mode, byte[] key);

    private native long nativeGetResults(long nativeId, Entity.Factory<TeamListResult> factory);

    private native void nativeDestroy(long nativeId);

    private native boolean nativeIsTeamPinned(long nativeId, byte[] key);

    private native void nativeSetTeamIsPinned(long nativeId, byte[] tk, boolean value);

    private native boolean nativeAreDirectMessagesPinned(long nativeId);

    private native void nativeSetDirectMessagesArePinned(long nativeId, boolean value);
}
