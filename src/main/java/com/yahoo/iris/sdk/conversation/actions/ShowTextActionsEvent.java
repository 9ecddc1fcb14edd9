package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Event for showing text actions.
 */
public class ShowTextActionsEvent {
    /**
     * Text the actions apply to.
     */
    public String text;
    /**
     * Callback carried with the event; it is not invoked by this class.
     */
    public Action callback;
    public ActionsModel model;

    /**
     * Event for showing text actions for talkback.
     */
    public static class ShowTextActionsForTalkbackEvent {
        /**
         * The wrapped text-actions event that talkback handling refers to.
         */
        public ShowTextActionsEvent event;
        /**
         * Visibility flag carried with the event for talkback handling.
         */
        public boolean isVisible;
        public Action callback;
    }
}
