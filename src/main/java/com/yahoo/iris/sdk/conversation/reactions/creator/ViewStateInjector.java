/*
 * Dagger members injector for ReactionCreatorScreen.ViewState. create stores a ToastUtils provider
 * and an EventBus2 provider. injectMembers casts its untyped argument to ViewState and sets
 * keyboardHelperProvider and editBusProvider to DoubleCheck.lazy wrappers of those providers. Each
 * wrapper fetches its object on the first get() and returns that object from then on.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

/**
 * Member injector for ReactionCreatorScreen.ViewState. It sets the two provider-backed fields.
 */
public final class ViewStateInjector implements dagger.MembersInjector {

  /**
   * Becomes the ViewState's keyboardHelperProvider, wrapped lazily.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> keyboardHelperProvider;

  /**
   * Becomes the ViewState's editBusProvider, wrapped lazily.
   */
  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> editBusProvider;

  /**
   * Both providers must be non-null, which is checked only when assertions are enabled.
   */
  private ViewStateInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> keyboardHelperProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> editBusProvider) {
    assert keyboardHelperProvider != null;
    this.keyboardHelperProvider = keyboardHelperProvider;
    assert editBusProvider != null;
    this.editBusProvider = editBusProvider;
  }

  /**
   * The argument must be a ReactionCreatorScreen.ViewState, otherwise ClassCastException is
   * thrown. Null is rejected with NullPointerException.
   */
  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen.ViewState) obj).keyboardHelperProvider = dagger.internal.DoubleCheck.lazy(keyboardHelperProvider);
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen.ViewState) obj).editBusProvider = dagger.internal.DoubleCheck.lazy(editBusProvider);
    }
  }

  /**
   * Returns the injector typed for ViewState even though the class implements the raw
   * MembersInjector. The constructor is private, so this is the only way to build one.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen.ViewState> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> keyboardHelperProvider,javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> editBusProvider) {  
      return new ViewStateInjector(keyboardHelperProvider, editBusProvider);
  }

}
