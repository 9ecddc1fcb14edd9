package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;

/**
 * The two protection switches of the security settings screen: lock on launch (account
 * protection) and lock when the screen goes off (app protection). Changes go to the host, which
 * may ask for the device credential first.
 */
public final class SecuritySettingsFragment extends Fragment
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * The host activity must implement this. Each method receives the switch's new checked state.
     */
    public interface SecuritySettingsCallback {
        void onAppProtectionChanged(boolean toggleChecked);

        void onAccountProtectionChanged(boolean toggleChecked);
    }

    private SecuritySettingsCallback callback;
    private CompoundButton lockOnLaunch;
    private CompoundButton lockOnScreenOff;

    public static SecuritySettingsFragment newInstance() {
        return new SecuritySettingsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks the interface fails here, at attach, with a message naming the
        // activity, instead of at the first switch change.
        try {
            callback = (SecuritySettingsCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SecuritySettingsCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yahoo_account_security_settings, container, false);
        // Only the views are found here. onResume sets their checked state, so the switches match
        // the stored settings each time the screen returns.
        lockOnLaunch = (CompoundButton) view.findViewById(R.id.account_security_lock_on_launch);
        lockOnScreenOff = (CompoundButton) view.findViewById(R.id.account_security_lock_on_screen_off);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switches follow the stored settings, which the host changes only after the device
        // credential is confirmed; listeners are detached so this does not report a change.
        AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(getContext());
        lockOnLaunch.setOnCheckedChangeListener(null);
        lockOnScreenOff.setOnCheckedChangeListener(null);
        lockOnLaunch.setChecked(manager.getLockOnLaunch());
        lockOnScreenOff.setChecked(manager.getSessionManager().isLockOnScreenOff());
        lockOnLaunch.setOnCheckedChangeListener(this);
        lockOnScreenOff.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Buttons are matched by identity with the two switches; any other button is ignored.
        if (buttonView == lockOnLaunch) {
            callback.onAccountProtectionChanged(isChecked);
        } else if (buttonView == lockOnScreenOff) {
            callback.onAppProtectionChanged(isChecked);
        }
    }
}
