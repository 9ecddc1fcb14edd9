/*
 * Creates a new NotificationSettingsState for the fragment's current activity on each call from
 * the query. The input is ignored, and the cast requires the host activity to be an IrisActivity.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;

final class ViewModelCreator implements Func1 {
    private final ManageNotificationsFragment fragment;

    @Override
    public final Object call(Object input) {
        BaseFragment baseActivity = fragment;
        return new ManageNotificationsFragment.NotificationSettingsState((IrisActivity)baseActivity.getActivity());
    }

    ViewModelCreator(ManageNotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
