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
     * Field names do not match their types; go by the type parameter, not the name.
     */
    dagger.Lazy<Handler> uiHandler;
    dagger.Lazy<Handler> workerHandler;
    dagger.Lazy<EventBus> analyticsHelper;
    dagger.Lazy<GlobalPreferences> connectivityMonitor;
    dagger.Lazy<ThreadUtils> utilsProvider;
    dagger.Lazy<MediaUtils> threadUtils;
    dagger.Lazy<TelemetryUtils> telemetryUtils;
    dagger.Lazy<ToastUtils> preferences;
    dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHelper;
}
