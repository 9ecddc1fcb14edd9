/*
 * Fills the three injectable fields of an AddCustomReactionModel from the providers captured by
 * create. The error drawable resolver and toast utilities are handed over as lazy wrappers, but
 * the session is fetched at once. The model's constructor reads these fields, so injectMembers
 * must run before that constructor uses any of them.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class AddCustomReactionModelMembersInjector implements dagger.MembersInjector<AddCustomReactionViewHolder.AddCustomReactionModel> {
  private static final boolean $assertionsDisabled = true;
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ToastUtils> toastUtilsProvider;

  /**
   * Parameter order is resolver, toast utilities, session, which differs from the order the fields
   * are declared in.
   */
  private AddCustomReactionModelMembersInjector(Provider<ErrorDrawableResolver> provider, Provider<ToastUtils> provider2, Provider<Session> provider3) {
    if ($assertionsDisabled || provider != null) {
      this.errorDrawableResolverProvider = provider;
      if ($assertionsDisabled || provider2 != null) {
        this.toastUtilsProvider = provider2;
        if ($assertionsDisabled || provider3 != null) {
          this.sessionProvider = provider3;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  public static dagger.MembersInjector<AddCustomReactionViewHolder.AddCustomReactionModel> create(Provider<ErrorDrawableResolver> provider, Provider<ToastUtils> provider2, Provider<Session> provider3) {
    return new AddCustomReactionModelMembersInjector(provider, provider2, provider3);
  }

  @Override
  public final void injectMembers(AddCustomReactionViewHolder.AddCustomReactionModel addCustomReactionModel) {
    // A null model is rejected with a NullPointerException before any field is written.
    if (addCustomReactionModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy yields a Lazy that creates its value on the first get and returns that same
    // instance afterwards.
    addCustomReactionModel.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
    addCustomReactionModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    addCustomReactionModel.session = this.sessionProvider.get();
  }
}
