/*
 * Screen for a team's member list, opened by start with the team key in an intent extra named
 * teamKey, the name ViewTeamMembersFragment reads. Its bus subscriber is registered only between
 * onResume and onPause, so events posted while the screen is paused are not handled here. The
 * subscriber opens the invite share sheet, a profile dialog or a direct-message home screen. For
 * RemoveMemberEvent it builds a result-less ActionRunner. Completion goes to
 * MemberRemovedSuccessHandler and failure to MemberRemovedErrorHandler, and the runner is taken
 * out of the scoped items when it finishes.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.profile.ProfileDialog;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageTeamMembersActivity extends IrisActivity {
    private final TeamMembersEventSubscriber eventSubscriber = new TeamMembersEventSubscriber();
    Lazy<EventBus> busProvider;
    Lazy<ToastUtils> toasterProvider;
    Lazy<Session> sessionProvider;

    @Override
    public final String getScreenName() {
        return "group_members";
    }

    public static void start(Context context, Key teamKey) {
        Intent launchIntent = new Intent(context, ManageTeamMembersActivity.class);
        launchIntent.putExtra("teamKey", teamKey);
        context.startActivity(launchIntent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_view_team_members;
    }

    @Override
    public final void setComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder builder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // 16908332 is the platform's home button id, enabled by showBackIcon.
        if (id == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering twice without it would make the bus
        // reject the subscriber.
        this.busProvider.get().register(this.eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.busProvider.get().unregister(this.eventSubscriber);
    }

    public class TeamMembersEventSubscriber {
        final ManageTeamMembersActivity activity = ManageTeamMembersActivity.this;
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToTeamEvent event) {
            // Uses settings as the source label for the share sheet.
            TeamInviteShareSheetActivity.launch(ManageTeamMembersActivity.this, event.teamKey, "settings");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowProfileEvent event) {
            ProfileDialog.newInstance(ManageTeamMembersActivity.this.getSupportFragmentManager(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NewDirectMessageContactClickedEvent event) {
            ManageTeamMembersActivity.this.startActivity(HomeActivity.createIntentForContact(ManageTeamMembersActivity.this, event.contact));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(RemoveMemberEvent event) {
            ManageTeamMembersActivity activity = ManageTeamMembersActivity.this;
            ActionRunner.ActionRunnerBuilder<Void> actionRunnerBuilder = ActionRunner.withoutResult(sessionProvider.get());
            RemoveMemberResultHandler removeMemberResultRunner = new RemoveMemberResultHandler(event);
            // withoutResult should leave hasResult false. If it were true, a plain action would be
            // the wrong kind of runner, so this fails fast instead of assigning it.
            if (actionRunnerBuilder.hasResult) {
                throw new IllegalStateException("Please provide a Func1<Actions, T> to run an action for a result");
            }
            actionRunnerBuilder.actionWithRunner = removeMemberResultRunner;
            ActionRunner.ActionRunnerBuilder<Void> actionRunnerBuilder2 = actionRunnerBuilder.setCompleteHandler(new MemberRemovedSuccessHandler(this));
            actionRunnerBuilder2.errorHandler = new MemberRemovedErrorHandler(this);
            // Finishing removes the runner from the scoped items that addScopedItem puts it in
            // below.
            actionRunnerBuilder2.finishHandler = ManageTeamMembersActivity.this::removeScopedItem;
            activity.addScopedItem(actionRunnerBuilder2.build());
        }

        /**
         * Sends the member key's data to the native team-member removal; any return value is
         * ignored.
         */
        static final void performRemove(RemoveMemberEvent event, Actions actionLib) {
            actionLib.nativeRemoveTeamMember(event.key.getData());
        }
    }
}
