/*
 * Members injector for MessageViewModel. create builds an injector around six providers. Each
 * injectMembers call stores a new DoubleCheck lazy around each provider in the matching field of
 * the model, so no dependency is built during injection. Each model ends up with its own lazies
 * over providers that all models share.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ItemStateHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the lazy dependency fields of a message view model from six providers.
 */
public final class MessageViewModelInjector implements MembersInjector<MessageViewModel> {
    /**
     * Always true, so the constructor's null checks never run and null providers are stored as
     * given.
     */
    private static final boolean $assertionsOff = true;
    /**
     * The field names don't match the targets: bindingsProvider (ToastUtils) fills
     * toastUtilsProvider, itemStateProvider fills itemStateHelperProvider, themeProvider
     * (EventBus2) fills busProvider, stylesProvider (ErrorDrawableResolver) fills
     * colorResolverProvider, and avatarProvider (AnalyticsTracker) fills analyticsProvider.
     */
    private final Provider<ToastUtils> bindingsProvider;
    private final Provider<ItemStateHelper> itemStateProvider;
    private final Provider<EventBus2> themeProvider;
    private final Provider<ConversationItemHelper> itemHelperProvider;
    private final Provider<ErrorDrawableResolver> stylesProvider;
    private final Provider<AnalyticsTracker> avatarProvider;

    /**
     * A second call on the same model replaces all six lazies, so values fetched through the
     * earlier ones are no longer reached via the fields.
     */
    @Override
    public final void injectMembers(MessageViewModel instance) {
        // Injecting into null is rejected up front instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is wrapped so the dependency is resolved only when the field's get()
            // is first called.
            instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(bindingsProvider);
            instance.itemStateHelperProvider = dagger.internal.DoubleCheck.lazy(itemStateProvider);
            instance.busProvider = dagger.internal.DoubleCheck.lazy(themeProvider);
            instance.itemHelperProvider = dagger.internal.DoubleCheck.lazy(itemHelperProvider);
            instance.colorResolverProvider = dagger.internal.DoubleCheck.lazy(stylesProvider);
            instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(avatarProvider);
        }
    }

    /**
     * A null provider stored here does not fail at construction; the failure moves to
     * injectMembers or to the first get() on the field it feeds.
     */
    private MessageViewModelInjector(Provider<ToastUtils> bindingsProvider, Provider<ItemStateHelper> itemStateProvider, Provider<EventBus2> themeProvider, Provider<ConversationItemHelper> itemHelperProvider, Provider<ErrorDrawableResolver> stylesProvider, Provider<AnalyticsTracker> avatarProvider) {
        if (!$assertionsOff) {
            if (bindingsProvider == null) {
                throw new AssertionError();
            }
        }
        // Each provider is assigned right after its own check, in parameter order.
        this.bindingsProvider = bindingsProvider;
        if (!$assertionsOff) {
            if (itemStateProvider == null) {
                throw new AssertionError();
            }
        }
        this.itemStateProvider = itemStateProvider;
        if (!$assertionsOff) {
            if (themeProvider == null) {
                throw new AssertionError();
            }
        }
        this.themeProvider = themeProvider;
        if (!$assertionsOff) {
            if (itemHelperProvider == null) {
                throw new AssertionError();
            }
        }
        this.itemHelperProvider = itemHelperProvider;
        if (!$assertionsOff) {
            if (stylesProvider == null) {
                throw new AssertionError();
            }
        }
        this.stylesProvider = stylesProvider;
        if (!$assertionsOff) {
            if (avatarProvider == null) {
                throw new AssertionError();
            }
        }
        this.avatarProvider = avatarProvider;
    }

    /**
     * Static factory; argument order must match the constructor, as each provider lands in a fixed
     * field.
     */
    public static MembersInjector<MessageViewModel> create(Provider<ToastUtils> bindingsProvider, Provider<ItemStateHelper> itemStateProvider, Provider<EventBus2> themeProvider, Provider<ConversationItemHelper> itemHelperProvider, Provider<ErrorDrawableResolver> stylesProvider, Provider<AnalyticsTracker> avatarProvider) {
        // Returns a new injector per call; nothing is cached.
        return new MessageViewModelInjector(bindingsProvider, itemStateProvider, themeProvider, itemHelperProvider, stylesProvider, avatarProvider);
    }
}
