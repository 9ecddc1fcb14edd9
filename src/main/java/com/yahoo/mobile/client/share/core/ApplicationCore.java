/*
 * Application base that initializes logging at startup and builds a process-wide user agent, kept
 * in a static CoreState alongside the context. The agent string is stripped of characters outside
 * printable ASCII and tab. getAppVersion is a standalone helper that reads version information
 * from the package manager.
 */
package com.yahoo.mobile.client.share.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.logging.Log;

/**
 * A base {@link Application} that initializes logging and builds the user agent.
 */
public class ApplicationCore extends Application {

    // state that has to persist across activities
    private static CoreState appState;

    /**
     * Convenience method to retrieve the app version, suffixed with app version code.
     * 
     * @param context
     *            - Context used to retrieve package info; may be null.
     * @return String of form VERSION_NAME.VERSION_CODE or null if unavailable
     */
    public static String  getAppVersion(Context context) {
        // A null context returns null, and any exception from the lookup is logged and also
        // returns null; versionName "2.3" with versionCode 45 gives "2.3.45".
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionName + "." + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.errorWithMessageAndThrowable("ApplicationCore", "Not found in package manager.", e);
            } catch (Exception e) {
                Log.errorWithMessageAndThrowable("ApplicationCore", "Exception while getting package info", e);
            }
        }
        return null;
    }

    /**
     * Keeps the agent paired with the context it was built from, so onCreate can rebuild the agent
     * when the context differs.
     */
    public final static class CoreState {
        UserAgent agent;
        Context   context;

        public CoreState(Context ctx) {
            this.agent = new UserAgent(ctx);
            this.context = ctx;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Logger
        Log.initialize(this);

        appState = new CoreState(this);

        // Need to update the contextual part of the UA.
        Context ctx = this;
        if (ctx != null) {
            // appState was built from this same object just above, so here the context matches,
            // the agent is kept and no second UserAgent is built.
            if (appState.context != ctx) {
                appState.context = ctx;
                appState.agent = null;
            }
            if (appState.agent == null) {
                appState.agent = new UserAgent(ctx);
            }
            // Clean user-agent, removing irregular chars.
            appState.agent.userAgent = appState.agent.userAgent.replaceAll("[^\\x20-\\x7e\\t]", "");
        }

        // Instantiated on the main thread; never executed.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected final Object doInBackground(Object... params) {
                Log.verbose("ApplicationCore", "Init AsyncTask");
                return null;
            }
        };
    }
}
