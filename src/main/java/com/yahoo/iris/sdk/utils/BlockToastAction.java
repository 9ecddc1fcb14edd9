/*
 * Shows an enabled-style toast saying the named user was blocked or unblocked, choosing the
 * message by the blocked flag and formatting the name into it.
 */
package com.yahoo.iris.sdk.utils;

import android.support.v4.app.FragmentActivity;

import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class BlockToastAction implements Action {
    private final CommonActions commonActions;
    private final FragmentActivity fragment;
    private final boolean blocked;
    private final String name;

    @Override
    public final void call() {
        String string = fragment.getString(this.blocked ? R.string.mischief_blocked_toast : R.string.mischief_unblocked_toast, this.name);
        // The lazily provided toast helper is fetched and discarded so it exists before the static
        // showToast call.
        commonActions.toastProvider.get();
        ToastUtils.showToast(fragment, string, ToastUtils.ToastType.ENABLED);
    }

    BlockToastAction(CommonActions commonActions, FragmentActivity fragment, boolean blocked, String name) {
        this.commonActions = commonActions;
        this.fragment = fragment;
        this.blocked = blocked;
        this.name = name;
    }
}
