package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.UrlOpener;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills a credits row's text formatter, style resolver, activity and url opener from the given
 * providers.
 */
public final class CreditViewHolderMembersInjector implements MembersInjector<CreditsFragment.CreditViewHolder> {
  private final Provider<SpanFormatter> textProvider;
  private final Provider<ErrorDrawableResolver> styleProvider;
  private final Provider<IrisActivity> activityProvider;
  private final Provider<UrlOpener> linkProvider;

  /**
   * Private so that instances come only from create(). The asserts run only when assertions are
   * enabled; otherwise a null provider is stored and fails only when it is first used.
   */
  private CreditViewHolderMembersInjector(Provider<SpanFormatter> textProvider, Provider<ErrorDrawableResolver> styleProvider,
                                          Provider<IrisActivity> activityProvider, Provider<UrlOpener> linkProvider) {
    assert textProvider != null;
    this.textProvider = textProvider;
    assert styleProvider != null;
    this.styleProvider = styleProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert linkProvider != null;
    this.linkProvider = linkProvider;
  }

  @Override
  public void injectMembers(CreditsFragment.CreditViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy makes each field ask its provider at most once, on the first get(), and
    // then return that same value for the life of the holder.
    instance.textProvider = dagger.internal.DoubleCheck.lazy(textProvider);
    instance.styleProvider = dagger.internal.DoubleCheck.lazy(styleProvider);
    instance.activityProvider = dagger.internal.DoubleCheck.lazy(activityProvider);
    instance.linkProvider = dagger.internal.DoubleCheck.lazy(linkProvider);
  }

  public static MembersInjector<CreditsFragment.CreditViewHolder> create(Provider<SpanFormatter> textProvider,
      Provider<ErrorDrawableResolver> styleProvider, Provider<IrisActivity> activityProvider, Provider<UrlOpener> linkProvider) {
    return new CreditViewHolderMembersInjector(textProvider, styleProvider, activityProvider, linkProvider);
  }
}
