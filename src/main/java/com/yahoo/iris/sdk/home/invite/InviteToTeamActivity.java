/*
 * Hosts the invite-people screen and turns row taps into navigation. onCreate adds
 * InviteToTeamFragment on first creation only. The EventSubscriber is registered between onResume
 * and onPause, so row taps are handled only while the screen is in front. A team-row tap opens
 * that team's share sheet directly. The header's create-team tap starts a lazily built
 * TeamCreationActionRunner, whose listener opens the same share sheet for the new team on success
 * and shows a warning toast on failure.
 */
package com.yahoo.iris.sdk.home.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.events.CreateTeamEvent;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Invite people: lists the user's teams (see {@link InviteToTeamFragment}); picking a team opens
 * the team's invite share sheet, and the header row creates a new team.
 */
public class InviteToTeamActivity extends IrisActivity {

    /**
     * One instance for the activity's whole life, so the object unregistered in onPause is the
     * same one registered in onResume.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber();

    /** Held here, since the runner keeps its listener only weakly. */
    private final TeamCreatedListener teamCreatedListener = new TeamCreatedListener();

    /**
     * Null until the first create-team tap; later taps reuse it and call start on the same runner
     * again.
     */
    private TeamCreationActionRunner teamCreator;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteToTeamActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already held, so adding
        // another one would put a second list into the holder.
        if (savedInstanceState == null) {
            ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
            adder.fragmentCreator = InviteToTeamFragment::newInstance;
            adder.activity = this;
            adder.containerId = R.id.fragment_holder;
            adder.build();
        }
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_invite_to_team;
    }

    @Override
    public final String getScreenName() {
        return "invite_people";
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder builder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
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
    public void onResume() {
        super.onResume();
        // Rows post their taps while this screen is in front.
        subscriptionBus.register(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so taps posted while the screen is paused are not
        // acted on.
        subscriptionBus.unregister(eventSubscriber);
    }

    public class EventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToTeamEvent event) {
            // Opens the share sheet of the tapped team; the same launch runs after a team is
            // created.
            TeamInviteShareSheetActivity.launch(InviteToTeamActivity.this, event.teamKey, "invite");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CreateTeamEvent event) {
            // The runner is built once, from the activity component and the held listener, so a
            // second tap does not make a second runner.
            if (teamCreator == null) {
                teamCreator = new TeamCreationActionRunner(getActivityComponent(), teamCreatedListener);
            }
            teamCreator.start();
        }
    }

    /**
     * A created team is opened at once in its invite share sheet.
     */
    private final class TeamCreatedListener implements TeamCreationActionRunner.TeamCreationListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onCreated(Key createdGroupKey) {
            // A null key, a key with no group, or a group without a team all end here without
            // opening anything.
            final Group group = createdGroupKey != null ? Group.get(createdGroupKey) : null;
            if (group != null && group.getTeam() != null) {
                TeamInviteShareSheetActivity.launch(InviteToTeamActivity.this, group.getTeam().getKey(), "invite");
            }
        }

        @Override
        public void onError() {
            // Failure only warns: teamCreator is kept, so a later create-team tap calls start on
            // the same runner.
            ToastUtils.showToast(getApplication(), R.string.mischief_new_team_creation_error, ToastUtils.ToastType.WARNING);
        }
    }
}
