/*
 * Dagger members injector for ReminderTimePickerDialog. create builds it around one EventBus2
 * provider. injectMembers rejects a null dialog, then stores a DoubleCheck.lazy wrapper of that
 * provider in the dialog's busProvider field.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A MembersInjector implementation for {@link ReminderTimePickerDialog}.
 */
public final class ReminderTimePickerMembersInjector implements MembersInjector<ReminderTimePickerDialog> {
          /**
           * Kept unwrapped here; the lazy wrapping happens on each injectMembers call.
           */
          private final Provider<EventBus2> busProvider;

          @Override
          public void injectMembers(ReminderTimePickerDialog instance) {
                    if (instance == null) {
                              throw new NullPointerException("Cannot inject members into a null reference");
                    }
                    // The provider is wrapped through DoubleCheck.lazy before it is stored in the dialog's
                    // field.
                    instance.busProvider = DoubleCheck.lazy(busProvider);
          }

          private ReminderTimePickerMembersInjector(Provider<EventBus2> busProvider) {
                    // The null check runs only when assertions are enabled.
                    assert busProvider != null;
                    this.busProvider = busProvider;
          }

          /**
           * Only entry point, since the constructor is private.
           */
          public static MembersInjector<ReminderTimePickerDialog> create(Provider<EventBus2> busProvider) {
                    return new ReminderTimePickerMembersInjector(busProvider);
          }
}
