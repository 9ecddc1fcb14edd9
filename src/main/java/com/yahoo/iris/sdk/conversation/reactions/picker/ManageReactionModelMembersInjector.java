/*
 * Fills a ManageReactionModel's toast utilities and photo loader fields with DoubleCheck.lazy
 * wrappers. The model's constructor injects itself first and then reads both fields, and each
 * value is created once on its first get.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class ManageReactionModelMembersInjector implements dagger.MembersInjector<ManageReactionsViewHolder.ManageReactionModel> {
  private static final boolean $assertionsDisabled = true;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<PhotoLoader> photoLoaderProvider;

  /**
   * Parameter order is toast utilities then photo loader, matching create.
   */
  private ManageReactionModelMembersInjector(Provider<ToastUtils> provider, Provider<PhotoLoader> provider2) {
    if ($assertionsDisabled || provider != null) {
      this.toastUtilsProvider = provider;
      if ($assertionsDisabled || provider2 != null) {
        this.photoLoaderProvider = provider2;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  public static dagger.MembersInjector<ManageReactionsViewHolder.ManageReactionModel> create(Provider<ToastUtils> provider, Provider<PhotoLoader> provider2) {
    return new ManageReactionModelMembersInjector(provider, provider2);
  }

  @Override
  public final void injectMembers(ManageReactionsViewHolder.ManageReactionModel manageReactionModel) {
    // Null input throws a NullPointerException, and neither field is assigned.
    if (manageReactionModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection creates new Lazy instances wrapping the same providers.
    manageReactionModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    manageReactionModel.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
  }
}
