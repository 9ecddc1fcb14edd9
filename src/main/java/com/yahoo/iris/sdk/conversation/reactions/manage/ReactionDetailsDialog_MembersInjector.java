package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Fills the six lazy providers of ReactionDetailsDialog; onCreateDialog reads them right after
 * injection.
 */
public final class ReactionDetailsDialog_MembersInjector implements dagger.MembersInjector<ReactionDetailsDialog> {
  private final javax.inject.Provider<ToastUtils> tinterProviderProvider;
  private final javax.inject.Provider<ScopeUtils> settingsProviderProvider;
  private final javax.inject.Provider<EventBus2> analyticsProviderProvider;
  private final javax.inject.Provider<AvatarFactory> imageLoaderProviderProvider;
  private final javax.inject.Provider<PhotoLoader> dataProviderProvider;
  private final javax.inject.Provider<Session> sessionProviderProvider;

  /**
   * The six providers come in the same order here and in create(); each feeds the field with the
   * matching prefix.
   */
  private ReactionDetailsDialog_MembersInjector(javax.inject.Provider<ToastUtils> tinterProviderProvider, javax.inject.Provider<ScopeUtils> settingsProviderProvider, javax.inject.Provider<EventBus2> analyticsProviderProvider, javax.inject.Provider<AvatarFactory> imageLoaderProviderProvider, javax.inject.Provider<PhotoLoader> dataProviderProvider, javax.inject.Provider<Session> sessionProviderProvider) {
    this.tinterProviderProvider = tinterProviderProvider;
    this.settingsProviderProvider = settingsProviderProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.imageLoaderProviderProvider = imageLoaderProviderProvider;
    this.dataProviderProvider = dataProviderProvider;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public void injectMembers(ReactionDetailsDialog instance) {
    // Fails at once on null rather than leaving the dialog with unset providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy creates nothing yet: the first get() asks the provider, and later get()
    // calls return that same instance.
    instance.tinterProvider = dagger.internal.DoubleCheck.lazy(tinterProviderProvider);
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(settingsProviderProvider);
    instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProviderProvider);
    instance.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(imageLoaderProviderProvider);
    // CustomReactionImageFunc reads this one through state.dataProvider when it builds the image.
    instance.dataProvider = dagger.internal.DoubleCheck.lazy(dataProviderProvider);
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProviderProvider);
  }

  /**
   * Each call makes a new injector, but every injected field still gets its own fresh lazy.
   */
  public static dagger.MembersInjector<ReactionDetailsDialog> create(javax.inject.Provider<ToastUtils> tinterProviderProvider, javax.inject.Provider<ScopeUtils> settingsProviderProvider, javax.inject.Provider<EventBus2> analyticsProviderProvider, javax.inject.Provider<AvatarFactory> imageLoaderProviderProvider, javax.inject.Provider<PhotoLoader> dataProviderProvider, javax.inject.Provider<Session> sessionProviderProvider) {
    return new ReactionDetailsDialog_MembersInjector(tinterProviderProvider, settingsProviderProvider, analyticsProviderProvider, imageLoaderProviderProvider, dataProviderProvider, sessionProviderProvider);
  }
}
