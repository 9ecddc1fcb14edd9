package com.yahoo.iris.sdk.injection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.di.factory.ModuleHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Maps each IrisActivity to a single ActivityComponent and returns this to the caller.
 * The component is dropped again once its activity is destroyed.
 */
public final class ActivityComponentManager {

    private final ApplicationComponent applicationComponent;
    /**
     * Keyed by activity instance; touched only on the main thread, which getActivityComponent and
     * onActivityDestroyed both assert.
     */
    final android.support.v4.util.SimpleArrayMap<IrisActivity, ActivityComponent> activityComponents = new android.support.v4.util.SimpleArrayMap<>();
    /**
     * Resolved on each use rather than held as a ThreadUtils instance.
     */
    final dagger.Lazy<ThreadUtils> utilsProvider;

    /**
     * Initializes this component manager with the given application.
     *
     * @param application the application instance for this process.
     */
    public ActivityComponentManager(Application application, dagger.Lazy<ThreadUtils> utilsProvider) {
        applicationComponent = ComponentHolder.getComponent(application);
        this.utilsProvider = utilsProvider;
        // Registered for the whole process, so destroyed activities drop their components even if
        // they never call back into this class.
        application.registerActivityLifecycleCallbacks(lifecycleListener);
    }

    /**
     * @param activity An {@link IrisActivity} instance that the component needs to be initialized against.
     * @return An instance of the ActivityComponent.
     */
    public static ActivityComponent getActivityComponent(IrisActivity activity) {
        // The manager comes from the process-wide component, so every activity shares one map.
        ActivityComponentManager manager = ComponentHolder.getComponent(activity).getActivityComponentManager();
        manager.utilsProvider.get().assertMainThread();
        // A component created for a destroyed activity would never be removed, since
        // onActivityDestroyed has already run for it.
        PreconditionUtils.checkCondition(!activity.isDestroyed(), "Attempting to get an ActivityComponent for an activity that has been destroyed. It will be leaked!");
        ActivityComponent component = manager.activityComponents.get(activity);
        // The first call for an activity builds its component; later calls return that same
        // instance until the activity is destroyed.
        if (component == null) {
            ModuleHolder mod = new ModuleHolder(activity);
            component = manager.applicationComponent.createActivityComponent(mod);
            manager.activityComponents.put(activity, component);
        }
        return component;
    }

    private final ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener();

    private final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A fresh activity must not find an entry, since it would mean a component survived
            // past its activity's destruction.
            PreconditionUtils.checkCondition(!activityComponents.containsKey(activity), "The ActivityComponent map should not contain a component for this activity.");
        }

        /**
         * Removes the ActivityComponent for the given activity.
         *
         * @param activity the activity that has been destroyed.
         */
        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Only IrisActivity instances are ever put in the map, so other activities are
            // ignored.
            if (activity instanceof IrisActivity) {
                IrisActivity permissionActivity = (IrisActivity) activity;
                utilsProvider.get().assertMainThread();
                // Dropping the entry releases the component and its reference to the activity.
                activityComponents.remove(permissionActivity);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {}

        @Override
        public final void onActivityResumed(Activity activity) {}

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public final void onActivityStarted(Activity activity) {}

        @Override
        public final void onActivityStopped(Activity activity) {}
    }

}
