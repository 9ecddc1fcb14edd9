/*
 * Reads Boolean and list options from a custom-field map into its own flags and the shared
 * FeedbackManager singleton, then follows activity lifecycle events to drive the feedback entry
 * points. Each resumed activity (other than the one named by
 * FeedbackConstants.IGNORED_ACTIVITY_NAME) is recorded in the manager, gets the floating button if
 * enabled, and has an accelerometer listener registered; pausing undoes both. The listener turns
 * acceleration magnitude into a decaying filtered value and launches UserFeedbackActivity on the
 * first threshold crossing after each resume. onActivityCreated must run before onActivityResumed,
 * since it obtains the SensorManager that registration needs.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.yahoo.mobile.client.share.logging.Log;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Class used to initialize and exit the Feedback SDK.
 * Implements the activity lifecycle callbacks to handle attaching + detaching the Feedback Button
 * and listening for shakes.
 */
public class FeedbackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "e";
    private Context context;
    private FeedbackManager feedbackManager;
    private SensorManager sensorManager;
    /**
     * Defaults apply unless the constructor finds a Boolean under the matching key.
     */
    private boolean showFloatingButton = true;
    private boolean enableShakeNBake = true;
    private boolean enableScreenshot = false;
    private boolean includeLogs = false;

    private String flurryKey;
    /**
     * Shake-filter state shared by the listener; onActivityCreated resets the three floats and
     * onActivityResumed resets shakeCount.
     */
    private float lastAcceleration;
    private float currentAcceleration;
    private float filteredAcceleration;
    private int shakeCount;

    /**
     * customFields is read without a null check, so callers must pass a map; a null context
     * returns early and leaves every field unset.
     */
    public FeedbackLifecycleCallbacks(final Context context, final String flurryKey, Map<String, Object> customFields) {
        if (context == null) {
            Log.error(TAG, "context in FeedbackActivityLifecycleCallbacks is null");
            return;
        }
        this.flurryKey = flurryKey;
        // The application context lets the shake listener start an activity without holding on to
        // any Activity.
        this.context = context.getApplicationContext();
        this.feedbackManager = FeedbackManager.getInstance();

        // An entry is used only when it is a Boolean; a missing key or any other type keeps the
        // default.
        if ((customFields.get("ShowFloatingActionButton") != null) &&
                (customFields.get("ShowFloatingActionButton") instanceof Boolean)) {
            this.showFloatingButton = (Boolean) customFields.get("ShowFloatingActionButton");
        }

        if ((customFields.get("EnableShakeNBake") != null) &&
                (customFields.get("EnableShakeNBake") instanceof Boolean)) {
            this.enableShakeNBake = (Boolean) customFields.get("EnableShakeNBake");
        }

        // DogfoodVersion and EnableScreenshot reset the manager to false when absent, whereas an
        // absent IncludeLogs leaves the manager's own value (true by default) untouched.
        if ((customFields.get("DogfoodVersion") != null) &&
                (customFields.get("DogfoodVersion") instanceof Boolean)) {
            this.feedbackManager.dogfoodVersion = (Boolean) customFields.get("DogfoodVersion");
        } else {
            this.feedbackManager.dogfoodVersion = false;
        }

        if ((customFields.get("EnableScreenshot") != null) &&
                (customFields.get("EnableScreenshot") instanceof Boolean)) {
            this.enableScreenshot = (boolean) customFields.get("EnableScreenshot");
        } else {
            this.enableScreenshot = false;
        }
        this.feedbackManager.includeScreenshot = enableScreenshot;

        if ((customFields.get("IncludeLogs") != null) &&
                (customFields.get("IncludeLogs") instanceof Boolean)) {
            this.includeLogs = (Boolean) customFields.get("IncludeLogs");
            this.feedbackManager.includeLogs = includeLogs;
        }

        // A UserList list wins over a UserId string, which is wrapped as a one-element list; with
        // neither, or in dogfood mode, the manager's user list is not changed.
        if (!this.feedbackManager.dogfoodVersion) {
            Object o = customFields.get("UserList");
            Object userId = customFields.get("UserId");
            if ((o != null) && (o instanceof List)) {
                this.feedbackManager.setUserList((List<String>) o);
            } else if ((userId != null) && (userId instanceof String)) {
                this.feedbackManager.setUserList(Arrays.asList((String) userId));
            }
        }

        Object o = customFields.get("ProductSpecificTags");
        if ((o != null) && (o instanceof List)) {
            this.feedbackManager.setProductSpecificTags((List<String>) o);
        } else {
            // Passing null when no tag list is given replaces any tags left from an earlier
            // configuration.
            this.feedbackManager.setProductSpecificTags(null);
        }
    }

    private final SensorEventListener shakeListener = new SensorEventListener() {
        public final void onSensorChanged(SensorEvent event) {
            // Fetch the x, y, z values of the SensorEvent.
            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];

            lastAcceleration = currentAcceleration;

            // Compute the net acceleration measured.
            currentAcceleration = (float) Math.sqrt((x * x) + (y * y) + (z * z));

            final float delta = currentAcceleration - lastAcceleration;
            // Each sample adds the change in magnitude to 90% of the previous filtered value, so
            // steady readings decay toward zero. Example: at rest delta is 0 and the value stays
            // 0; a jump to magnitude 30 gives delta ≈ 20.2, filtered 20.2 > 16, so shakeCount
            // becomes 1 and the screen launches; a second reading of 30 gives 0.9 × 20.2 ≈ 18.2,
            // which still counts but does not relaunch.
            filteredAcceleration = filteredAcceleration * 0.9f + delta;

            // If the acceleration is above a certain threshold, increment the number of shakes
            // counter. The feedback screen is launched on the first shake.
            final float threshold = 16.0f;
            if (filteredAcceleration > threshold) {
                shakeCount++;
                if (shakeCount == 1) {
                    // Launch the feedback screen
                    try {
                        Intent i = new Intent(context, UserFeedbackActivity.class);
                        // NEW_TASK is required because the start comes from the application
                        // context, not an activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } catch (Exception e) {
                        Log.error(TAG, "Failed to send Broadcast: " + e);
                    }
                }
            }
        }

        // Accuracy changes play no part in shake detection.
        public final void onAccuracyChanged(final Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (enableShakeNBake) {
            // The sensor service is only looked up when shaking is enabled; with it null, resume
            // and pause skip listener work.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                Log.error(TAG, "Sensor service is not supported or not available on this device!");
            }
            filteredAcceleration = 0.00f;
            // Seeding both magnitudes with gravity makes the first resting sample give a delta
            // near 0 rather than a jump from 0 to about 9.8.
            currentAcceleration = SensorManager.GRAVITY_EARTH;
            lastAcceleration = SensorManager.GRAVITY_EARTH;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean attachFloatingButton = showFloatingButton;
        boolean registerShakeListener = enableShakeNBake;
        if (activity == null) {
            Log.error(TAG, "activity in initFeedbackSDK = " + activity);
            return;
        }

        // The ignored activity, matched case-insensitively by local class name, is skipped on both
        // resume and pause, so it gets neither the button nor the shake listener.
        if (!activity.getLocalClassName().equalsIgnoreCase(FeedbackConstants.IGNORED_ACTIVITY_NAME)) {
            shakeCount = 0;

            FeedbackManager manager = FeedbackManager.getInstance();
            // A weak reference lets the paused activity be collected; launchFeedbackActivity gets
            // null then and does nothing.
            manager.activity = new WeakReference<>(activity);
            manager.flurryKey = flurryKey;
            manager.attached = attachFloatingButton;
            if (attachFloatingButton) {
                manager.floatingButton.setAttached(activity, true);
                Log.debug("FeedbackManager", "Attached : " + activity);
                // Incremented after setAttached, so the first attach sees a count of 0 and builds
                // the button there.
                manager.attachedCount++;
            }

            if (registerShakeListener && sensorManager != null) {
                // Paired with unregisterListener in onActivityPaused so sensor events stop while
                // no activity is in the foreground.
                sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            Log.error(TAG, "activity in exitFeedbackSDK = " + activity);
            return;
        }
        if (!activity.getLocalClassName().equalsIgnoreCase(FeedbackConstants.IGNORED_ACTIVITY_NAME)) {
            // Detaches based on the flag stored at the last resume, matching whether that resume
            // attached the button.
            if (this.feedbackManager.attached) {
                this.feedbackManager.floatingButton.setAttached(activity, false);
            }

            if (enableShakeNBake && sensorManager != null) {
                sensorManager.unregisterListener(shakeListener);
            }
        }
    }

    /**
     * These lifecycle events need no feedback handling.
     */
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
