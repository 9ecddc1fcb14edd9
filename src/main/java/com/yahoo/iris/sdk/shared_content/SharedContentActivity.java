/*
 * Starts a shared content screen of a chosen subclass and hosts that subclass's fragment. start
 * puts the group key into the intent under "groupKey". onCreate takes the fragment from the
 * subclass's fragmentCreator and adds it to fragment_holder. Layout, screen name and action bar
 * are final, so every subclass shares them and supplies only its fragment.
 */
package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Base of the screens that list a conversation's shared files, links or photos: the group key
 * given under "groupKey" reaches the hosted list fragment through the intent extras.
 */
abstract class SharedContentActivity extends IrisActivity {

    static void start(Activity activity, Key groupKey, Class<? extends SharedContentActivity> activityClass) {
        // If the check fails, no intent is built and nothing is started.
        if (!PreconditionUtils.checkNotNull(activity, "activity cannot be null")) {
            return;
        }
        final Intent intent = new Intent(activity, activityClass);
        // The key is stored as given; no null check is made here, so the fragment sees whatever
        // was passed.
        intent.putExtra("groupKey", groupKey);
        activity.startActivity(intent);
    }

    /** Creates the list fragment from this activity's extras. */
    abstract Function0<Fragment> fragmentCreator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityUtils.FragmentAdder<Fragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        // Runs after super.onCreate, so the subclass can read this activity's extras when it
        // creates the fragment.
        fragmentAdder.fragmentCreator = fragmentCreator();
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public final int getLayoutId() {
        // The layout must contain R.id.fragment_holder, which onCreate uses as the fragment
        // container.
        return R.layout.mischief_activity_shared_content;
    }

    @Override
    public final String getScreenName() {
        // The hosted fragments report none either.
        return "none";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, the back icon that createActionBarConfig turns on, closes this screen.
        // Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
