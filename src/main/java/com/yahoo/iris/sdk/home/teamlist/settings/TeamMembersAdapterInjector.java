/*
 * Dagger members injector for TeamMembersAdapter that sets the adapter's itemsSource to a lazy
 * wrapper around the stored binding helper provider. Instances come only from create.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TeamMembersAdapterInjector implements MembersInjector  {
  private final Provider<DataBindingHelper2> dataBindingHelperProvider;

  @Override
  public final void injectMembers(Object instance) {
    TeamMembersAdapter target = (TeamMembersAdapter) instance;
      if (target == null) {
          // A null argument passes the cast and throws here.
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      
  // The DataBindingHelper2 is fetched on the first get and then reused by this Lazy.
  target.itemsSource = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
  }

  private TeamMembersAdapterInjector(
      Provider<DataBindingHelper2> dataBindingHelperProvider) {  
      assert dataBindingHelperProvider != null;
      this.dataBindingHelperProvider = dataBindingHelperProvider;
  }

  public static MembersInjector<TeamMembersAdapter> create(
      Provider<DataBindingHelper2> dataBindingHelperProvider) {  
      return new TeamMembersAdapterInjector( dataBindingHelperProvider);
  }
}
