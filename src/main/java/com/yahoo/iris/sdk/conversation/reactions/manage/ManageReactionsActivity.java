/*
 * Hosts the manage-reactions screen for one team. start packs the team key into the launching
 * intent, and onCreate reads it back to add ManageReactionsFragment with the TEAM key type to the
 * fragment holder. The inner handler is on the subscription bus only between onResume and onPause,
 * so creator, removal and selection events are acted on only while this screen is in front. Each
 * removal runs as an ActionRunner that the activity keeps as a scoped item until the run finishes.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionCreatorEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists a team's custom reactions: a tap shows who created one, the add cell opens the reaction
 * creator, and a confirmed removal takes the reaction off the team.
 */
public class ManageReactionsActivity extends IrisActivity {

    private final ManageEventHandler eventHandler = new ManageEventHandler();

    /**
     * Does nothing when activity or teamKey is null.
     */
    public static void start(Activity activity, Key teamKey) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(activity, teamKey, "activity and teamKey should not be null")) {
            return;
        }
        final Intent intent = new Intent(activity, ManageReactionsActivity.class);
        // The extra name must match the one onCreate reads, and the key travels as a Parcelable
        // because it is read back with getParcelableExtra.
        intent.putExtra("teamKey", teamKey);
        activity.startActivity(intent);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_manage_reactions;
    }

    @Override
    public final String getScreenName() {
        return "manage_reactions";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start always puts a non-null key here; a launch that omits the extra would give null
        // instead.
        final Key teamKey = getIntent().getParcelableExtra("teamKey");
        ActivityUtils.FragmentAdder<ManageReactionsFragment> adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = () -> ManageReactionsFragment.newInstance(teamKey, ManageReactionsFragment.ReactionsKeyType.TEAM);
        adder.activity = this;
        adder.containerId = R.id.fragment_holder;
        adder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptionBus.register(eventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the register in onResume; without it the handler would keep receiving events
        // while another screen is in front.
        subscriptionBus.unregister(eventHandler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the back icon turned on in createActionBarConfig, so pressing it closes
        // this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class ManageEventHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowReactionCreatorEvent event) {
            ReactionCreatorActivity.start(ManageReactionsActivity.this, 0);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(RemoveCustomReactionEvent event) {
            final Key reactionKey = event.reactionKey;
            // Runs the native removal on the reaction key's raw data and produces no result; the
            // event is posted only after the removal is confirmed, so no prompt is shown here.
            ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(Session.getInstance())
                    .setAction(actions -> actions.nativeRemoveCustomReaction(reactionKey.getData()));
            // Failures are logged as handled exceptions instead of propagating. The runner joins
            // the activity's scoped items, and the finish handler removes that same runner, so
            // each removal is held only while it runs.
            builder.errorHandler = YCrashManager::logHandledException;
            builder.finishHandler = runner -> removeScopedItem(runner);
            addScopedItem(builder.build());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReactionSelectedEvent event) {
            // Shows the details dialog for the tapped reaction's type key through the support
            // fragment manager.
            ReactionDetailsDialog.show(getSupportFragmentManager(), event.typeKey);
        }
    }
}
