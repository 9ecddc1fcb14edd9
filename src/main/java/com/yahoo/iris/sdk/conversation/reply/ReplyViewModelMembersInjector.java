/*
 * Injects seven lazily wrapped services into a ReplyViewModel. create builds the injector from
 * seven providers, the private constructor stores them, and injectMembers wraps each one in a
 * DoubleCheck lazy and assigns it to the matching view model field. Field names do not match their
 * types: analyticsProvider holds the event bus, cardProvider the toast utilities, and
 * memberProvider the avatar factory. iconProvider holds the error drawable resolver,
 * formatterProvider the conversation item helper, and telemetryProvider the analytics tracker.
 */
package com.yahoo.iris.sdk.conversation.reply;

import javax.inject.Provider;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;

public final class ReplyViewModelMembersInjector implements MembersInjector {
    /**
     * Because this is fixed to true, every null check in the constructor short-circuits, so a null
     * provider is stored without an AssertionError.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<EventBus2> analyticsProvider;
    private final Provider<ToastUtils> cardProvider;
    private final Provider<AvatarFactory> memberProvider;
    private final Provider<ErrorDrawableResolver> iconProvider;
    private final Provider<ConversationItemHelper> formatterProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AnalyticsTracker> telemetryProvider;

    /**
     * The parameter order differs from the field declaration order, and create passes its
     * arguments in exactly this signature's order.
     */
    private ReplyViewModelMembersInjector(Provider<ToastUtils> cardProvider, Provider<AvatarFactory> memberProvider, Provider<EventBus2> analyticsProvider, Provider<AnalyticsTracker> telemetryProvider, Provider<Session> sessionProvider, Provider<ErrorDrawableResolver> iconProvider, Provider<ConversationItemHelper> formatterProvider) {
        // Each nested check stores one provider and moves inward. The return is reached only after
        // all seven are stored, and each throw matches the check it sits under.
        if ($assertionsDisabled || cardProvider != null) {
            this.cardProvider = cardProvider;
            if ($assertionsDisabled || memberProvider != null) {
                this.memberProvider = memberProvider;
                if ($assertionsDisabled || analyticsProvider != null) {
                    this.analyticsProvider = analyticsProvider;
                    if ($assertionsDisabled || telemetryProvider != null) {
                        this.telemetryProvider = telemetryProvider;
                        if ($assertionsDisabled || sessionProvider != null) {
                            this.sessionProvider = sessionProvider;
                            if ($assertionsDisabled || iconProvider != null) {
                                this.iconProvider = iconProvider;
                                if ($assertionsDisabled || formatterProvider != null) {
                                    this.formatterProvider = formatterProvider;
                                    return;
                                }
                                throw new AssertionError();
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException for any object that is not a ReplyViewModel. A null
        // instance skips injection and throws NullPointerException.
        ReplyViewModel replyViewModel = (ReplyViewModel) instance;
        if (replyViewModel != null) {
            // Each provider is wrapped by dagger.internal.DoubleCheck.lazy before it is stored.
            replyViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(cardProvider);
            replyViewModel.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(memberProvider);
            replyViewModel.eventBusProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
            replyViewModel.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(telemetryProvider);
            replyViewModel.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
            replyViewModel.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(iconProvider);
            // DoubleCheck.lazy caches the first value its get returns, so each field hands out the
            // same instance on every later call.
            replyViewModel.conversationItemHelperProvider = dagger.internal.DoubleCheck.lazy(formatterProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Static factory that forwards its seven providers unchanged, in the same order, to the
     * private constructor.
     */
    public static MembersInjector<ReplyViewModel> create(Provider<ToastUtils> cardProvider, Provider<AvatarFactory> memberProvider, Provider<EventBus2> analyticsProvider, Provider<AnalyticsTracker> telemetryProvider, Provider<Session> sessionProvider, Provider<ErrorDrawableResolver> iconProvider, Provider<ConversationItemHelper> formatterProvider) {
        return new ReplyViewModelMembersInjector(cardProvider, memberProvider, analyticsProvider, telemetryProvider, sessionProvider, iconProvider, formatterProvider);
    }
}
