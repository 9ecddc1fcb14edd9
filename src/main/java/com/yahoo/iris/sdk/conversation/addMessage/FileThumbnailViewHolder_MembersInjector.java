/*
 * Dagger members injector that fills the three lazy fields of a FileThumbnailViewHolder from
 * providers given once to create. Each injectMembers call wraps every provider in a new
 * DoubleCheck lazy. The dependency is therefore fetched on the first get and then reused, only for
 * that one holder.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FileThumbnailViewHolder_MembersInjector implements MembersInjector {
  private final Provider<ToastUtils> viewUtilsProvider;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<ImageLoaderHolder> mimeIconResolverProvider;

  private FileThumbnailViewHolder_MembersInjector(Provider<ToastUtils> viewUtilsProvider, Provider<EventBus2> eventBusProvider, Provider<ImageLoaderHolder> mimeIconResolverProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is accepted here.
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mimeIconResolverProvider != null;
    this.mimeIconResolverProvider = mimeIconResolverProvider;
  }

  public static MembersInjector<FileThumbnailViewHolder> create(Provider<ToastUtils> viewUtilsProvider, Provider<EventBus2> eventBusProvider, Provider<ImageLoaderHolder> mimeIconResolverProvider) {
    return new FileThumbnailViewHolder_MembersInjector(viewUtilsProvider, eventBusProvider, mimeIconResolverProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The raw MembersInjector type does not check the argument, so passing any object other than a
    // FileThumbnailViewHolder throws ClassCastException here.
    FileThumbnailViewHolder target = (FileThumbnailViewHolder) instance;
    target.viewUtils = DoubleCheck.lazy(viewUtilsProvider);
    // The holder field named eventBusProvider receives the EventBus2 lazy, which
    // ThumbnailDeleteListener uses to post delete events.
    target.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
    target.mimeIconResolver = DoubleCheck.lazy(mimeIconResolverProvider);
  }
}
