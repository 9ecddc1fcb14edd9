/*
 * Hosts the join-with-code fragment in its container and leaves the screen once a team is joined.
 * While resumed, it keeps a subscriber registered on the injected event bus; when a
 * TeamJoinedWithCodeEvent arrives, it starts BoomActivity with the team id, suppresses the
 * transition animation and finishes. The back icon is a tinted close icon, and pressing home
 * simply finishes the activity.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.join.BoomActivity;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinTeamWithCodeActivity extends IrisActivity {

    /**
     * Throws IllegalStateException for a null activity rather than failing later inside
     * startActivity.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            throw new IllegalStateException("JoinTeamWithCodeActivity cannot be started with a null activity");
        }
        activity.startActivity(new Intent(activity, JoinTeamWithCodeActivity.class));
    }

    Lazy<EventBus> eventBusProvider;

    Lazy<ToastUtils> closeIconHelperProvider;

    /**
     * A single subscriber instance is kept, so the object unregistered in onPause() is the same
     * one registered in onResume().
     */
    private final JoinedEventSubscriber eventSubscriber7 = new JoinedEventSubscriber();


    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_join_team_with_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the join fragment, created through newInstance, to the fragment_holder container of
        // this activity's layout.
        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = JoinTeamWithCodeFragment::newInstance;
        fragmentAdder.activity = JoinTeamWithCodeActivity.this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder configBuilder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        configBuilder.visibleShadow = true;
        return configBuilder.build();
    }

    @Override
    public final Drawable getBackIcon() {
        return this.closeIconHelperProvider.get().getTintedDrawableFromAttr((Context) this, R.drawable.mischief_ic_close, R.attr.mischief_style_tint_icon_color_1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber receives events only while registered, which is between this call and the
        // matching unregister in onPause().
        eventBusProvider.get().register(eventSubscriber7);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusProvider.get().unregister(eventSubscriber7);
    }

    public class JoinedEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamJoinedWithCodeEvent teamJoinedWithCodeEvent) {
            // Runs on the main thread; passing zero for both animations removes the transition to
            // BoomActivity before this activity finishes.
            BoomActivity.start(JoinTeamWithCodeActivity.this, teamJoinedWithCodeEvent.teamId);
            JoinTeamWithCodeActivity.this.overridePendingTransition(0, 0);
            JoinTeamWithCodeActivity.this.finish();
        }
    }
}
