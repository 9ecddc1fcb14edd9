/*
 * Injects MessageDetailsHeaderItem.HeaderItemState by assigning six of its fields, each a
 * DoubleCheck.lazy wrapper around one of the six providers passed to create. The class implements
 * the raw MembersInjector, so injectMembers accepts any Object and casts it, while create returns
 * the typed interface. Some provider field names differ from the types they supply; for example
 * reactionsFormatterProvider yields an ErrorDrawableResolver and fills errorDrawableResolver. The
 * assignments therefore pair providers with fields by position, not by name.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector that fills the dependency fields of MessageDetailsHeaderItem.HeaderItemState from
 * six providers.
 */
public final class HeaderItemStateInjector implements MembersInjector {
    /**
     * Written once in the static initializer below and read only by the constructor.
     */
    private static final boolean assertionsDisabled;
    /**
     * Supplies an ActivityFeedItemBuilder, which injectMembers places in reactionsPresenter.
     */
    private final Provider<ActivityFeedItemBuilder> reactionsPresenterProvider;
    /**
     * Supplies the ErrorDrawableResolver that goes into errorDrawableResolver.
     */
    private final Provider<ErrorDrawableResolver> reactionsFormatterProvider;
    /**
     * Supplies the ConversationItemHelper for conversationItemHelper; the three providers after it
     * fill fields with matching names.
     */
    private final Provider<ConversationItemHelper> conversationItemHelperProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;
    private final Provider<EventBus2> eventBusProvider;

    static {
        // Because this flag is always true, the null checks in the constructor never run.
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast fails with ClassCastException for any other type; the null check below only
        // covers a null instance.
        MessageDetailsHeaderItem.HeaderItemState headerItemState = (MessageDetailsHeaderItem.HeaderItemState) instance;
        if (headerItemState == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives a wrapper built from its provider by dagger.internal.DoubleCheck.lazy, not a value taken
        // from the provider right away.
        headerItemState.reactionsPresenter = dagger.internal.DoubleCheck.lazy(this.reactionsPresenterProvider);
        // The second provider fills errorDrawableResolver, keeping the constructor's parameter
        // order.
        headerItemState.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.reactionsFormatterProvider);
        headerItemState.conversationItemHelper = dagger.internal.DoubleCheck.lazy(this.conversationItemHelperProvider);
        headerItemState.toastUtils = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        headerItemState.activityFeedUtils = dagger.internal.DoubleCheck.lazy(this.activityFeedUtilsProvider);
        // No other members of HeaderItemState are touched by this injector.
        headerItemState.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }

    /**
     * The providers are stored in field order; the assertion checks cannot fire while
     * assertionsDisabled is true.
     */
    private HeaderItemStateInjector(Provider<ActivityFeedItemBuilder> reactionsPresenterProvider, Provider<ErrorDrawableResolver> reactionsFormatterProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<EventBus2> eventBusProvider) {
        if (!assertionsDisabled && reactionsPresenterProvider == null) {
            throw new AssertionError();
        }
        this.reactionsPresenterProvider = reactionsPresenterProvider;
        if (!assertionsDisabled && reactionsFormatterProvider == null) {
            throw new AssertionError();
        }
        this.reactionsFormatterProvider = reactionsFormatterProvider;
        if (!assertionsDisabled && conversationItemHelperProvider == null) {
            throw new AssertionError();
        }
        this.conversationItemHelperProvider = conversationItemHelperProvider;
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && activityFeedUtilsProvider == null) {
            throw new AssertionError();
        }
        this.activityFeedUtilsProvider = activityFeedUtilsProvider;
        if (!assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * This factory is the only way to construct the injector, because the constructor is private.
     */
    public static MembersInjector<MessageDetailsHeaderItem.HeaderItemState> create(Provider<ActivityFeedItemBuilder> reactionsPresenterProvider, Provider<ErrorDrawableResolver> reactionsFormatterProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<EventBus2> eventBusProvider) {
        // Arguments pass straight through in the same order. The result is typed as a
        // MembersInjector of HeaderItemState, even though the class itself implements the raw
        // interface.
        return new HeaderItemStateInjector(reactionsPresenterProvider, reactionsFormatterProvider, conversationItemHelperProvider, toastUtilsProvider, activityFeedUtilsProvider, eventBusProvider);
    }
}
