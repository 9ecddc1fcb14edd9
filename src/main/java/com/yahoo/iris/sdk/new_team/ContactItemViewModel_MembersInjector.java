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
  private final Provider<PhotoLoader> userRepository;

  private final Provider<AvatarFactory> eventBus;

  private final Provider<DirectMessageCreator> sessionProvider;

  private final Provider<Application> application;

  @Override
  public void injectMembers(ContactItemViewModel instance) {
    // Injecting into null is rejected up front so the failure names the cause instead of surfacing
    // later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each lazy wrapper resolves its provider once, on first get, and then reuses that instance.
    instance.photoLoader = DoubleCheck.lazy(userRepository);
    instance.avatarFactory = DoubleCheck.lazy(eventBus);
    instance.directMessageCreator = DoubleCheck.lazy(sessionProvider);
    // The application is fetched eagerly, unlike the other three fields.
    instance.application = application.get();
  }

  /**
   * Instances come only from create; the asserts catch a missing provider when assertions are
   * enabled.
   */
  private ContactItemViewModel_MembersInjector(Provider<PhotoLoader> userRepository, Provider<AvatarFactory> eventBus, Provider<DirectMessageCreator> sessionProvider, Provider<Application> application) {
    assert userRepository != null;
    this.userRepository = userRepository;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert application != null;
    this.application = application;
  }

  public static MembersInjector<ContactItemViewModel> create(Provider<PhotoLoader> userRepository, Provider<AvatarFactory> eventBus, Provider<DirectMessageCreator> sessionProvider, Provider<Application> application) {
    return new ContactItemViewModel_MembersInjector(userRepository, eventBus, sessionProvider, application);
  }
}
