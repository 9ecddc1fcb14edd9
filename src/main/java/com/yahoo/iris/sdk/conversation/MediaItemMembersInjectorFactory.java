/*
 * Injects a MediaDrawerItemViewModel's five dependencies from providers handed to the static
 * create method. Nothing is resolved during injection. Each provider's get runs at most once per
 * view model, on the first get() of its Lazy field, so a dependency the view model never uses is
 * never created for it.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the provider fields of a MediaDrawerItemViewModel; each one is wrapped by dagger.internal.DoubleCheck.lazy before it
 * is stored.
 */
public final class MediaItemMembersInjectorFactory implements MembersInjector {

  @Override
  public final void injectMembers(Object o) {
    // The cast runs before the null check, so a wrong type throws ClassCastException, while null
    // reaches the explicit NullPointerException.
    MediaDrawerItemViewModel object = (MediaDrawerItemViewModel) o;
    if (object == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates a separate Lazy. Two view models share an instance only if the provider
    // itself returns the same object.
    object.drawableResolver = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    object.photoLoader = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
    object.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    object.mediaUtils = dagger.internal.DoubleCheck.lazy(mediaUtilsProvider);
    object.itemHelper = dagger.internal.DoubleCheck.lazy(conversationItemHelperProvider);
  }

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<PhotoLoader> photoLoaderProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<MediaKindUtils> mediaUtilsProvider;

  private final Provider<ConversationItemHelper> conversationItemHelperProvider;

  private MediaItemMembersInjectorFactory(Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                          Provider<PhotoLoader> photoLoaderProvider,
                                          Provider<ToastUtils> toastUtilsProvider,
                                          Provider<MediaKindUtils> mediaUtilsProvider,
                                          Provider<ConversationItemHelper> conversationItemHelperProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces later, on
    // that field's first get().
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert photoLoaderProvider != null;
    this.photoLoaderProvider = photoLoaderProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert mediaUtilsProvider != null;
    this.mediaUtilsProvider = mediaUtilsProvider;
    assert conversationItemHelperProvider != null;
    this.conversationItemHelperProvider = conversationItemHelperProvider;
  }

  /**
   * This is the only entry point, since the constructor is private. The returned injector is typed
   * for MediaDrawerItemViewModel even though the class implements the raw MembersInjector.
   */
  public static MembersInjector<MediaDrawerItemViewModel> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                                            Provider<PhotoLoader> photoLoaderProvider,
                                                            Provider<ToastUtils> toastUtilsProvider,
                                                            Provider<MediaKindUtils> mediaUtilsProvider,
                                                            Provider<ConversationItemHelper> conversationItemHelperProvider) {
    return new MediaItemMembersInjectorFactory(errorDrawableResolverProvider, photoLoaderProvider, toastUtilsProvider, mediaUtilsProvider, conversationItemHelperProvider);
  }
}
