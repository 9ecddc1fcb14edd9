/*
 * Dagger members injector that fills ReminderDatePickerDialog's event bus field from a provider;
 * create builds the injector, and injectMembers is applied to each dialog instance.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderDatePickerDialogMembersInjector implements MembersInjector<ReminderDatePickerDialog> {
    private final Provider<EventBus2> reminderProvider;

    @Override
    public final void injectMembers(ReminderDatePickerDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy defers the provider until the first get() and then returns that same
        // instance on later calls.
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.reminderProvider);
    }

    private ReminderDatePickerDialogMembersInjector(Provider<EventBus2> reminderProvider) {
        assert reminderProvider != null;
        this.reminderProvider = reminderProvider;
    }

    public static MembersInjector<ReminderDatePickerDialog> create(Provider<EventBus2> reminderProvider) {
        return new ReminderDatePickerDialogMembersInjector(reminderProvider);
    }
}
