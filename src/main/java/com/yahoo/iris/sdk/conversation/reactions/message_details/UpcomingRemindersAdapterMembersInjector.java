/*
 * Sets the adapter's reminderHelper to a lazy wrapper over the provider given to create.
 * injectMembers throws NullPointerException on a null target, and the private constructor leaves
 * create as the only way in.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpcomingRemindersAdapterMembersInjector implements MembersInjector {
  private final Provider<DataBindingHelper2> helperProvider;

  @Override
  public final void injectMembers(final Object t) {
    final UpcomingRemindersAdapter toInject = (UpcomingRemindersAdapter)t;
    if (toInject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper is fetched on the first get() and reused for later calls on this wrapper.
    toInject.reminderHelper = dagger.internal.DoubleCheck.lazy(helperProvider);
  }

  private UpcomingRemindersAdapterMembersInjector(Provider<DataBindingHelper2> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<UpcomingRemindersAdapter> create(
      Provider<DataBindingHelper2> helperProvider) {
    return new UpcomingRemindersAdapterMembersInjector(helperProvider);}
}
