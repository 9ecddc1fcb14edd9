// Stand-in for android.support.v4.content.AsyncTaskLoader (support library 25): runs
// loadInBackground on a worker thread and delivers the result on the main thread.
package android.support.v4.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Results of a task replaced by a later forceLoad can still reach deliverResult here, because the
 * shared cancel flag is reset on each load, while the support library hands any superseded task's
 * result to onCanceled.
 */
public abstract class AsyncTaskLoader<D> extends Loader<D> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Future<?> mTask;
    private volatile boolean mCancelled;

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract D loadInBackground();

    public boolean isLoadInBackgroundCanceled() {
        return mCancelled;
    }

    public void onCanceled(D data) {
    }

    @Override
    protected void onForceLoad() {
        cancelLoad();
        mCancelled = false;
        final Object token = new Object();
        mTask = EXECUTOR.submit(() -> {
            final D data = loadInBackground();
            mHandler.post(() -> {
                if (mCancelled || mAbandoned) {
                    onCanceled(data);
                } else {
                    deliverResult(data);
                }
            });
        });
    }

    @Override
    protected boolean onCancelLoad() {
        Future<?> task = mTask;
        if (task == null) {
            return false;
        }
        mCancelled = true;
        mTask = null;
        return task.cancel(false);
    }
}
