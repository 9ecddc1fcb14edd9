package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.os.Bundle;
import android.view.View;

import com.yahoo.mobile.client.share.account.controller.activity.ThemedActivity;

/**
 * Full screen account switcher: the account picker panel, always expanded, with a check mark on
 * the active account instead of the expand arrow. Switching to an account closes it.
 */
public class AccountSwitcherActivity extends ThemedActivity implements AccountInsetView.ActionCallback {

    protected AccountInsetView insetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insetView = new AccountInsetView(this);
        // These adapter fields are set before the view is shown, so the first binding of each row
        // uses them.
        insetView.adapter.expanded = true;
        insetView.adapter.checkMarkVisibility = View.VISIBLE;
        insetView.adapter.arrowVisibility = View.GONE;
        insetView.setActionCallback(this);
        setContentView(insetView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accounts may have changed while another screen was on top.
        insetView.refresh();
    }

    @Override
    public void onFinished() {
        // Any finished row action closes this screen.
        finish();
    }
}
