/*
 * Dagger members injector for SearchFragment.SearchViewModel. create stores four providers, and
 * injectMembers sets the view model's session, uiUtils, resultsHelper and drawableResolver fields,
 * each as a DoubleCheck lazy. No value is built until the view model first calls get() on that
 * field.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchFragment.SearchViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<ToastUtils> uiUtilsProvider;

  private final Provider<ScopeUtils> resultsHelperProvider;

  private final Provider<ErrorDrawableResolver> drawableResolverProvider;

  private SearchViewModel_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<ScopeUtils> resultsHelperProvider,
      Provider<ErrorDrawableResolver> drawableResolverProvider) {  
    // Checked only when assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;  
    assert resultsHelperProvider != null;
    this.resultsHelperProvider = resultsHelperProvider;  
    assert drawableResolverProvider != null;
    this.drawableResolverProvider = drawableResolverProvider;
  }

  @Override
  public void injectMembers(SearchFragment.SearchViewModel instance) {
    // A null instance throws before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes new lazies, so two view models share a resolved value only if the
    // provider itself returns a shared instance.
    instance.session = DoubleCheck.lazy(sessionProvider);
    instance.uiUtils = DoubleCheck.lazy(uiUtilsProvider);
    instance.resultsHelper = DoubleCheck.lazy(resultsHelperProvider);
    instance.drawableResolver = DoubleCheck.lazy(drawableResolverProvider);
  }

  public static MembersInjector<SearchFragment.SearchViewModel> create(
      Provider<Session> sessionProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<ScopeUtils> resultsHelperProvider,
      Provider<ErrorDrawableResolver> drawableResolverProvider) {  
    // The four provider types all differ, so passing them out of order fails to compile.
    return new SearchViewModel_MembersInjector(
        sessionProvider, uiUtilsProvider, resultsHelperProvider, drawableResolverProvider);
  }
}
