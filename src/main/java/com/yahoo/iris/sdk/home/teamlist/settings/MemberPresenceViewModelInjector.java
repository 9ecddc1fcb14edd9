/*
 * Holds three providers and, for each MemberPresenceViewModel, sets themeHelper and
 * presenceRefresher to lazy wrappers and sets context to a value fetched right away. create
 * forwards its arguments, unchanged and in order, to the private constructor. Because the context
 * is resolved during injection, contextProvider must be able to produce a value at that moment,
 * while the other two providers are not touched until the model first uses those fields.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a MemberPresenceViewModel. Instances come only from create(), which
 * takes one provider per injected field.
 */
public final class MemberPresenceViewModelInjector implements MembersInjector  {
  /**
   * Backs themeHelper; its type is ErrorDrawableResolver.
   */
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  /**
   * Backs presenceRefresher; its type is ToastUtils.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  /**
   * Called once per injection, and its result is stored directly rather than wrapped.
   */
  private final Provider<Context> contextProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check, so passing an object of another type throws
    // ClassCastException rather than the NullPointerException below.
    MemberPresenceViewModel target = (MemberPresenceViewModel) instance;
      if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      
    // These two fields keep a wrapper around their provider, while the context below is taken from
    // its provider once, at injection time.
    target.themeHelper = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    target.presenceRefresher = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    // This is the last step, so if contextProvider throws, the two lazy fields have already been
    // set.
    target.context = contextProvider.get();
  }

  private MemberPresenceViewModelInjector(
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      
      Provider<ToastUtils> toastUtilsProvider,
      
      Provider<Context> contextProvider) {  
      // These asserts only run when assertions are enabled. Without them a null provider is stored
      // and fails later, on first use.
      assert errorDrawableResolverProvider != null;
      this.errorDrawableResolverProvider = errorDrawableResolverProvider;
      assert toastUtilsProvider != null;
      this.toastUtilsProvider = toastUtilsProvider;
      assert contextProvider != null;
      this.contextProvider = contextProvider;
  }

  public static MembersInjector<MemberPresenceViewModel> create(
      Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      
      Provider<ToastUtils> toastUtilsProvider,
      
      Provider<Context> contextProvider) {  
      return new MemberPresenceViewModelInjector( errorDrawableResolverProvider,
        
        toastUtilsProvider,
        
        contextProvider);
  }
}
