/*
 * Dagger member injector for CreditsFragment.CreditViewHolder: create keeps four providers, and
 * injectMembers gives each holder a lazy wrapper over every one of them. No provider is queried
 * during injection. Each wrapper fetches its value on first get and caches it, so, for example,
 * CreditsLinkClickListener obtains the url opener only when a row link is first clicked.
 */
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
  private final Provider<SpanFormatter> spanFormatterProvider;
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
  private final Provider<IrisActivity> activityProvider;
  private final Provider<UrlOpener> urlOpenerProvider;

  private CreditViewHolderMembersInjector(Provider<SpanFormatter> spanFormatterProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                          Provider<IrisActivity> activityProvider, Provider<UrlOpener> urlOpenerProvider) {
    // Java assert statements run only when assertions are enabled for this class; otherwise a null
    // provider is stored unchecked.
    assert spanFormatterProvider != null;
    this.spanFormatterProvider = spanFormatterProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert urlOpenerProvider != null;
    this.urlOpenerProvider = urlOpenerProvider;
  }

  @Override
  public void injectMembers(CreditsFragment.CreditViewHolder instance) {
    // Checked before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each holder gets its own wrappers, so the cache of each wrapper belongs to that holder and
    // is not shared across rows.
    instance.spanFormatterProvider = dagger.internal.DoubleCheck.lazy(spanFormatterProvider);
    instance.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    instance.activityProvider = dagger.internal.DoubleCheck.lazy(activityProvider);
    instance.urlOpenerProvider = dagger.internal.DoubleCheck.lazy(urlOpenerProvider);
  }

  public static MembersInjector<CreditsFragment.CreditViewHolder> create(Provider<SpanFormatter> spanFormatterProvider,
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<IrisActivity> activityProvider, Provider<UrlOpener> urlOpenerProvider) {
    return new CreditViewHolderMembersInjector(spanFormatterProvider, errorDrawableResolverProvider, activityProvider, urlOpenerProvider);
  }
}
