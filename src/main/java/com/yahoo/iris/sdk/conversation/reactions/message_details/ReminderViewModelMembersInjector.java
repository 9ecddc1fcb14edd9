/*
 * Fills the two lazy fields of a ReminderViewModel from the providers handed to create.
 * injectMembers casts its argument, rejects null with a NullPointerException, then sets
 * presenceFactory and toastUtils. The constructor is private, so create is the only way to get an
 * instance.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReminderViewModelMembersInjector implements MembersInjector {
  private final Provider<AvatarFactory> avatarFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  @Override
  public final void injectMembers(final Object t) {
    final ReminderViewModel toInject = (ReminderViewModel)t;
    if (toInject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the result of dagger.internal.DoubleCheck.lazy on its provider rather than a value taken from the
    // provider now.
    toInject.presenceFactory = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns that
    // cached instance afterwards; each injectMembers call makes new Lazy wrappers.
    toInject.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  private ReminderViewModelMembersInjector(
      Provider<AvatarFactory> avatarFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled; otherwise a
    // null provider is stored without error.
    assert avatarFactoryProvider != null;
    this.avatarFactoryProvider = avatarFactoryProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<ReminderViewModel> create(
      Provider<AvatarFactory> avatarFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new ReminderViewModelMembersInjector(avatarFactoryProvider, toastUtilsProvider);}
}
