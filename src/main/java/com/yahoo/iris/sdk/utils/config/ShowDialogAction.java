/*
 * Shows a config-driven alert dialog in the given activity, at most once per distinct content and
 * required flag while the manager lives. It hashes the dialog's text and link, checks that hash
 * against the manager's lists and records it there. The positive button is wired to open the link.
 * Optional dialogs reset the manager's action variable to the no-op action after showing.
 */
package com.yahoo.iris.sdk.utils.config;

import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

import java.util.List;

final class ShowDialogAction implements Action1 {

    private final ConfigManager manager;

    private final String title;

    private final String message;

    private final String actionText;

    private final String cancelText;

    private final String actionUrl;

    private final boolean required;

    @Override
    public final void call(Object object) {
        FragmentActivity activity = (FragmentActivity) object;
        // A null activity, title, message or action text skips the dialog; the cancel text and URL
        // may be null.
        if (PreconditionUtils.checkAllNonNullOfFour(activity, title, message, actionText, "missing a required non-null argument")) {
            // String concatenation turns a null field into "null", so a dialog without cancel text
            // still gets a stable hash.
            int messageHash = (title + message + actionText + cancelText + actionUrl).hashCode();

            if (!manager.isDialogShown(messageHash, required)) {
                // popup hasn't been shown before
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                builder.title = title;
                builder.positiveButtonText = actionText;
                builder.message = message;

                // Required dialogs cannot be closed by the back button or outside taps, so the
                // buttons are the only way out.
                builder.isDialogCancelable = !required;
                builder.isDialogCanceledOnTouchOutside = !required;

                builder.negativeButtonText = cancelText;

                // build it into a dialog and display to the user
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(builder);
                // The activity captured here receives the link intent when the positive button is
                // pressed.
                dialog.buttonListener = buttonType -> ConfigManager.launchUrlIfConfirmed(actionUrl, activity, buttonType);
                dialog.show(activity.getSupportFragmentManager(), "ThemedDialog");

                // track this message
                if (!manager.isDialogShown(messageHash, required)) {
                    List<Integer> dialogList = required ? manager.requiredHashes : manager.optionalHashes;
                    dialogList.add(messageHash);
                }

                // required popups stay pending; others are cleared
                if (!required) {
                    manager.getActionVariable().setValue(ConfigManager.noOpAction);
                }
            }
        }
    }

    ShowDialogAction(ConfigManager manager, String title, String message, String actionText, String cancelText, String actionUrl, boolean required) {
        this.manager = manager;
        this.title = title;
        this.message = message;
        this.actionText = actionText;
        this.cancelText = cancelText;
        this.actionUrl = actionUrl;
        this.required = required;
    }
}
