/*
 * Dagger members injector for TeamMemberViewHolder.TeamMemberViewModel: it keeps one AvatarFactory
 * provider and, on each injectMembers call, stores a new Lazy over it in the model's
 * avatarProvider field.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the avatarProvider field of a TeamMemberViewModel from the given provider; instances come
 * only from create.
 */
public final class TeamMemberViewModelInjector implements MembersInjector<TeamMemberViewHolder.TeamMemberViewModel> {
  /**
   * Shared by every model this injector fills, though each model still gets its own memoizing
   * wrapper.
   */
  private final Provider<AvatarFactory> avatarFactoryProvider;
  private TeamMemberViewModelInjector(Provider<AvatarFactory> avatarFactoryProvider) {
    
    
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection time.
    assert avatarFactoryProvider != null;
    this.avatarFactoryProvider = avatarFactoryProvider;
  }
  /**
   * Throws NullPointerException for a null target rather than skipping it.
   */
  @Override public final void injectMembers(TeamMemberViewHolder.TeamMemberViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // wraps the provider so the value is resolved lazily
    (instance).avatarProvider = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
  }
  /**
   * Declared to return the MembersInjector interface rather than this class.
   */
  public static MembersInjector<TeamMemberViewHolder.TeamMemberViewModel> create(Provider<AvatarFactory> avatarFactoryProvider) {
      return new TeamMemberViewModelInjector(avatarFactoryProvider);
  }
}
