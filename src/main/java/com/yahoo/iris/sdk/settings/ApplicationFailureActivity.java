/*
 * Shows a failure screen whose only action is a retry button that restarts the whole application
 * through IrisSdk. onCreate injects dependencies, inflates the layout, forces the button visible
 * and wires its click to onRestart.
 */
package com.yahoo.iris.sdk.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.yahoo.iris.sdk.BaseThemedActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Activity that explains to the user to restart the app due to some failure
 */
public class ApplicationFailureActivity extends BaseThemedActivity {

    @Override  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs right after super.onCreate, so the lazy fields are set before any view
        // work.
        ComponentHolder.getComponent(this).injectFailureActivity(this);

        setContentView(R.layout.mischief_activity_application_failure);

        Button retry = (Button) findViewById(R.id.btn_retry);
        // The button is made visible here whatever visibility the layout gives it.
        retry.setVisibility(View.VISIBLE);

        // The method reference fits the click-listener signature because onRestart takes the
        // clicked View.
        retry.setOnClickListener(this::onRestart);
    }

    public void onRestart(View view) {
        //Restart Application
        IrisSdk.restartApplication(this);
    }

    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<ActivityUtils> utilsProvider;
    Lazy<ApplicationStateManager> accountProvider;
}
