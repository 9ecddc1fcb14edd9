/*
 * Builds ConfigManager instances for dependency injection. The constructor stores four providers,
 * and get() creates a new ConfigManager on each call. The reference holder and the application are
 * taken from their providers right away. The event bus and handler are wrapped with
 * DoubleCheck.lazy, so each is fetched from its provider on first use and then reused by that
 * manager.
 */
package com.yahoo.iris.sdk.utils.config;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManagerFactory implements Factory
{
  /**
   * For generating the trivial assertions in the constructors.
   */
  private static final boolean $assertionsOff = true;

  private final Provider<ReferenceHolder> referenceHolderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<Application> applicationProvider;


  private ConfigManagerFactory(
    Provider<ReferenceHolder> referenceHolderProvider, 
    Provider<EventBus> eventBusProvider, 
    Provider<Handler> handlerProvider, 
    Provider<Application> applicationProvider
  )
  {
    if (!$assertionsOff && referenceHolderProvider == null) {
      throw new AssertionError();
    }
    this.referenceHolderProvider = referenceHolderProvider;
    if (!$assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
    if (!$assertionsOff && handlerProvider == null) {
      throw new AssertionError();
    }
    this.handlerProvider = handlerProvider;
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  /**
   * The only way to obtain a factory, since the constructor is private.
   */
  public static Factory<ConfigManager> create(
    Provider<ReferenceHolder> referenceHolderProvider, 
    Provider<EventBus> eventBusProvider, 
    Provider<Handler> handlerProvider, 
    Provider<Application> applicationProvider
  )
  {
    return new ConfigManagerFactory(referenceHolderProvider, eventBusProvider, handlerProvider, applicationProvider);
  }

  @Override
  public final Object get()
  {
    // The analytics check and the config library setup in the ConfigManager constructor run again
    // each time get() is called.
    return new ConfigManager(
        referenceHolderProvider.get(),
        DoubleCheck.lazy(eventBusProvider),
        DoubleCheck.lazy(handlerProvider),
        applicationProvider.get());
  }
}
