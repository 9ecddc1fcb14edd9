package com.yahoo.iris.sdk.notifications;

import android.app.Application;

import com.google.b.f;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

/**
 * Factory for NotificationsManager; each call to a() builds a new manager from the three held
 * providers, and gson is passed wrapped by a.a.b_2.b instead of being resolved here.
 */
public final class NotificationsManagerFactory implements a.a.c_2<NotificationsManager> {
    private final javax.a.a_2<Application> application;

    private final javax.a.a_2<EventBus> eventBus;

    private final javax.a.a_2<f> gson;

    private NotificationsManagerFactory(
            javax.a.a_2<Application> application, 
            javax.a.a_2<EventBus> eventBus, 
            javax.a.a_2<f> gson) {
        // The asserts only run with assertions enabled; otherwise a null provider is kept and
        // fails later in a().
        assert application != null;
        this.application = application;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert gson != null;
        this.gson = gson;
    }

    public static a.a.c_2<NotificationsManager> create(
            javax.a.a_2<Application> application, 
            javax.a.a_2<EventBus> eventBus, 
            javax.a.a_2<f> gson) {
        return new NotificationsManagerFactory(application, eventBus, gson);
    }

    @Override
    public NotificationsManager a() {
        return new NotificationsManager(application.a(), eventBus.a(), a.a.b_2.b(gson));
    }
}
