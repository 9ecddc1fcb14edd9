/*
 * Builds and shows the account library's dialogs and toasts on top of a caller's activity or
 * context. Each show method creates a fresh Dialog and passes its text and click listeners to
 * DialogUtils, which lays it out. It then sets how the dialog may be dismissed and calls show only
 * while the activity is not finishing. Every listener closes over its own dialog, so the button
 * that acts also dismisses it. createSecurityDialog instead fills a custom two-button layout
 * itself and returns the dialog unshown, so the caller must show it.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;

public final class AccountDialogs {

    /**
     * Shows a titled dialog that cannot be cancelled. Its buttons either just close it or open the
     * system settings screen and then close it.
     */
    public static void showAirplaneModeDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.showTwoButtonDialogWithTitle(dialog,
                activity.getString(R.string.account_login_airplane_title),
                activity.getString(R.string.account_login_airplane_mode),
                activity.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                },
                activity.getString(R.string.account_android_settings),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });

        // With both flags false, the back key and taps outside do nothing, so only one of the two
        // buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Skipping show while the activity is finishing avoids attaching a dialog window to an
        // activity that is being torn down.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a one-button message dialog whose OK button only dismisses it and leaves the activity
     * running, unlike showMessageDialogAndFinish.
     */
    public static void showMessageDialog(final Activity activity, String message) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.showOneButtonDialog(dialog,
                message,
                activity.getString(R.string.account_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Works like showMessageDialog, but OK also finishes the activity. Because the dialog cannot
     * be cancelled, OK is the only way out and it always ends the screen.
     */
    public static void showMessageDialogAndFinish(final Activity activity, String message) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.showOneButtonDialog(dialog,
                message,
                activity.getString(R.string.account_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before finish removes the dialog window itself rather than
                        // leaving it to go down with the activity.
                        dialog.dismiss();
                        activity.finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Offers to open a fixed portal address in a browser through ACTION_VIEW. Unlike the other
     * show methods, this dialog can also be cancelled with back or an outside tap.
     */
    public static void showNetworkAuthDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.showTwoButtonDialog(dialog,
                activity.getString(R.string.account_network_authentication_required),
                activity.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                activity.getString(R.string.account_go_to_browser),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.portal.example"));
                        activity.startActivity(i);
                        dialog.dismiss();
                    }
                });
        // Cancelable both ways, so leaving the dialog has the same effect as the Cancel button: it
        // only dismisses.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a long-duration toast at once; any Context works, not only an Activity.
     */
    public static void showToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns a dialog that is configured but not shown; the caller decides when to call show.
     * Because it takes a plain Context, it can be built outside an activity.
     */
    public static Dialog createSecurityDialog(final Context context) {
        // create dialog
        final Dialog dialog = new Dialog(context);
        // get drawable resource
        final Drawable drawable = context.getResources().getDrawable(R.drawable.yahoo_account_security_icon);

        // get message text from string resource
        String message = context.getString(
                R.string.account_security_settings_dialog_message);

        // get cancel string resource
        String cancelText = context.getString(R.string.cancel);

        // define cancel listener
        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        // get settings string resource
        String settingsText = context.getString(R.string.account_android_settings);

        // define settings listener
        final View.OnClickListener settingsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before the security settings screen is started, the
                // reverse of the airplane dialog's order.
                dialog.dismiss();
                Intent settings = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and this context may be any Context.
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settings);
            }
        };

        // now set up the dialog view
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is set, so the no-title request above
        // has to stay ahead of this call.
        dialog.setContentView(R.layout.account_custom_dialog_two_button);
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // set the drawable and show it
        ImageView iconView = ((ImageView) dialog.findViewById(
                R.id.account_custom_dialog_icon));
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);

        // GONE the title
        dialog.findViewById(R.id.account_custom_dialog_title).setVisibility(View.GONE);

        // set message
        ((TextView) dialog.findViewById(R.id.account_custom_dialog_message)).setText(message);

        // set up left-side button with the cancel listener & text
        Button negativeButton = ((Button) dialog.findViewById(
                R.id.account_custom_dialog_button_one));
        negativeButton.setText(cancelText);
        negativeButton.setOnClickListener(cancelListener);

        // set up right-side button with the settings listener & text
        Button positiveButton = ((Button) dialog.findViewById(
                R.id.account_custom_dialog_button_two));
        positiveButton.setText(settingsText);
        positiveButton.setOnClickListener(settingsListener);

        // fine tune return
        dialog.setCancelable(true);
        // The back key cancels the dialog, but a stray touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
