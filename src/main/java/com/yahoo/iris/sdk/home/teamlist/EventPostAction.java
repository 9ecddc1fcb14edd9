/*
 * Wraps an Action1 so that, after it runs on the incoming value, an event newly made by the
 * factory is posted on the fragment's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;

final class EventPostAction implements Action1 {
    private final ConversationDetailsFragment f;
    private final Action1 action;
    private final Func0 eventFactory;

    @Override
    public final void call(Object o) {
        // The value is cast to Actions first, so input of any other type throws ClassCastException
        // before the event is posted.
        action.call((Actions) o);
        f.eventBusProvider.get().post(eventFactory.call());
    }

    EventPostAction(ConversationDetailsFragment fragment, Action1 action, Func0 eventFactory) {
        this.f = fragment;
        this.action = action;
        this.eventFactory = eventFactory;
    }
}
