package com.yahoo.iris.sdk.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.teamlist.join.TeamJoinedWithCodeEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.join.BoomActivity;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First team prompt after signing in: hosts {@link CreateJoinGroupFragment}, where the user joins
 * a team with a code or creates one, and moves on to the join-success screen once a code is
 * redeemed.
 */
public class CreateJoinGroupActivity extends IrisActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateJoinGroupActivity.class);
    }

    EventBus eventBus;
    Lazy<EventBus> eventBusProvider;
    Lazy<ToastUtils> viewUtilsProvider;

    /** One instance, registered in onResume and unregistered in onPause. */
    private final TeamJoinedListener teamJoinedListener = new TeamJoinedListener();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_onboarding_create_join_group;
    }

    @Override
    public final String getScreenName() {
        // The hosted fragment reports "first_team_prompt".
        return "none";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.FragmentAdder<CreateJoinGroupFragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = CreateJoinGroupFragment::newInstance;
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the activity is resumed, so events posted while it
        // is paused are not received. Using the same instance here and in onPause keeps
        // registration paired.
        eventBusProvider.get().register(teamJoinedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusProvider.get().unregister(teamJoinedListener);
    }

    /** Opens the join-success screen for the joined team in place of this one. */
    public class TeamJoinedListener {
        /**
         * Runs on the main thread because it starts an activity and finishes this one.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamJoinedWithCodeEvent event) {
            BoomActivity.start(CreateJoinGroupActivity.this, event.teamId);
            // No transition, so the success screen replaces this one directly.
            overridePendingTransition(0, 0);
            // Finishing means back from the success screen does not return to the team prompt.
            finish();
        }
    }
}
