/*
 * Member injector that gives a ReminderFooterViewHolder its data binding helper and its event bus,
 * each as a Lazy over the supplied provider.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the data binding helper and the event bus into the reminder footer ViewHolder
 */
public final class ReminderFooterViewHolderInjector implements MembersInjector<ReminderFooterViewHolder> {
    private final Provider<DataBindingHelper2> emProvider;
    private final Provider<EventBus2> reminderFooterProvider;

    private ReminderFooterViewHolderInjector(Provider<DataBindingHelper2> emProvider, Provider<EventBus2> reminderFooterProvider) {
        assert emProvider != null;
        this.emProvider = emProvider;
        assert reminderFooterProvider != null;
        this.reminderFooterProvider = reminderFooterProvider;
    }

    /**
     * Static factory that keeps the constructor private. The argument order must match the
     * constructor, helper provider first.
     */
    public static MembersInjector<ReminderFooterViewHolder> create(Provider<DataBindingHelper2> emProvider, Provider<EventBus2> reminderFooterProvider) {
        return new ReminderFooterViewHolderInjector(emProvider, reminderFooterProvider);
    }

    @Override
    public final void injectMembers(ReminderFooterViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each DoubleCheck.lazy call makes a new Lazy per holder, resolving its provider on
            // first get and reusing that value afterwards.
            instance.dataBindingHelper = DoubleCheck.lazy(this.emProvider);
            instance.eventBus = DoubleCheck.lazy(this.reminderFooterProvider);
        }
    }
}
