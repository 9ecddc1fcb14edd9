/*
 * Fills the two Lazy fields of a MessageDetailsHeaderItem from the providers passed to create.
 * injectMembers casts its argument, rejects null with a NullPointerException, and wraps each
 * provider with DoubleCheck.lazy. As a result, each dependency is fetched on the first get and
 * that same instance is returned afterwards.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeaderItemMembersInjector implements MembersInjector {
    private static final boolean $assertionsOff;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ActivityFeedItemBuilder> reactionsPresenter;

    static {
        // Because this flag is true, every check in the constructor short-circuits, so the
        // constructor never throws AssertionError, even for null providers.
        $assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        // Any object that is not a MessageDetailsHeaderItem fails this cast with
        // ClassCastException before the null check is reached.
        MessageDetailsHeaderItem messageDetailsHeaderItem = (MessageDetailsHeaderItem) obj;
        if (messageDetailsHeaderItem == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        messageDetailsHeaderItem.reactionsPresenter = dagger.internal.DoubleCheck.lazy(reactionsPresenter);
        messageDetailsHeaderItem.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }

    /**
     * The presenter provider comes first and the toast provider second; create forwards its
     * arguments in that same order.
     */
    private HeaderItemMembersInjector(Provider<ActivityFeedItemBuilder> provider, Provider<ToastUtils> provider2) {
        if ($assertionsOff || provider != null) {
            reactionsPresenter = provider;
            if ($assertionsOff || provider2 != null) {
                toastUtilsProvider = provider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static MembersInjector<MessageDetailsHeaderItem> create(Provider<ActivityFeedItemBuilder> provider, Provider<ToastUtils> provider2) {
        return new HeaderItemMembersInjector(provider, provider2);
    }
}
