/*
 * Detaches the adapter from the fragment's recycler view by setting it to null; the fragment
 * registers it as the query's close handler.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.function.Action0;

final class AdapterClearer implements Action0 {
    private final ManageNotificationsFragment fragment;

    @Override
    public final void call() {
        fragment.binding.recyclerView.setAdapter(null);
    }

    AdapterClearer(ManageNotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
