/*
 * Holds lazy handles to shared services. InjectedServices_MembersInjector fills each field with a
 * caching lazy, so a service is created on its field's first get() and reused after that. Until
 * injection runs, the fields are null.
 */
package com.yahoo.iris.sdk.injection;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Lazily resolved services, filled in by {@link InjectedServices_MembersInjector}.
 */
public final class InjectedServices {

    /**
     * Package-private so the members injector in this package can assign them.
     */
    dagger.Lazy<Handler> uiHandler;
    dagger.Lazy<Handler> workerHandler;
    dagger.Lazy<EventBus> eventBus;
    dagger.Lazy<GlobalPreferences> globalPreferences;
    dagger.Lazy<ThreadUtils> threadUtils;
    dagger.Lazy<MediaUtils> mediaUtils;
    dagger.Lazy<TelemetryUtils> telemetryUtils;
    dagger.Lazy<ToastUtils> toastUtils;
    dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolder;
}
