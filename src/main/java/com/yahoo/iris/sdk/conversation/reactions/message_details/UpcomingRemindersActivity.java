/*
 * Hosts the upcoming reminders screen: start opens it with the item key stored under the "itemKey"
 * extra, onCreate places the fragment made by UpcomingRemindersFragmentCreator into
 * fragment_container, and the back icon in the action bar closes it.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

public class UpcomingRemindersActivity extends IrisActivity {

    @Override
    public final String getScreenName() {
        // Reports the fixed name "none" rather than a screen-specific one.
        return "none";
    }

    public static void start(Activity activity, Key key) {
        // The intent is built and sent only when the check on activity and key passes.
        if (PreconditionUtils.checkAllNonNullOfTwo(activity, key, "Requires valid activity and item key")) {
            Intent intent = new Intent(activity, UpcomingRemindersActivity.class);
            intent.putExtra("itemKey", key);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = new UpcomingRemindersFragmentCreator(this);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_container;
        // build is called last, after the creator, host activity and container id are all set on
        // the adder.
        fragmentAdder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_upcoming_reminders;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder activityConfigBuilder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        // Only the back icon is enabled; onOptionsItemSelected handles its clicks.
        activityConfigBuilder.showBackIcon = true;
        return activityConfigBuilder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up button; other menu items fall through to IrisActivity's handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
