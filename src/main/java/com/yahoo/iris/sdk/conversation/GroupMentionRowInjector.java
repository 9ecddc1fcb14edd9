/*
 * Dagger members injector that gives a GroupMentionPickerRowViewHolder its event bus as a
 * DoubleCheck Lazy, which asks the provider once on the first get() and reuses that bus
 * afterwards. A null holder throws NullPointerException; the provider check is only an assertion.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class GroupMentionRowInjector implements MembersInjector<GroupMentionPickerRowViewHolder> {
    private final Provider<EventBus2> eventBus;

    @Override
    public final void injectMembers(final GroupMentionPickerRowViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = DoubleCheck.lazy(eventBus);
    }
    
    private GroupMentionRowInjector(final Provider<EventBus2> eventBus) {
        assert eventBus != null;
        this.eventBus = eventBus;
    }
    
    public static MembersInjector<GroupMentionPickerRowViewHolder> create(final Provider<EventBus2> eventBus) {
        return new GroupMentionRowInjector(eventBus);
    }
}
