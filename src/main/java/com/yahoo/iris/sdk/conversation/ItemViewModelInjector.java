package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the four lazy dependency fields of an item view model.
 */
public final class ItemViewModelInjector implements MembersInjector<ItemViewModel> {
    /**
     * Always true, so the null assertions below are skipped and null providers are kept.
     */
    private static final boolean $assertionsOff = true;
    private final Provider<ToastUtils> bindingsProvider;
    private final Provider<AvatarFactory> authorProvider;
    private final Provider<EventBus2> themeProvider;
    private final Provider<AnalyticsTracker> avatarProvider;

    @Override
    public final void injectMembers(ItemViewModel instance) {
        // Null targets fail immediately with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Wrapped providers delay creation until first get(); the view model's functions rely
            // on this resolving at evaluation time.
            instance.bindingsProvider = dagger.internal.DoubleCheck.lazy(bindingsProvider);
            instance.authorProvider = dagger.internal.DoubleCheck.lazy(authorProvider);
            instance.themeProvider = dagger.internal.DoubleCheck.lazy(themeProvider);
            instance.avatarProvider = dagger.internal.DoubleCheck.lazy(avatarProvider);
        }
    }

    private ItemViewModelInjector(Provider<ToastUtils> activityComponentProvider, Provider<AvatarFactory> getLongerProvider, Provider<EventBus2> itemBinderProvider, Provider<AnalyticsTracker> reminderModelProvider) {
        if (!$assertionsOff) {
            if (activityComponentProvider == null) {
                throw new AssertionError();
            }
        }
        this.bindingsProvider = activityComponentProvider;
        if (!$assertionsOff) {
            if (getLongerProvider == null) {
                throw new AssertionError();
            }
        }
        this.authorProvider = getLongerProvider;
        if (!$assertionsOff) {
            if (itemBinderProvider == null) {
                throw new AssertionError();
            }
        }
        this.themeProvider = itemBinderProvider;
        if (!$assertionsOff) {
            if (reminderModelProvider == null) {
                throw new AssertionError();
            }
        }
        this.avatarProvider = reminderModelProvider;
    }

    /**
     * Argument order maps one to one onto the fields set in the constructor.
     */
    public static MembersInjector<ItemViewModel> create(Provider<ToastUtils> activityComponentProvider, Provider<AvatarFactory> getLongerProvider, Provider<EventBus2> itemBinderProvider, Provider<AnalyticsTracker> reminderModelProvider) {
        return new ItemViewModelInjector(activityComponentProvider, getLongerProvider, itemBinderProvider, reminderModelProvider);
    }
}
