/*
 * Keeps a listener updated on changing app and device state: activity start, resume, pause and
 * stop, device configuration, the active network, the network operator name, memory use and disk
 * space. The constructor starts a dedicated HandlerThread whose looper-ready hook sets up the
 * connectivity, telephony and configuration monitors. It also registers activity lifecycle
 * callbacks and schedules a task every ten seconds that sends memory use on each run and disk use
 * on every third run. Each call into the listener is wrapped so that a runtime exception is logged
 * and never escapes into a platform callback or stops the periodic task. Separately, it builds a
 * table mapping ConnectivityManager type constants to their names by reflection.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.yahoo.mobile.client.crashinfo.collectors.ResourceUsage;
import com.yahoo.mobile.client.crash.CrashLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class LifecycleMonitor {

    /**
     * Calls arrive from several threads: lifecycle and configuration callbacks on the main thread,
     * network and operator updates on the helper thread, and memory and disk updates on the
     * scheduler thread. Implementations must therefore cope with concurrent calls.
     */
    public interface Listener {

        void sendActivityState(int code);

        void sendConfiguration(Configuration configuration);

        void sendNetworkInfo(NetworkInfo networkInfo);

        void sendOperatorName(String operatorName);

        void sendDiskUsage(long free, long total);

        /**
         * Free memory is reported first and the heap limit second, in the same order as the disk
         * values.
         */
        void sendMemoryUsage(long free, long total);
    }

    final Application application;
    private final HandlerThread handlerThread;

    /**
     * Codes passed to sendActivityState: 1 through 4 for started, resumed, paused and stopped.
     */
    public static final class AppEvent {
        public static final int started = 1;
        public static final int resumed = 2;
        public static final int paused = 3;
        public static final int stopped = 4;

        private static final int[] states = new int[] {
                started,
                resumed,
                paused,
                stopped,
        };

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] copyStates() {
            return states.clone();
        }

        protected AppEvent() {
        }
    }

    final Listener contextSink;
    /**
     * A single thread means periodic runs never overlap, so updateCount is read and written only
     * on that thread.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    int updateCount = 0;

    LifecycleMonitor(Application application, final Listener contextSink) {
        this.application = application;
        this.contextSink = contextSink;

        // The three monitors start from onLooperPrepared, so they run on this thread once its
        // looper exists. The Handler created in startConnectivityUpdates binds to that looper,
        // which delivers network broadcasts here instead of on the main thread.
        handlerThread = new HandlerThread("YCrashContextHelperThread") {
            @Override
            protected final void onLooperPrepared() {
                startConnectivityUpdates();
                startTelephonyUpdates();
                startConfigurationUpdates();
            }
        };

        handlerThread.start();

        try {
            // Only start, resume, pause and stop are forwarded; create, save-instance-state and
            // destroy are ignored.
            application.registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                            // ignore
                        }

                        @Override
                        public final void onActivityStarted(Activity activity) {
                            try {
                                contextSink.sendActivityState(AppEvent.started);
                            } catch (RuntimeException e) {
                                CrashLogger.logThrowable(e, "in YCrashContextHelper.sendActivityLifecycleUpdate");
                            }
                        }

                        @Override
                        public final void onActivityResumed(Activity activity) {
                            try {
                                contextSink.sendActivityState(AppEvent.resumed);
                            } catch (RuntimeException e) {
                                CrashLogger.logThrowable(e, "in YCrashContextHelper.sendActivityLifecycleUpdate");
                            }
                        }

                        @Override
                        public final void onActivityPaused(Activity activity) {
                            try {
                                contextSink.sendActivityState(AppEvent.paused);
                            } catch (RuntimeException e) {
                                CrashLogger.logThrowable(e, "in YCrashContextHelper.sendActivityLifecycleUpdate");
                            }
                        }

                        @Override
                        public final void onActivityStopped(Activity activity) {
                            try {
                                contextSink.sendActivityState(AppEvent.stopped);
                            } catch (RuntimeException e) {
                                CrashLogger.logThrowable(e, "in YCrashContextHelper.sendActivityLifecycleUpdate");
                            }
                        }

                        @Override
                        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                            // ignore
                        }

                        @Override
                        public final void onActivityDestroyed(Activity activity) {
                            // ignore
                        }
                    }
            );
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startActivityLifecycleUpdates");
        }

        try {
            // Runs immediately, then every 10 seconds at a fixed rate. Because every listener call
            // inside is caught, a throwing listener does not cancel future runs.
            executor.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                long maxMemory = Runtime.getRuntime().maxMemory();
                                // Free memory is the heap limit minus memory in use; for example,
                                // a 256 MB limit with 100 MB used is sent as 156 MB free out of
                                // 256 MB.
                                contextSink.sendMemoryUsage(maxMemory - ResourceUsage.memoryBytesUsed(), maxMemory);
                            } catch (RuntimeException e) {
                                CrashLogger.logThrowable(e, "in YCrashContextHelper.sendMemoryUsageUpdate");
                            }

                            // Disk usage is sent on runs 0, 3, 6 and so on, which is at start and
                            // then every 30 seconds.
                            if (updateCount % 3 == 0) {
                                try {
                                    contextSink.sendDiskUsage(ResourceUsage.diskBytesFree(), ResourceUsage.diskBytesTotal());
                                } catch (RuntimeException e) {
                                    CrashLogger.logThrowable(e, "in YCrashContextHelper.sendDiskUsageUpdate");
                                }
                            }

                            ++updateCount;

                            // handle the extremely unlikely event that the counter overflows
                            if (updateCount < 0) {
                                // After the reset, the next run has count zero, so it sends disk
                                // usage as well.
                                updateCount = 0;
                            }
                        }
                    }, 0L, 10L, TimeUnit.SECONDS
            );
        } catch (RuntimeException e) {
            // If scheduling fails, the failure is only logged and no memory or disk updates are
            // sent at all.
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startPeriodicUpdates");
        }
    }

    /**
     * Sends the current network info once, then again on every connectivity broadcast. If that
     * first read throws SecurityException, setup stops and no receiver is registered.
     * NoSuchMethodError is caught alongside runtime exceptions, so a missing platform method is
     * only logged.
     */
    private void startConnectivityUpdates() {
        // Monitor network state changes; these depend on incoming Intents.
        try {
            final ConnectivityManager connectivityManager
                    = (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                sendNetworkInfo(connectivityManager.getActiveNetworkInfo());
            } catch (SecurityException e) {
                CrashLogger.logDebug("Missing permission (getActiveNetworkInfo): %s", e);
                return;
            }

            BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // Ignores any other action that reaches the receiver.
                    if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        return;
                    }

                    try {
                        sendNetworkInfo(connectivityManager.getActiveNetworkInfo());
                    } catch (RuntimeException e) {
                        CrashLogger.logThrowable(e, "in YCrashContextHelper.onReceive");
                    }
                }
            };
            // A null permission accepts the broadcast from any sender. The Handler here was
            // created on the helper thread, so onReceive runs there.
            application.registerReceiver(
                    networkStateReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    null,
                    new Handler()
            );
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startConnectivityUpdates");
        } catch (NoSuchMethodError e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startConnectivityUpdates");
        }
    }

    /**
     * Follows the same pattern as connectivity: it sends the operator name once, then again on
     * each service-state change. A SecurityException on the first read stops setup before the
     * listener is registered.
     */
    private void startTelephonyUpdates() {
        // Monitor telephony state changes; this depends on a new PhoneStateListener.
        try {
            final TelephonyManager telephonyManager
                    = (TelephonyManager)application.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                sendOperatorName(telephonyManager.getNetworkOperatorName());
            } catch (SecurityException e) {
                CrashLogger.logDebug("Missing permission (getNetworkOperatorName): %s", e);
                return;
            }

            PhoneStateListener telephonyStateListener = new PhoneStateListener() {
                @Override
                public final void onServiceStateChanged(ServiceState serviceState) {
                    try {
                        sendOperatorName(telephonyManager.getNetworkOperatorName());
                    } catch (RuntimeException e) {
                        CrashLogger.logThrowable(e, "in YCrashContextHelper.onServiceStateChanged");
                    }
                }
            };
            // Listens only for service-state changes, which re-read the operator name.
            telephonyManager.listen(telephonyStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startTelephonyUpdates");
        } catch (NoSuchMethodError e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startTelephonyUpdates");
        }
    }

    /**
     * Registers for changes before sending the current configuration, so no change after setup
     * goes unreported; the listener may receive the same configuration twice.
     */
    private void startConfigurationUpdates() {
        // Monitor configuration changes.

        ComponentCallbacks configurationListener = new ComponentCallbacks() {
            @Override
            public final void onConfigurationChanged(Configuration newConfig) {
                // Exceptions thrown by the listener are caught inside sendConfiguration.
                sendConfiguration(newConfig);
            }

            @Override
            public final void onLowMemory() {
                // ignore
            }
        };

        try {
            application.registerComponentCallbacks(configurationListener);
            sendConfiguration(application.getResources().getConfiguration());
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startConfigurationUpdates");
        } catch (NoSuchMethodError e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.startConfigurationUpdates");
        }
    }

    /**
     * These three helpers wrap the listener call, so a throwing listener is logged instead of
     * propagating into broadcast, telephony or configuration callbacks.
     */
    final void sendConfiguration(Configuration configuration) {
        try {
            contextSink.sendConfiguration(configuration);
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.sendConfigurationUpdate");
        }
    }

    final void sendNetworkInfo(NetworkInfo networkInfo) {
        try {
            contextSink.sendNetworkInfo(networkInfo);
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.sendConnectivityUpdate");
        }
    }

    final void sendOperatorName(String operatorName) {
        try {
            contextSink.sendOperatorName(operatorName);
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e, "in YCrashContextHelper.sendOperatorNameUpdate");
        }
    }

    /**
     * Holder class: typeNames is built by reflection the first time NetworkTypeNames is used, not
     * when LifecycleMonitor loads.
     */
    static final class NetworkTypeNames {
        static final SparseArray<String> typeNames = buildTypeNames();
    }

    // Maps the values of ConnectivityManager's TYPE_* constants to their names without the prefix.
    static SparseArray<String> buildTypeNames() {
        SparseArray<String> result = new SparseArray<String>();

        // Keeps only public static final fields whose names start with "TYPE_". For example,
        // TYPE_WIFI maps its int value to "WIFI". If two constants share a value, whichever one is
        // seen last replaces the earlier name.
        for (Field field : ConnectivityManager.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isFinal(field.getModifiers())) {
                continue;
            }

            String name = field.getName();
            try {
                if (name.startsWith("TYPE_")) {
                    // getInt(null) reads a static field's value. A field whose type cannot be read
                    // as an int throws IllegalArgumentException and is skipped.
                    result.put(field.getInt(null), name.substring(5));
                }
            } catch (IllegalArgumentException e) {
                continue;
            } catch (IllegalAccessException e) {
                continue;
            }
        }

        return result;
    }
}
