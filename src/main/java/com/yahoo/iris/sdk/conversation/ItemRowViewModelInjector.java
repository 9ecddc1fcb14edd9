/*
 * Dagger MembersInjector that fills the single Lazy field of ItemRowViewModel. create wraps the
 * provider, and injectMembers gives the view model a DoubleCheck.lazy over it. The resolver is
 * therefore created on the first get and reused after that.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemRowViewModelInjector implements MembersInjector<ItemRowViewModel> {
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private ItemRowViewModelInjector(Provider<ErrorDrawableResolver> errorDrawableResolverProvider) {  
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
  }

  @Override
  public void injectMembers(ItemRowViewModel instance) {  
    // A null target fails with a NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.errorDrawableResolver = DoubleCheck.lazy(errorDrawableResolverProvider);
  }

  public static MembersInjector<ItemRowViewModel> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider) {  
    return new ItemRowViewModelInjector(errorDrawableResolverProvider);  
  }
}
