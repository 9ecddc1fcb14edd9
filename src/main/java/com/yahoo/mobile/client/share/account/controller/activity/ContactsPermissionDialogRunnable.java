/*
 * Builds and shows a one-button explanation dialog on the web activity, and asks Android for the
 * GET_ACCOUNTS permission only from its OK button. The request carries code 2399, which is how the
 * activity's permission callback can tell this answer apart. Being a Runnable, it can be posted to
 * run later.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;

/**
 * Shows the contacts-permission explanation and then requests GET_ACCOUNTS.
 */
final class ContactsPermissionDialogRunnable implements Runnable {

    final BaseWebViewActivity activity;

    ContactsPermissionDialogRunnable(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity);
        final Drawable drawable = activity.getResources()
                .getDrawable(R.drawable.account_icon_mail_contacts);

        String message = activity
                .getString(R.string.yahoo_account_contact_permission);
        String okText = activity.getString(R.string.account_ok);
        // The listener is built before the content view exists so it can be attached once the
        // button is inflated; it captures the dialog so it can dismiss it.
        final View.OnClickListener okClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissal comes first so the system permission prompt is not shown over this
                // dialog.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        2399);

                // The metric is logged after the request is issued, with empty EventParams.
                BaseWebViewActivity.logMetric("asdk_acc_provider_rationale_ok", new EventParams(), true);
            }
        };
        // requestWindowFeature must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_custom_dialog_one_button_with_icon);
        // A transparent window background lets the custom layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final ImageView iconView = ((ImageView) dialog.findViewById(R.id.account_custom_dialog_icon));
        iconView.setImageDrawable(drawable);
        // Visibility is set explicitly rather than relying on the layout's default.
        iconView.setVisibility(View.VISIBLE);

        ((TextView) dialog.findViewById(R.id.account_custom_dialog_message))
                .setText(message);

        final Button button = (Button) dialog.findViewById(R.id.account_custom_dialog_button);
        button.setText(okText);
        button.setOnClickListener(okClick);

        // This finds the same icon view again and tints it blue.
        final ImageView iconView2 = (ImageView) dialog.findViewById(R.id.account_custom_dialog_icon);
        iconView2.setColorFilter(ContextCompat.
                getColor(activity, R.color.account_blue));

        // Only OK closes the dialog, so the permission request always follows it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
