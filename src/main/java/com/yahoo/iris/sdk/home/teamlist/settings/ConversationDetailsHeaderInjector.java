/*
 * Fills the two injected fields of ConversationDetailsHeader. The ToastUtils provider is wrapped
 * with DoubleCheck.lazy, so the value is fetched on the first get() and reused after that. The
 * IrisActivity, by contrast, is fetched eagerly when injection runs. The constructor is private,
 * so instances come only from create(). The non-null asserts on both providers take effect only
 * when assertions are enabled.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;

public final class ConversationDetailsHeaderInjector implements dagger.MembersInjector<ConversationDetailsHeader> {
    @Override
    public final void injectMembers(ConversationDetailsHeader instance) {
        // A null instance fails at once, with an explicit message, instead of leaving fields
        // unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.appComponent = appComponentProvider.get();
    }

    private ConversationDetailsHeaderInjector(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<IrisActivity> appComponentProvider) {
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
    }

    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<IrisActivity> appComponentProvider;

    public static dagger.MembersInjector<ConversationDetailsHeader> create(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<IrisActivity> appComponentProvider) {
        return new ConversationDetailsHeaderInjector(toastUtilsProvider, appComponentProvider);
    }
}
