/*
 * Turns Android activity lifecycle and memory-trim callbacks into LifecycleData updates for
 * listeners. refresh registers the callbacks with the Application once; after that each callback
 * submits a task that replaces transferClient with a LifecycleData for the new state and then
 * calls notifyListeners. Save-state, configuration-change and low-memory callbacks arrive but
 * produce no update.
 */
package com.yahoo.telemetry.delivery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.telemetry.util.LifecycleData;

import java.util.Properties;

public final class ActivityTelemetry extends TransferBase {
    /**
     * Set inside the registering task, so later refresh calls skip registration.
     */
    protected boolean registered;
    /**
     * Kept to register callbacks on, while the superclass receives its application context.
     */
    protected Application application;

    @TargetApi(14)
    private final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        LifecycleCallbacks() {
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTelemetry.this.activityCreated();
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            ActivityTelemetry.this.activityDestroyed();
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            ActivityTelemetry.this.activityPaused();
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            ActivityTelemetry.this.activityResumed();
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Calls a method with an empty body, so saving instance state yields no event.
            ActivityTelemetry.onSaveInstanceState();
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            ActivityTelemetry.this.activityStarted();
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            ActivityTelemetry.this.activityStopped();
        }
    }

    public ActivityTelemetry(String name, BaseExecutor parent, Properties properties, Application application) {
        // The parent receives the application context rather than the Application itself.
        super(name, parent, properties, application.getApplicationContext());
        this.registered = false;
        this.application = application;
    }

    @Override
    public final void refresh(final DataCallbacks.DoneCallback callback) {
        // Registration happens inside the submitted task and the callback is called after it, so
        // onDone means the callbacks are in place.
        this.submit(new Runnable() {
            @Override
            public final void run() {
                // Without this check each refresh would add another set of callbacks, and every
                // lifecycle event would then be reported once per set.
                if (!ActivityTelemetry.this.registered) {
                    application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
                    // Only onTrimMemory forwards anything; configuration changes and low-memory
                    // calls are dropped.
                    application.registerComponentCallbacks(new ComponentCallbacks2() {
                        @Override
                        public final void onConfigurationChanged(Configuration configuration) {
                        }

                        @Override
                        public final void onLowMemory() {
                        }

                        @Override
                        public final void onTrimMemory(int level) {
                            ActivityTelemetry.this.handleTrimMemory(level);
                        }
                    });
                    ActivityTelemetry.this.registered = true;
                }
                // The callback is optional; null just skips the completion call.
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    /**
     * Each activity method returns at once and defers its work to a submitted task, which sets
     * transferClient before notifyListeners so the field already holds this event's state when
     * listeners are notified.
     */
    protected final void activityCreated() {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_CREATED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    /**
     * Same pattern as activityCreated, publishing ACTIVITY_DESTROYED.
     */
    protected final void activityDestroyed() {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_DESTROYED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    /**
     * Same pattern, publishing ACTIVITY_PAUSED.
     */
    protected final void activityPaused() {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_PAUSED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    /**
     * Same pattern, publishing ACTIVITY_RESUMED.
     */
    protected final void activityResumed() {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_RESUMED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    /**
     * Same pattern, publishing ACTIVITY_STARTED.
     */
    protected final void activityStarted() {
        this.submit(new Runnable() {

            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_STARTED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    /**
     * Same pattern, publishing ACTIVITY_STOPPED.
     */
    protected final void activityStopped() {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.ACTIVITY_STOPPED);
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }

    protected static void onSaveInstanceState() {
    }

    /**
     * level is final so the task can capture it; the level is mapped inside the task rather than
     * in the callback.
     */
    protected final void handleTrimMemory(final int level) {
        this.submit(new Runnable() {
            @Override
            public final void run() {
                // Matches the standard trim constants, so levels 5, 10, 15, 20, 40, 60 and 80 map
                // to the states of the same name.
                switch (level) {
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_RUNNING_MODERATE);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_RUNNING_LOW);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_RUNNING_CRITICAL);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_UI_HIDDEN);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_BACKGROUND);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_MODERATE);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.TRIM_MEMORY_COMPLETE);
                        break;
                    // Any other level, e.g. 30, becomes UNKNOWN, so a notification is still sent
                    // for it.
                    default:
                        ActivityTelemetry.this.transferClient = new LifecycleData(LifecycleData.LifecycleState.UNKNOWN);
                }
                // Runs once after whichever branch set the state, so every trim callback produces
                // exactly one notification.
                ActivityTelemetry.this.notifyListeners();
            }
        });
    }
}
