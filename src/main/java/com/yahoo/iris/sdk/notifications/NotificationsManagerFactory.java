package com.yahoo.iris.sdk.notifications;

import android.app.Application;

import com.google.gson.Gson;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

/**
 * Factory for NotificationsManager; each call to get() builds a new manager from the three held
 * providers, and gson is passed wrapped by dagger.internal.DoubleCheck.lazy instead of being resolved here.
 */
public final class NotificationsManagerFactory implements dagger.internal.Factory<NotificationsManager> {
    private final javax.inject.Provider<Application> application;

    private final javax.inject.Provider<EventBus> eventBus;

    private final javax.inject.Provider<Gson> gson;

    private NotificationsManagerFactory(
            javax.inject.Provider<Application> application, 
            javax.inject.Provider<EventBus> eventBus, 
            javax.inject.Provider<Gson> gson) {
        // The asserts only run with assertions enabled; otherwise a null provider is kept and
        // fails later in get().
        assert application != null;
        this.application = application;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert gson != null;
        this.gson = gson;
    }

    public static dagger.internal.Factory<NotificationsManager> create(
            javax.inject.Provider<Application> application, 
            javax.inject.Provider<EventBus> eventBus, 
            javax.inject.Provider<Gson> gson) {
        return new NotificationsManagerFactory(application, eventBus, gson);
    }

    @Override
    public NotificationsManager get() {
        return new NotificationsManager(application.get(), eventBus.get(), dagger.internal.DoubleCheck.lazy(gson));
    }
}
