/*
 * Fills the view model's toastUtils field with a DoubleCheck.lazy wrapper around the provider
 * given to create. The ToastUtils is obtained on the first get and that wrapper returns it
 * afterwards. The constructor is private, so create is the only entry point. injectMembers must
 * run before the view model reads toastUtils.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A MembersInjector implementation for {@link ReminderDialogFragment.ReminderViewModel}.
 */
public final class ReminderViewModelMembersInjector implements MembersInjector<ReminderDialogFragment.ReminderViewModel> {
          /**
           * Kept as given and wrapped again on every injectMembers call.
           */
          private final Provider<ToastUtils> toastUtilsProvider;

          /**
           * Sets only the view model's toastUtilsProvider; a null instance throws.
           */
          @Override
          public void injectMembers(ReminderDialogFragment.ReminderViewModel instance) {
                    if (instance == null) {
                              throw new NullPointerException("Cannot inject members into a null reference");
                    }
                    instance.toastUtils = DoubleCheck.lazy(toastUtilsProvider);
          }

          /**
           * The non-null assert is checked only when assertions are enabled.
           */
          private ReminderViewModelMembersInjector(Provider<ToastUtils> toastUtilsProvider) {
                    assert toastUtilsProvider != null;
                    this.toastUtilsProvider = toastUtilsProvider;
          }

          /**
           * Passes the provider straight to the private constructor.
           */
          public static MembersInjector<ReminderDialogFragment.ReminderViewModel> create(Provider<ToastUtils> toastUtilsProvider) {
                    return new ReminderViewModelMembersInjector(toastUtilsProvider);
          }
}
