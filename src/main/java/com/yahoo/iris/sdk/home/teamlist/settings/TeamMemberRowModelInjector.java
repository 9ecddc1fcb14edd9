/*
 * Dagger members injector for TeamMemberRowModel. It stores two providers and, when asked to
 * inject, sets the model's avatar factory and header helper fields to lazy wrappers around them.
 * Instances are made only through create.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TeamMemberRowModelInjector implements MembersInjector  {
  private final Provider<AvatarFactory> profileImageFactoryProvider;

  private final Provider<ErrorDrawableResolver> headerHelperProvider;

  @Override
  public final void injectMembers(Object instance) {
    TeamMemberRowHolder.TeamMemberRowModel target = (TeamMemberRowHolder.TeamMemberRowModel) instance;
      // Casting null succeeds, so a null argument still reaches this check and throws
      // NullPointerException with a message.
      if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      
  // DoubleCheck.lazy wraps the provider so each Lazy fetches its value on the first get and reuses
  // it afterwards.
  target.profileImageFactory = dagger.internal.DoubleCheck.lazy(profileImageFactoryProvider);
  target.headerHelper = dagger.internal.DoubleCheck.lazy(headerHelperProvider);
  }

  private TeamMemberRowModelInjector(
      Provider<AvatarFactory> profileImageFactoryProvider,
      
      Provider<ErrorDrawableResolver> headerHelperProvider) {  
      // These asserts run only when the JVM enables assertions; otherwise nothing here rejects a
      // null provider.
      assert profileImageFactoryProvider != null;
      this.profileImageFactoryProvider = profileImageFactoryProvider;
      assert headerHelperProvider != null;
      this.headerHelperProvider = headerHelperProvider;
  }

  public static MembersInjector<TeamMemberRowHolder.TeamMemberRowModel> create(
      Provider<AvatarFactory> profileImageFactoryProvider,
      
      Provider<ErrorDrawableResolver> headerHelperProvider) {  
      return new TeamMemberRowModelInjector( profileImageFactoryProvider,
        
        headerHelperProvider);
  }
}
