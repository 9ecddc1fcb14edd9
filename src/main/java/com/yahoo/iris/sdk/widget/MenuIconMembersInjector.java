/*
 * Dagger members injector that sets a MenuIcon's emptyHolder field from one EmptyHolder provider.
 */
package com.yahoo.iris.sdk.widget;

import com.yahoo.iris.sdk.utils.EmptyHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuIconMembersInjector implements MembersInjector<MenuIcon> {
  private final Provider<EmptyHolder> emptyHolderProvider;

  /**
   * Rejects null, then gives the icon a new lazy wrapper that asks the provider on first get() and
   * caches that result.
   */
  @Override public final void injectMembers(MenuIcon instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapped through dagger.internal.DoubleCheck.lazy instead of a plain provider get().
    instance.emptyHolder = dagger.internal.DoubleCheck.lazy(emptyHolderProvider);
  }

  private MenuIconMembersInjector(Provider<EmptyHolder> emptyHolderProvider) {  
    assert emptyHolderProvider != null;
    this.emptyHolderProvider = emptyHolderProvider;
  }

  /**
   * Static factory for the private constructor, whose assert checks the provider only with
   * assertions enabled.
   */
  public static MembersInjector<MenuIcon> create(Provider<EmptyHolder> emptyHolderProvider) {  
  return new MenuIconMembersInjector(emptyHolderProvider);
  }
}
