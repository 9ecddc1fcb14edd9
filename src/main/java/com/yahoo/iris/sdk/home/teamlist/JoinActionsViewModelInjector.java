/*
 * Injects JoinActionsViewModel's teamHeaderProvider as a Lazy built over the stored Provider, so
 * the ToastUtils instance is fetched at most once per view model, on its first get().
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class JoinActionsViewModelInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<ToastUtils> teamHeaderProvider;

  @Override
  public final void injectMembers(Object instance) {
    RolodexJoinActionsRow.JoinActionsViewModel joinActionsViewModel = (RolodexJoinActionsRow.JoinActionsViewModel) instance;
    // A null instance is rejected before any field is written, with a NullPointerException naming
    // the cause.
    if (joinActionsViewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    joinActionsViewModel.teamHeaderProvider = dagger.internal.DoubleCheck.lazy(teamHeaderProvider);
  }

  private JoinActionsViewModelInjector(Provider<ToastUtils> teamHeaderProvider) {
    // Guards against a null provider only when the flag is false; the static block sets it to
    // true.
    if (!$assertionsDisabled && teamHeaderProvider == null) {
      throw new AssertionError();
    }
    this.teamHeaderProvider = teamHeaderProvider;
  }

  public static MembersInjector<RolodexJoinActionsRow.JoinActionsViewModel> create(Provider<ToastUtils> teamHeaderProvider) {
    return new JoinActionsViewModelInjector(teamHeaderProvider);
  }
}
