/*
 * Copies four providers into a contact item view model's fields whenever injectMembers is called.
 * Three become lazy holders that resolve on first use, while the Application is read at once. The
 * providers are fixed by create, so one injector can fill many view models, and every call reads
 * the application provider again.
 */
package com.yahoo.iris.sdk.new_team;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the lazily resolved dependencies of a contact item view model.
 */
public final class ContactItemViewModel_MembersInjector implements MembersInjector<ContactItemViewModel> {
  private final Provider<PhotoLoader> photoLoaderProvider;

  private final Provider<AvatarFactory> avatarFactoryProvider;

  private final Provider<DirectMessageCreator> directMessageCreatorProvider;

  /**
   * Read eagerly by injectMembers, so unlike the three lazy providers it must be able to give a
   * value at injection time.
   */
  private final Provider<Application> applicationProvider;

  @Override
  public void injectMembers(ContactItemViewModel instance) {
    // Injecting into null is rejected up front so the failure names the cause instead of surfacing
    // later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each lazy wrapper resolves its provider once, on first get, and then reuses that instance.
    instance.photoLoader = DoubleCheck.lazy(photoLoaderProvider);
    instance.avatarFactory = DoubleCheck.lazy(avatarFactoryProvider);
    instance.directMessageCreator = DoubleCheck.lazy(directMessageCreatorProvider);
    // The application is fetched eagerly, unlike the other three fields.
    instance.application = applicationProvider.get();
  }

  /**
   * Instances come only from create; the asserts catch a missing provider when assertions are
   * enabled.
   */
  private ContactItemViewModel_MembersInjector(Provider<PhotoLoader> photoLoaderProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<DirectMessageCreator> directMessageCreatorProvider, Provider<Application> applicationProvider) {
    assert photoLoaderProvider != null;
    this.photoLoaderProvider = photoLoaderProvider;
    assert avatarFactoryProvider != null;
    this.avatarFactoryProvider = avatarFactoryProvider;
    assert directMessageCreatorProvider != null;
    this.directMessageCreatorProvider = directMessageCreatorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The only way to get an instance; argument order matches the constructor, and each provider
   * fills the field of its own type.
   */
  public static MembersInjector<ContactItemViewModel> create(Provider<PhotoLoader> photoLoaderProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<DirectMessageCreator> directMessageCreatorProvider, Provider<Application> applicationProvider) {
    return new ContactItemViewModel_MembersInjector(photoLoaderProvider, avatarFactoryProvider, directMessageCreatorProvider, applicationProvider);
  }
}
