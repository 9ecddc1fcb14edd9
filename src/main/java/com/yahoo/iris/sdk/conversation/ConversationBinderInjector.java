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
public final class ConversationBinderInjector implements MembersInjector<MessageViewModel> {
    /**
     * Always true, so the constructor's null checks never run and null providers are stored as
     * given.
     */
    private static final boolean $assertionsOff = true;
    private final Provider<ToastUtils> bindingsProvider;
    private final Provider<ItemStateHelper> itemStateProvider;
    private final Provider<EventBus2> themeProvider;
    private final Provider<ConversationItemHelper> itemHelperProvider;
    private final Provider<ErrorDrawableResolver> stylesProvider;
    private final Provider<AnalyticsTracker> avatarProvider;

    @Override
    public final void injectMembers(MessageViewModel instance) {
        // Injecting into null is rejected up front instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is wrapped so the dependency is resolved only when the field's get()
            // is first called.
            instance.booleanHelperProvider = dagger.internal.DoubleCheck.lazy(bindingsProvider);
            instance.emojiHelperProvider = dagger.internal.DoubleCheck.lazy(itemStateProvider);
            instance.busProvider = dagger.internal.DoubleCheck.lazy(themeProvider);
            instance.ownershipProvider = dagger.internal.DoubleCheck.lazy(itemHelperProvider);
            instance.colorResolverProvider = dagger.internal.DoubleCheck.lazy(stylesProvider);
            instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(avatarProvider);
        }
    }

    private ConversationBinderInjector(Provider<ToastUtils> actionsModelProvider, Provider<ItemStateHelper> itemLongerBinder2, Provider<EventBus2> showLongerBinder2, Provider<ConversationItemHelper> createItemFuncProvider, Provider<ErrorDrawableResolver> factoryProvider, Provider<AnalyticsTracker> activityComponentProvider) {
        if (!$assertionsOff) {
            if (actionsModelProvider == null) {
                throw new AssertionError();
            }
        }
        this.bindingsProvider = actionsModelProvider;
        if (!$assertionsOff) {
            if (itemLongerBinder2 == null) {
                throw new AssertionError();
            }
        }
        this.itemStateProvider = itemLongerBinder2;
        if (!$assertionsOff) {
            if (showLongerBinder2 == null) {
                throw new AssertionError();
            }
        }
        this.themeProvider = showLongerBinder2;
        if (!$assertionsOff) {
            if (createItemFuncProvider == null) {
                throw new AssertionError();
            }
        }
        this.itemHelperProvider = createItemFuncProvider;
        if (!$assertionsOff) {
            if (factoryProvider == null) {
                throw new AssertionError();
            }
        }
        this.stylesProvider = factoryProvider;
        if (!$assertionsOff) {
            if (activityComponentProvider == null) {
                throw new AssertionError();
            }
        }
        this.avatarProvider = activityComponentProvider;
    }

    /**
     * Static factory; argument order must match the constructor, as each provider lands in a fixed
     * field.
     */
    public static MembersInjector<MessageViewModel> create(Provider<ToastUtils> actionsModelProvider, Provider<ItemStateHelper> itemLongerBinder2, Provider<EventBus2> showLongerBinder2, Provider<ConversationItemHelper> createItemFuncProvider, Provider<ErrorDrawableResolver> factoryProvider, Provider<AnalyticsTracker> activityComponentProvider) {
        return new ConversationBinderInjector(actionsModelProvider, itemLongerBinder2, showLongerBinder2, createItemFuncProvider, factoryProvider, activityComponentProvider);
    }
}
