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
    private static final boolean assertionsDisabled;
    private final Provider<ActivityFeedItemBuilder> reactionsPresenterProvider;
    private final Provider<ErrorDrawableResolver> reactionsFormatterProvider;
    private final Provider<ConversationItemHelper> timestampFormatterProvider;
    private final Provider<ToastUtils> messageBinderProvider;
    private final Provider<ActivityFeedUtils> sessionSourceProvider;
    private final Provider<EventBus2> imageLoaderSourceProvider;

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
        headerItemState.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.reactionsFormatterProvider);
        headerItemState.timestampFormatter = dagger.internal.DoubleCheck.lazy(this.timestampFormatterProvider);
        headerItemState.messageBinder = dagger.internal.DoubleCheck.lazy(this.messageBinderProvider);
        headerItemState.sessionSource = dagger.internal.DoubleCheck.lazy(this.sessionSourceProvider);
        headerItemState.imageLoaderSource = dagger.internal.DoubleCheck.lazy(this.imageLoaderSourceProvider);
    }

    /**
     * The providers are stored in field order; the assertion checks cannot fire while
     * assertionsDisabled is true.
     */
    private HeaderItemStateInjector(Provider<ActivityFeedItemBuilder> reactionsPresenterProvider, Provider<ErrorDrawableResolver> reactionsFormatterProvider, Provider<ConversationItemHelper> timestampFormatterProvider, Provider<ToastUtils> messageBinderProvider, Provider<ActivityFeedUtils> sessionSourceProvider, Provider<EventBus2> imageLoaderSourceProvider) {
        if (!assertionsDisabled && reactionsPresenterProvider == null) {
            throw new AssertionError();
        }
        this.reactionsPresenterProvider = reactionsPresenterProvider;
        if (!assertionsDisabled && reactionsFormatterProvider == null) {
            throw new AssertionError();
        }
        this.reactionsFormatterProvider = reactionsFormatterProvider;
        if (!assertionsDisabled && timestampFormatterProvider == null) {
            throw new AssertionError();
        }
        this.timestampFormatterProvider = timestampFormatterProvider;
        if (!assertionsDisabled && messageBinderProvider == null) {
            throw new AssertionError();
        }
        this.messageBinderProvider = messageBinderProvider;
        if (!assertionsDisabled && sessionSourceProvider == null) {
            throw new AssertionError();
        }
        this.sessionSourceProvider = sessionSourceProvider;
        if (!assertionsDisabled && imageLoaderSourceProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderSourceProvider = imageLoaderSourceProvider;
    }

    /**
     * This factory is the only way to construct the injector, because the constructor is private.
     */
    public static MembersInjector<MessageDetailsHeaderItem.HeaderItemState> create(Provider<ActivityFeedItemBuilder> reactionsPresenterProvider, Provider<ErrorDrawableResolver> reactionsFormatterProvider, Provider<ConversationItemHelper> timestampFormatterProvider, Provider<ToastUtils> messageBinderProvider, Provider<ActivityFeedUtils> sessionSourceProvider, Provider<EventBus2> imageLoaderSourceProvider) {
        return new HeaderItemStateInjector(reactionsPresenterProvider, reactionsFormatterProvider, timestampFormatterProvider, messageBinderProvider, sessionSourceProvider, imageLoaderSourceProvider);
    }
}
