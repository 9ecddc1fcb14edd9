package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.AppLockManager;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;

/**
 * Asks the user to confirm the device credential before continuing.
 */
public class BaseSecurityActivity extends ThemedActivity implements View.OnClickListener {
	private AppLockManager credentialHelper;
	private Toast authToast;
	
	/**
	 * Kept in saved state so a re-created activity does not start a second credential prompt while
	 * one is still open.
	 */
	boolean waitingForCredential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restore whether a credential request is still pending
    	if (savedInstanceState != null) {
    		waitingForCredential = savedInstanceState.getBoolean("is_waiting_for_credential");
    	}
        super.onCreate(savedInstanceState);
		setContentView(R.layout.yahoo_account_base_security);
        // get and setup styles and resources
        final CharSequence appName = AccountUtils.getAppLabel(this);
		final TextView title = (TextView) findViewById(R.id.base_security_title);
		title.setText(getString(R.string.account_security_base_security_message, appName));
		final TextView desc = (TextView) findViewById(R.id.base_security_desc);
		desc.setText(getString(R.string.account_security_base_security_desc, appName));
		findViewById(R.id.yahoo_account_security_button).setOnClickListener(this);
        // initialize credential helper and check which lock screen options should be started
		final AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(this);
		credentialHelper = manager.getSessionManager();
		// Prompts at once only when lock-on-screen-off is set; otherwise the user presses the
		// button.
		if (!waitingForCredential && credentialHelper.isLockOnScreenOff()) {
			startAuthentication();
		}
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("is_waiting_for_credential", waitingForCredential);
	}

	@Override
    protected void onResume() {
    	super.onResume();
    	// Without a secure keyguard no credential can be asked, so both lock options are cleared
    	// and the screen closes with RESULT_OK once the dialog is dismissed.
    	if (!credentialHelper.isKeyguardSecure()) {
    		// no user pass phrase on lock screen is set, so unset any options that reference a screen lock.
    		credentialHelper.setLockOnScreenOff(false);
    		credentialHelper.setLockOnLaunch(false);
    		final Dialog dialog = AccountDialogs.createSecurityDialog((Context) this);
    		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finishWithResult(Activity.RESULT_OK);
				}
			});
    		dialog.show();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 100 is the request code used by startAuthentication.
    	if (requestCode == 100) {
    		waitingForCredential = false;
    		if (resultCode == RESULT_OK) {
    			// Credential confirmed
    			finishWithResult(resultCode);
    		} else if (!credentialHelper.isLockOnScreenOff()) {
    			// Lock on screen off has been disabled
    			finishWithResult(RESULT_OK);
    		}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			finishWithResult(resultCode);
		}
    }

    private void finishWithResult(int resultCode) {
		setResult(resultCode);
		final AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(this);
		// The lifecycle tracker is told before finish so it sees this activity leaving.
		manager.lifecycleTracker.onActivityStop();
		finish();
	}

	private void startAuthentication() {
		waitingForCredential = true;
		startActivityForResult(credentialHelper.createCredentialIntent(), 100);
	}

	@Override
    public void onClick(View v) {
		if (v.getId() == R.id.yahoo_account_security_button) {
			if (credentialHelper.isLockOnScreenOff()) {
				startAuthentication();
			} else {
				//send the result up the initiating activity (should start the intended functionality), then finish the base activity.
				finishWithResult(RESULT_OK);
			}	
		}
    }

	@Override
	public void onBackPressed() {
		if (!credentialHelper.isLockOnScreenOff()) {
			// lock screen for app is off, so pass back press
			super.onBackPressed();
		} else {
			// One toast is reused so repeated back presses do not stack messages.
			if (authToast == null) {
				authToast = Toast.makeText(this, R.string.account_security_authentication_required, Toast.LENGTH_SHORT);
			}
			authToast.show();
		}
	}
}
