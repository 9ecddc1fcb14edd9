package com.yahoo.iris.sdk.injection;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountManager2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Lazily resolved services, filled in by {@link InjectedServices_MembersInjector}.
 */
public final class InjectedServices {

    /**
     * Field names do not match their types; go by the type parameter, not the name.
     */
    a.a_2<Handler> uiHandler;
    a.a_2<Handler> workerHandler;
    a.a_2<EventBus> analyticsHelper;
    a.a_2<GlobalPreferences> connectivityMonitor;
    a.a_2<ThreadUtils> utilsProvider;
    a.a_2<MediaUtils> threadUtils;
    a.a_2<TelemetryUtils> telemetryUtils;
    a.a_2<ToastUtils> preferences;
    a.a_2<AccountManager2.AccountHolder> accountHelper;
}
