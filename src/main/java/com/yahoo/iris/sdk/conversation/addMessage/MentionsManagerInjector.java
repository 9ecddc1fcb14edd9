/*
 * Dagger members injector for MentionsManager. create stores three providers. injectMembers wraps
 * each in DoubleCheck.lazy before assigning it, so each dependency is fetched on its first get()
 * and that same instance is returned afterwards.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Fills the three provider fields of a MentionsManager from the providers given at creation.
 */
public final class MentionsManagerInjector implements MembersInjector<MentionsManager> {
  /**
   * Assigned, wrapped, to the manager's themeUtilsProvider field.
   */
  private final javax.inject.Provider<SpanFormatter> spanFormatterProvider;
  /**
   * Assigned, wrapped, to the manager's toastUtilsProvider field.
   */
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
  /**
   * Assigned, wrapped, to the manager's contextProvider field.
   */
  private final javax.inject.Provider<GlobalPreferences> utilsProvider;

  private MentionsManagerInjector(javax.inject.Provider<SpanFormatter> spanFormatterProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<GlobalPreferences> utilsProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider is stored without a
    // check.
    assert spanFormatterProvider != null;
    this.spanFormatterProvider = spanFormatterProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(MentionsManager instance) {
    // A null target fails at once instead of partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds new Lazy wrappers. Two managers injected by one injector therefore each
    // fetch their own instance on first use, unless the provider itself returns a shared one.
    instance.themeUtilsProvider = dagger.internal.DoubleCheck.lazy(this.spanFormatterProvider);
    instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    instance.contextProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
  }

  /**
   * The constructor is private, so this is the only way to build the injector.
   */
  public static MembersInjector<MentionsManager> create(javax.inject.Provider<SpanFormatter> spanFormatterProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<GlobalPreferences> utilsProvider) {
    return new MentionsManagerInjector(spanFormatterProvider, toastUtilsProvider, utilsProvider);
  }
}
