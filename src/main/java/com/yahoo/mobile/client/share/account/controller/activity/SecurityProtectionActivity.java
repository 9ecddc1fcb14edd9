/*
 * Settings screen for two device-credential protections: locking when the screen turns off and
 * locking on launch. It hosts SecuritySettingsFragment, whose toggles call back into this
 * activity. Turning a protection on needs a usable, secure keyguard, or else a dialog is shown.
 * Turning one off first asks for the device credential (request 100), and
 * shouldDisableAppProtection records which toggle started that request, so onActivityResult
 * changes the right setting.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.AppLockManager;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;

public class SecurityProtectionActivity extends ThemedActivity implements SecuritySettingsFragment.SecuritySettingsCallback {

    protected AppLockManager accountSettings;
    protected boolean shouldDisableAppProtection;
    private Toolbar toolbar;
    private Dialog protectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The flag is restored before super.onCreate, so a result that arrives after the activity
        // was recreated still applies to the right toggle.
        if (savedInstanceState != null) {
            shouldDisableAppProtection = savedInstanceState.getBoolean("should_disable_app_protection");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.yahoo_account_security_protection);


        accountSettings = ((AccountManager2)AccountManager2.getInstance(this)).getSessionManager();

        toolbar = (Toolbar) findViewById(R.id.account_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });


        // replace on the container, rather than add, keeps a single settings fragment in it.
        getSupportFragmentManager().beginTransaction().replace(R.id.yahoo_account_security_scrollview, SecuritySettingsFragment.newInstance()).commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventParams params = new EventParams();
        AccountUtils.logScreenWithParams("asdk_security_settings_screen", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result from the credential confirmation flow
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // since not canceled, the user has disabled protection
            if (shouldDisableAppProtection) {
                accountSettings.setLockOnScreenOff(false);
            } else {
                accountSettings.disableAppLock();
                accountSettings.setLockOnLaunch(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the pending credential check still knows its toggle if the activity is
        // recreated.
        outState.putBoolean("should_disable_app_protection", shouldDisableAppProtection);
    }

    /**
     * Listener interface that receives notifications that the user toggled the options for On Screen Off.
     */
    @Override
    public final void onAppProtectionChanged(boolean toggleChecked) {
        if (toggleChecked) {
            if (accountSettings.canUseKeyguard() && accountSettings.isKeyguardSecure()) {
                accountSettings.setLockOnScreenOff(toggleChecked);
            } else {
                showProtectionDialog();
            }
        } else {
            Intent intent = accountSettings.createCredentialIntent();
            // If no credential intent is returned, nothing happens and the setting is left on.
            if (intent != null) {
                shouldDisableAppProtection = true;
                startActivityForResult(intent, 100);
            }
        }

    }

    /**
     * Listener interface that receives notifications that the user toggled the options for On Launch.
     */
    @Override
    public final void onAccountProtectionChanged(boolean toggleChecked) {
        if (toggleChecked) {
            if (accountSettings.canUseKeyguard() && accountSettings.isKeyguardSecure()) {
                // The app lock is disabled before launch locking is turned on.
                accountSettings.disableAppLock();
                accountSettings.setLockOnLaunch(toggleChecked);
            } else {
                showProtectionDialog();
            }
        } else {
            Intent intent = accountSettings.createCredentialIntent();
            if (intent != null) {
                shouldDisableAppProtection = false;
                startActivityForResult(intent, 100);
            }
        }
    }


    private void showProtectionDialog() {

        // The dialog is created on first use and reused after that.
        if (protectionDialog == null) {
            protectionDialog = AccountDialogs.createSecurityDialog(this);
        }
        protectionDialog.show();
    }

}
