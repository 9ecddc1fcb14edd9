/*
 * Shows a warning toast saying the channel does not exist when called with true; false does
 * nothing.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Shows an error when the channel does not exist.
 */
final class ChannelNotExistAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ ChannelNotExistAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        // The argument must be a Boolean, and unboxing a null argument throws a
        // NullPointerException.
        if ((Boolean) p1) {
            ToastUtils.showToast(activity, R.string.mischief_error_channel_not_exist, ToastUtils.ToastType.WARNING);
        }
    }
}
