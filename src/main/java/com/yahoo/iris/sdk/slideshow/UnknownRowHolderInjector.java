/*
 * Injects an UnknownRowHolder's single dependency, the event bus, fetching it from its provider at
 * injection time. A null target throws before the provider is called. Instances come only from the
 * static create method, since the constructor is private.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnknownRowHolderInjector implements MembersInjector<UnknownRowHolder> {
    private final Provider<EventBus2> eventBus2Provider;

    @Override
    public final void injectMembers(UnknownRowHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.eventBus = eventBus2Provider.get();
    }

    private UnknownRowHolderInjector(Provider<EventBus2> eventBus2Provider) {  
        assert eventBus2Provider != null;
        this.eventBus2Provider = eventBus2Provider;
    }

    public static MembersInjector<UnknownRowHolder> create(Provider<EventBus2> eventBus2Provider) {  
        return new UnknownRowHolderInjector(eventBus2Provider);
    }
}
