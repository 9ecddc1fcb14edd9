package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the event bus into an UnknownRowHolder.
 */
public final class UnknownRowHolderInjector implements MembersInjector<UnknownRowHolder> {
    private final Provider<EventBus2> application;

    @Override
    public final void injectMembers(UnknownRowHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.eventBus = application.get();
    }

    /**
     * The provider must be non-null; this is checked only when assertions are enabled.
     */
    private UnknownRowHolderInjector(Provider<EventBus2> application) {  
        assert application != null;
        this.application = application;
    }

    public static MembersInjector<UnknownRowHolder> create(Provider<EventBus2> application) {  
        return new UnknownRowHolderInjector(application);
    }
}
