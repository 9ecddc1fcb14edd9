package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event to toggle the status of the team header
 */
public class CurrentTeamHeaderChangedEvent {

    /**
     * Constructs a CurrentTeamHeaderChangedEvent.
     * @param teamKey The team key to be set
     * @param showAvatar should we show the avatar
     * @param showMembers should we show the members
     * @param showDescription should we show the description
     * @param showActions should we show the actions
     */
    public CurrentTeamHeaderChangedEvent(Key teamKey, boolean showAvatar, boolean showMembers,
                                         boolean showDescription, boolean showActions) {
           // The flags are bundled into a single immutable header state.
           header = new HeaderState(teamKey, showAvatar, showMembers, showDescription, showActions);
    }


    /**
     * The state of the header, which determines which parts to show
     */
    public static final class HeaderState {

        /**
         * What team does this header refer to
         */
        public final Key teamKey;
        /**
         * should we show the avatar
         */
        public final boolean showAvatar;
        /**
         * should we show the members
         */
        public final boolean showMembers;
        /**
         * should we show the description
         */
        public final boolean showDescription;
        /**
         * should we show the actions
         */
        public final boolean showActions;

        /**
         * Constructor for the state of this
         * @param teamKey The team key
         * @param showAvatar should we show the avatar
         * @param showMembers should we show the members
         * @param showDescription should we show the description
         * @param showActions should we show the actions
         */
        public HeaderState(Key teamKey, boolean showAvatar, boolean showMembers,
                           boolean showDescription, boolean showActions) {
            // Field assignment order differs from parameter order, but each value still reaches
            // its matching field.
            this.teamKey = teamKey;
            this.showAvatar = showAvatar;
            this.showDescription = showDescription;
            this.showMembers = showMembers;
            this.showActions = showActions;
        }
    }

    /**
     * Set once in the constructor and never null.
     */
    public final HeaderState header;
}
