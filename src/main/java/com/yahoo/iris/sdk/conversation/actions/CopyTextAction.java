/*
 * Copy row action for TextActionsDialog: it passes copyString to the dialog's CommonActions
 * clipboard copy and then shows a toast.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

final class CopyTextAction implements Action {
    private final TextActionsDialog dialog;
    private final String copyString;
    private final ViewGroup group;

    @Override
    public final void call() {
        dialog.commonActionsProvider.get().copyToClipboard(copyString);
        // The result is unused; get() only makes the lazy ToastUtils build itself.
        dialog.toastUtilsProvider.get();
        // The Application comes from group's context; an application context that is not an
        // Application would throw ClassCastException here.
        ToastUtils.showToast((Application) group.getContext().getApplicationContext(), R.string.mischief_copy_toast, ToastUtils.ToastType.ENABLED);
    }

    CopyTextAction(TextActionsDialog dialog, String copyString, ViewGroup group) {
        this.dialog = dialog;
        this.copyString = copyString;
        this.group = group;
    }
}
