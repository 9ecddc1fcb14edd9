/*
 * On each click it reads the url opener from the holder's lazy urlOpenerProvider field and passes
 * it the stored activity and url, so the holder must be injected before the first click.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.IrisActivity;

/**
 * Opens the link of a credits row (project code or license) through the holder's url opener.
 */
final class CreditsLinkClickListener implements View.OnClickListener {

    private final CreditsFragment.CreditViewHolder holder;
    private final IrisActivity activity;
    private final String url;

    CreditsLinkClickListener(CreditsFragment.CreditViewHolder holder, IrisActivity activity, String url) {
        this.holder = holder;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        holder.urlOpenerProvider.get().openUrl(activity, url);
    }
}
