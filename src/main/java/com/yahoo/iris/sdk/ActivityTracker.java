/*
 * Declares the calls for holding, releasing and clearing a weak reference to an Activity, for
 * hearing that an Activity was destroyed, paused or resumed, and for setting foreground state.
 */
package com.yahoo.iris.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface ActivityTracker {
  public void setActivityReference(final WeakReference<Activity> mActivity);

  public void releaseActivityReference(final WeakReference<Activity> activity);

  public void clearActivityReference(final WeakReference<Activity> activity);

  public void onActivityDestroyed(final Activity activity);

  public void onActivityPaused(final Activity activity);

  public void onActivityResumed(final Activity activity);

  public void setForeground(final boolean isForeground);
}
