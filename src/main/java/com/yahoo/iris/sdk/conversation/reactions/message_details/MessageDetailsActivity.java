/*
 * Hosts the message details screen: start launches it with the item key as an intent extra, and
 * onCreate adds the fragment from MessageDetailsFragmentCreator into the fragment_container view.
 * The action bar shows a back icon, and pressing it finishes the activity.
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

public class MessageDetailsActivity extends IrisActivity {

    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * Builds and sends the intent only when the precondition check on both arguments passes;
     * otherwise nothing is started.
     */
    public static void start(Activity activity, Key itemKey) {
        if (PreconditionUtils.checkAllNonNullOfTwo(activity, itemKey, "Requires valid activity and item key")) {
            Intent intent = new Intent(activity, MessageDetailsActivity.class);
            // The extra name must match the one MessageDetailsFragmentCreator reads back.
            intent.putExtra("itemKey", itemKey);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adder needs its creator, host activity and container id assigned before build is
        // called.
        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = new MessageDetailsFragmentCreator(this);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_container;
        fragmentAdder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_message_details;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder activityConfigBuilder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        // Only the back icon is turned on; the other builder settings keep their defaults.
        activityConfigBuilder.showBackIcon = true;
        return activityConfigBuilder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button; every other item is left to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
