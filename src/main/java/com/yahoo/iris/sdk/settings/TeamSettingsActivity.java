package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.TeamLeftEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * The settings screen of one team, whose key travels as the "teamKey" extra. It closes when the
 * user leaves the team.
 */
public class TeamSettingsActivity extends IrisActivity {

    Lazy<EventBus> lazyEventBus;

    /**
     * One instance is kept for the activity's lifetime so that onDestroy removes the same object
     * that onCreate registered.
     */
    private final TeamLeftSubscriber subscriber = new TeamLeftSubscriber();

    /**
     * The key is read back by {@link TeamKeyProvider} under the same extra name.
     */
    public static void start(Activity from, Key teamKey) {
        Intent starter = new Intent(from, TeamSettingsActivity.class);
        starter.putExtra("teamKey", teamKey);
        from.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyEventBus.get().register(subscriber);

        ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
        // Unlike the other settings screens, the fragment is built by a creator that holds this
        // activity, which is how the team key passed to start() can reach it.
        adder.fragmentCreator = new TeamKeyProvider(this);
        adder.activity = this;
        adder.containerId = R.id.fragment_holder;
        adder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate. The inner subscriber holds this activity, so leaving it
        // registered would keep the destroyed activity reachable from the bus.
        lazyEventBus.get().unregister(subscriber);
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_team_settings;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "team_settings";
    }

    /**
     * A team that was left has no settings to show, so the screen closes.
     */
    public class TeamLeftSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamLeftEvent event) {
            // Any TeamLeftEvent closes the screen. The event is never compared with this screen's
            // team key.
            finish();
        }
    }
}
