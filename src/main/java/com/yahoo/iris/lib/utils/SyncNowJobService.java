package com.yahoo.iris.lib.utils;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.internal.Dispatch;

/**
 * Runs a session sync once the device has a network connection; scheduled when work is pending
 * but the network cannot be reached.
 */
public final class SyncNowJobService extends JobService {
    /**
     * A fixed id: scheduling again replaces the pending job instead of adding another.
     */
    private static final int JOB_ID = 0x1815;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, SyncNowJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build());
    }

    @Override
    public final boolean onStartJob(final JobParameters params) {
        Session session;
        try {
            session = Session.getInstance();
        } catch (NullPointerException e) {
            // No session in this process: nothing to sync.
            return false;
        }
        // jobFinished runs on main with false, so a finished sync is not retried.
        Session.sendCallback(() -> session.syncNow((StatusCallback) status ->
                Dispatch.main.post(() -> jobFinished(params, false))));
        // True keeps the job running until jobFinished is called from the sync callback.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // True asks the scheduler to run the job again later.
        return true;
    }
}
