/*
 * Injects RolodexTeamViewModel's two dependencies, a PhotoLoader for building the team picture
 * state and a ToastUtils, each wrapped in a Lazy over its Provider. The view model's constructor
 * requests injection before it creates its bound functions. TeamPictureFunc, TeamUnreadFunc and
 * TeamSelectedFunc then read these fields on each evaluation.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class RolodexTeamViewModelInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<PhotoLoader> headerProvider;
  private final Provider<ToastUtils> teamHeaderProvider;

  @Override
  public final void injectMembers(Object instance) {
    RolodexTeamRow.RolodexTeamViewModel rolodexTeamViewModel = (RolodexTeamRow.RolodexTeamViewModel) instance;
    // A null target fails fast, before either field is touched.
    if (rolodexTeamViewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The picture function calls get() on every evaluation; the Lazy ensures the provider itself
    // runs once per view model.
    rolodexTeamViewModel.headerProvider = dagger.internal.DoubleCheck.lazy(headerProvider);
    rolodexTeamViewModel.teamHeaderProvider = dagger.internal.DoubleCheck.lazy(teamHeaderProvider);
  }

  private RolodexTeamViewModelInjector(Provider<PhotoLoader> headerProvider, Provider<ToastUtils> teamHeaderProvider) {
    if (!$assertionsDisabled && headerProvider == null) {
      throw new AssertionError();
    }
    this.headerProvider = headerProvider;
    if (!$assertionsDisabled && teamHeaderProvider == null) {
      throw new AssertionError();
    }
    this.teamHeaderProvider = teamHeaderProvider;
  }

  public static MembersInjector<RolodexTeamRow.RolodexTeamViewModel> create(Provider<PhotoLoader> headerProvider, Provider<ToastUtils> teamHeaderProvider) {
    return new RolodexTeamViewModelInjector(headerProvider, teamHeaderProvider);
  }
}
