package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Sets the header's fields after construction; ToastUtils is given as a lazy wrapper, while the
 * activity is fetched at once.
 */
public final class ConversationDetailsHeaderInjector implements a.b_2<ConversationDetailsHeader> {
    @Override
    public final void a(ConversationDetailsHeader instance) {
        // Rejects null right away, so a bad injection fails here rather than later in bind.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapping the provider means ToastUtils is resolved only when first used.
        instance.toastUtilsProvider = a.a.b_2.b(toastUtilsProvider);
        instance.appComponent = appComponentProvider.a();
    }

    private ConversationDetailsHeaderInjector(javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<IrisActivity> appComponentProvider) {
        // These assertions run only when assertions are enabled; otherwise a null provider is
        // accepted and fails later.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
    }

    private final javax.a.a_2<ToastUtils> toastUtilsProvider;
    private final javax.a.a_2<IrisActivity> appComponentProvider;

    public static a.b_2<ConversationDetailsHeader> create(javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<IrisActivity> appComponentProvider) {
        return new ConversationDetailsHeaderInjector(toastUtilsProvider, appComponentProvider);
    }
}
