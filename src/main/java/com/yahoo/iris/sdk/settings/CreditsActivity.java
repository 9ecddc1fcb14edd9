/*
 * Hosts the credits screen: launch starts it with an explicit intent, onCreate sets its title, and
 * the IrisActivity hooks supply the layout, an action bar with a back icon, injection and the
 * screen name.
 */
package com.yahoo.iris.sdk.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

public class CreditsActivity extends IrisActivity {

    /**
     * Any Context can launch the screen, since the intent names this class directly.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreditsActivity.class));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mischief_title_activity_credits);
    }

    @Override public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        // The back icon is the only action bar option changed from the builder's defaults.
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override public final int getLayoutId() {
        return R.layout.mischief_activity_credits;
    }

    @Override public final void setComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override public final String getScreenName() {
        return "none";
    }
}
