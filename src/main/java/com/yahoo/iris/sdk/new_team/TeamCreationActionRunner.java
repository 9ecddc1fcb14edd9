package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DefaultPhotoCall;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamDataHelper;

import dagger.Lazy;

import java.lang.ref.WeakReference;

/**
 * Helper for creating a Team and associated avatar
 */
public final class TeamCreationActionRunner {

    // Subscribers
    final WeakReference<TeamCreationListener> listenerRef;

    // Injected deps
    Lazy<Session> sessionProvider;
    Lazy<ScopeUtils> teamUtilsProvider;
    Lazy<AnalyticsTracker> analyticsProvider;
    Lazy<IrisActivity> appProvider;
    Lazy<TeamDataHelper> managerProvider;

    public interface TeamCreationListener {
        void onStart();
        void onCreated(Key group);
        void onError();
    }

    GroupActionRunner runner;

    public TeamCreationActionRunner(ActivityComponent activityComponent,
                                    TeamCreationListener listener) {
        activityComponent.inject(this);
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Begin team creation process
     */
    public void start() {
        // The runner field is set here, replaced when the group action begins and cleared on success
        // or error, so a second start while one is in flight fails this check.
        if (!PreconditionUtils.checkCondition(runner == null, "Only one TeamCreationActionRunner should be active at a time")) { return; }
        runner = new GroupActionRunner(appProvider.get(), sessionProvider.get(), null);
        if (listenerRef.get() != null) {listenerRef.get().onStart();}

        TeamDataHelper helper = managerProvider.get();
        RunGroupActionHandler onPhoto = new RunGroupActionHandler(this);
        // Load the photo first, the group is created once it is delivered
        PhotoLoader loader = helper.photoLoaderProvider.get();
        loader.threadUtils.get().postResult(new DefaultPhotoCall(loader, onPhoto), onPhoto);
    }
}
