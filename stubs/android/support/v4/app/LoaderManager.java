// Stand-in for android.support.v4.app.LoaderManager (support library 25): starts loaders for an
// activity or fragment and reports their results to the callbacks.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseArray;

public class LoaderManager {
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    private final Context mContext;
    private final SparseArray<Loader<Object>> mLoaders = new SparseArray<>();
    private final SparseArray<LoaderCallbacks<Object>> mCallbacks = new SparseArray<>();

    LoaderManager(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Loader<Object> loader = mLoaders.get(id);
        if (loader == null) {
            return start(id, args, callback);
        }
        // Only swaps the callback. The library also hands an existing loader's last result to the
        // new callback right away.
        mCallbacks.put(id, (LoaderCallbacks<Object>) (LoaderCallbacks<?>) callback);
        return (Loader<D>) (Loader<?>) loader;
    }

    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        destroyLoader(id);
        return start(id, args, callback);
    }

    @SuppressWarnings("unchecked")
    private <D> Loader<D> start(final int id, Bundle args, LoaderCallbacks<D> callback) {
        final LoaderCallbacks<Object> cb = (LoaderCallbacks<Object>) (LoaderCallbacks<?>) callback;
        Loader<Object> loader = cb.onCreateLoader(id, args);
        mLoaders.put(id, loader);
        mCallbacks.put(id, cb);
        loader.registerListener(id, (l, data) -> {
            LoaderCallbacks<Object> current = mCallbacks.get(id);
            if (current != null && mLoaders.get(id) == l) {
                current.onLoadFinished(l, data);
            }
        });
        loader.startLoading();
        return (Loader<D>) (Loader<?>) loader;
    }

    public void destroyLoader(int id) {
        Loader<Object> loader = mLoaders.get(id);
        LoaderCallbacks<Object> cb = mCallbacks.get(id);
        mLoaders.remove(id);
        mCallbacks.remove(id);
        if (loader != null) {
            if (cb != null) {
                // Called even if the loader never delivered data. The library calls onLoaderReset
                // only after a result was delivered.
                cb.onLoaderReset(loader);
            }
            loader.cancelLoad();
            loader.reset();
        }
    }

    @SuppressWarnings("unchecked")
    public <D> Loader<D> getLoader(int id) {
        return (Loader<D>) (Loader<?>) mLoaders.get(id);
    }

    /** True while any loader of this manager is started. */
    public boolean hasRunningLoaders() {
        for (int i = 0; i < mLoaders.size(); i++) {
            if (mLoaders.valueAt(i).isStarted()) {
                return true;
            }
        }
        return false;
    }
}
