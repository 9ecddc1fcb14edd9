/*
 * Dagger members injector for ConversationPostHolder: it fills the holder's three Lazy fields from
 * the providers given to create. The holder's constructor calls inject before loading its
 * drawables, so these fields are set by then.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the members of {@link ConversationPostHolder}.
 */
public final class ConversationPostHolderInjector
        implements MembersInjector {
    @Override
    public final void injectMembers(Object object) {
        // The cast comes before the null check; a null argument passes the cast and then gets the
        // explicit NullPointerException.
        final ConversationPostHolder instance = (ConversationPostHolder) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy gives each field a Lazy that calls its provider on the first get and
        // returns that same instance afterwards.
        instance.drawableUtils = dagger.internal.DoubleCheck.lazy(this.drawableUtilsProvider);
        instance.dimensionUtils = dagger.internal.DoubleCheck.lazy(this.dimensionUtilsProvider);
        instance.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }

    private ConversationPostHolderInjector(
            Provider<ToastUtils> drawableUtilsProvider,
            Provider<ThreadUtils> dimensionUtilsProvider,
            Provider<EventBus2> eventBusProvider) {
        // These asserts take effect only when assertions are enabled.
        assert drawableUtilsProvider != null;
        this.drawableUtilsProvider = drawableUtilsProvider;
        assert dimensionUtilsProvider != null;
        this.dimensionUtilsProvider = dimensionUtilsProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    private final Provider<ToastUtils> drawableUtilsProvider;

    private final Provider<ThreadUtils> dimensionUtilsProvider;

    private final Provider<EventBus2> eventBusProvider;

    /**
     * Static factory; the constructor is private.
     */
    public static MembersInjector<ConversationPostHolder> create(
            Provider<ToastUtils> drawableUtilsProvider,
            Provider<ThreadUtils> dimensionUtilsProvider,
            Provider<EventBus2> eventBusProvider) {
        return new ConversationPostHolderInjector(
                drawableUtilsProvider, dimensionUtilsProvider, eventBusProvider);
    }
}
