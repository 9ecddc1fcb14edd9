/*
 * Keeps a connectivity view model in step with airplane mode and the session's connection state.
 * The constructor injects the lazy dependencies, points the view's icon clicks at
 * ShowWirelessSettingsAction and builds the view model. bind() then observes the session state
 * variable, registers a bus subscriber and registers a broadcast receiver on the activity, and
 * unbind() undoes all three, so calls must come in bind/unbind pairs. The session observer and the
 * bus subscriber both end in airplaneModeHandler.updateState.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.AirplaneModeChangedEvent;
import com.yahoo.iris.sdk.AirplaneModeReceiver;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ApplicationHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ConnectivityHelper {

    public final ConnectivityStateView.ConnectivityViewModel airplaneModeHandler;
    /* package-private */ Lazy<ApplicationHolder> applicationHolder;
    /* package-private */ Lazy<Variable<Session.ConnectionState>> sessionProvider;
    /* package-private */ Lazy<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityTracker;
    /* package-private */ Lazy<EventBus2> eventBusProvider;
    /* package-private */ Lazy<EventBus> subscriberBusProvider;

    private final ActivityComponent contextProvider;
    /**
     * Non-null only while bound: bind() observes only when it is null, and unbind() closes it only
     * when it is set.
     */
    private ScopedObject sessionSubscription;

    /**
     * One subscriber and one receiver per helper, so unbind() removes exactly the instances bind()
     * added.
     */
    private final AirplaneModeSubscriber airplaneModeSubscriber = new AirplaneModeSubscriber();
    private final AirplaneModeReceiver airplaneModeReceiver = new AirplaneModeReceiver();

    public ConnectivityHelper(ActivityComponent activityComponent, ConnectivityStateView view) {
        // Injection must come first so the lazy fields are set before bind() or the sync action
        // reads them.
        activityComponent.inject(this);
        contextProvider = activityComponent;

        view.iconBinding = new ShowWirelessSettingsAction(this);
        airplaneModeHandler = new ConnectivityStateView.ConnectivityViewModel(activityComponent);
    }

    public final void bind() {
        YCrashManager.leaveBreadcrumb("Binding connectivity helper");

        if (PreconditionUtils.checkCondition(sessionSubscription == null, "Resuming already active state sink")) {
            // The ScopedObject returned by observe is what unbind() closes to stop receiving
            // states.
            sessionSubscription = sessionProvider.get().observe(new AirplaneModeSyncAction(this));
        }

        subscriberBusProvider.get().register(airplaneModeSubscriber);
        // The receiver is registered on this activity with its own filter, so unbind() must
        // unregister it on the same activity.
        contextProvider.getActivity().registerReceiver(airplaneModeReceiver, AirplaneModeReceiver.createIntentFilter());
    }

    public final void unbind() {
        YCrashManager.leaveBreadcrumb("Unbinding connectivity helper");

        // Closing and then clearing the subscription lets a later bind() observe again.
        if (PreconditionUtils.checkNotNull(sessionSubscription, "Stopping inactive connection state sink")) {
            sessionSubscription.close();
            sessionSubscription = null;
        }

        subscriberBusProvider.get().unregister(airplaneModeSubscriber);
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, for example when unbind() runs without bind(). That case is logged as
        // handled; the subscription and bus steps above have already run.
        try {
            contextProvider.getActivity().unregisterReceiver(airplaneModeReceiver);
        } catch (IllegalArgumentException e) {
            YCrashManager.leaveBreadcrumb("Already unregistered or not registered at all.");
            YCrashManager.logHandledException(e);
        }
    }

    /**
     * Returns the same lazily created variable the session observer uses, creating it on first
     * call even before bind().
     */
    public final Variable<Session.ConnectionState> getState() {
        return sessionProvider.get();
    }

    public class AirplaneModeSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AirplaneModeChangedEvent airplaneModeChangedEvent) {
            // The event carries only the airplane flag, so the state is passed as OFFLINE whatever
            // the session currently reports.
            airplaneModeHandler.updateState(Session.ConnectionState.OFFLINE, airplaneModeChangedEvent.airplaneModeOn);
        }
    }
}
