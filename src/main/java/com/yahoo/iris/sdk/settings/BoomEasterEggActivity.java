/*
 * Hosts a single fragment made by BoomEasterEggFragment.newInstance inside R.id.fragment_holder.
 * launch starts the screen only for a non-null activity, and the remaining hooks supply the
 * layout, injection and the screen name.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.mobile.client.android.mischief.R;

public class BoomEasterEggActivity extends IrisActivity {

    public static void launch(Activity activity) {
        // A null activity is ignored without any error.
        if (activity == null) {
            return;
        }
        Intent boomEasterEggIntent = new Intent(activity, BoomEasterEggActivity.class);
        activity.startActivity(boomEasterEggIntent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adder's fields are filled in first, and build() then places the created fragment in
        // the container.
        ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = BoomEasterEggFragment::newInstance;
        adder.activity = this;
        adder.containerId = R.id.fragment_holder;
        adder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_boom_easter_egg;
    }

    @Override
    public final void setComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public final String getScreenName() {
        // The screen reports "none" as its screen name.
        return "none";
    }
}
