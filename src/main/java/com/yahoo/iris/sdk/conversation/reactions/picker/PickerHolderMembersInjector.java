/*
 * Fills the three lazy dependency fields of a ReactionPickerViewHolder from the providers given to
 * create. The target is cast to the holder type, so any other type fails with a
 * ClassCastException, and a null target throws a NullPointerException. Each field gets its own
 * DoubleCheck lazy wrapper, so its value is fetched from the provider on first use and then reused
 * for that holder.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickerHolderMembersInjector implements MembersInjector {
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
  /**
   * Despite its name, this provider fills the holder's toastUtils field.
   */
  private final Provider<ToastUtils> viewUtilsProvider;
  private final Provider<PhotoLoader> photoLoaderProvider;

  @Override
  public final void injectMembers(Object target) {
    ReactionPickerHeader.ReactionPickerViewHolder holder = (ReactionPickerHeader.ReactionPickerViewHolder)target;
    if (holder != null) {
      // Each field is built from its provider through dagger.internal.DoubleCheck.lazy instead of calling get() directly.
      holder.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
      holder.toastUtils = dagger.internal.DoubleCheck.lazy(this.viewUtilsProvider);
      holder.photoLoader = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
    } else {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }

  /**
   * Instances are made only through create; the asserts check the providers only when assertions
   * are enabled.
   */
  private PickerHolderMembersInjector(Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ToastUtils> viewUtilsProvider, Provider<PhotoLoader> photoLoaderProvider) {
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;
    assert photoLoaderProvider != null;
    this.photoLoaderProvider = photoLoaderProvider;
  }

  /**
   * Returns the injector typed for ReactionPickerViewHolder, while injectMembers itself accepts
   * any Object.
   */
  public static MembersInjector<ReactionPickerHeader.ReactionPickerViewHolder> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ToastUtils> viewUtilsProvider, Provider<PhotoLoader> photoLoaderProvider) {
    return new PickerHolderMembersInjector(errorDrawableResolverProvider, viewUtilsProvider, photoLoaderProvider);
  }
}
