/*
 * Reverses the share bind in a fixed order: detach the search watcher, close the search helper,
 * remove the scroll listener, then clear the list adapter and the view model, nulling each
 * fragment field it releases.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Undoes {@link ShareBindAction} when the share module goes away.
 */
final class ShareUnbindAction implements Action0 {
    private final ShareWithIrisFragment fragment;

    ShareUnbindAction(ShareWithIrisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // These null checks let this run when the watcher or helper was never created or has
        // already been released.
        if (fragment.searchTextWatcher != null) {
            // The watcher is removed first so that no further edit can reach the helper being
            // closed below.
            fragment.binding.searchField.removeTextChangedListener(fragment.searchTextWatcher);
            fragment.searchTextWatcher = null;
        }
        if (fragment.searchHandler != null) {
            fragment.searchHandler.close();
            fragment.searchHandler = null;
        }
        ToastUtils.removeScrollListener(fragment.binding.targetsList, fragment.recyclerListener);
        fragment.recyclerListener = null;
        fragment.binding.targetsList.setAdapter(null);
        fragment.binding.setViewModel(null);
    }
}
