/*
 * Hosts a reaction picker fragment and returns the chosen reaction's key to the launching
 * fragment, under request code 5, in the "reactionKey" extra. Picker events arrive on the event
 * bus through an inner subscriber, which is registered only between onStart and onStop. A selected
 * reaction is returned at once. A request to create a reaction opens ReactionCreatorActivity with
 * request code 0. When that screen returns RESULT_OK, its media is saved as a custom reaction for
 * the channel given at launch, and the resulting key is returned the same way.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionCreatorEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseReactionActivity extends IrisActivity {
    dagger.Lazy<TeamDataHelper> teamDataHelperLazy;
    /**
     * Resolves to CommonActions and is used only in onActivityResult, to save a reaction that the
     * user has just created.
     */
    dagger.Lazy<CommonActions> mediaSelectorLazy;
    Session session;
    EventBus eventBus;
    /**
     * A single instance is kept so that onStop unregisters the same object that onStart
     * registered.
     */
    private final ReactionEventSubscriber eventSubscriber = new ReactionEventSubscriber();

    @Override
    public final String getScreenName() {
        return "reaction_picker";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_choose_reaction;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The channel key travels in the "channelKey" extra, which onActivityResult reads back when it
     * saves a custom reaction.
     */
    public static void start(android.support.v4.app.Fragment fragment, Key channelKey) {
        Intent intent = new Intent(fragment.getContext(), ChooseReactionActivity.class);
        intent.putExtra("channelKey", channelKey);
        fragment.startActivityForResult(intent, 5);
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
        // FragmentAdder places the fragment produced by ChooseReactionChannelCallable into
        // fragment_container once build is called, after its fields have been set.
        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = new ChooseReactionChannelCallable(this);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_container;
        fragmentAdder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow turned on in createActionBarConfig arrives as android.R.id.home. It
        // finishes without setting a result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the subscriber is registered only while the activity is started, events posted
        // while it is stopped, for example while the creator screen covers it, are not handled
        // here.
        eventBus.register(eventSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(eventSubscriber);
    }

    public class ReactionEventSubscriber {

        /**
         * MAIN thread mode delivers the event on the UI thread, so returnReaction can set the
         * result and finish directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReactionSelectedEvent event) {
            returnReaction(event.typeKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowReactionCreatorEvent event) {
            // Request code 0 links the creator's result to the branch in onActivityResult.
            ReactionCreatorActivity.start(ChooseReactionActivity.this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful creator result is handled here; other request codes and results go to
        // the base class.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // this::returnReaction is passed as the callback that receives the saved reaction's
            // key, so the activity returns that key through the usual path.
            mediaSelectorLazy.get().saveCustomReaction((Key) getIntent().getExtras().getParcelable("channelKey"), true, (MediaSource) data.getParcelableExtra("mediaSource"), this::returnReaction);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Used by both the picker path and the custom reaction path. The key goes out in the
     * "reactionKey" extra with RESULT_OK.
     */
    final void returnReaction(Key typeKey) {
        Intent intent = new Intent();
        intent.putExtra("reactionKey", typeKey);
        setResult(RESULT_OK, intent);
        finish();
    }
}
