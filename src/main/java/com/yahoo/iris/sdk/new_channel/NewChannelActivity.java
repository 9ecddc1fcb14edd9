package com.yahoo.iris.sdk.new_channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.events.AddMembersToPrivateChannelEvent;
import com.yahoo.iris.sdk.new_channel.events.ChannelNameChangedEvent;
import com.yahoo.iris.sdk.new_channel.events.ChannelTypeChangedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Creates a channel in a team: the form fragment takes the name and the public or private type.
 * A public channel is created and opened at once; a private one in a team with other members is
 * kept as a draft while members are picked, then sent and opened.
 */
public class NewChannelActivity extends IrisActivity {

    /** Opens the new channel form for the team; the name given is the team's, shown on the form. */
    public static void start(Activity activity, String teamName, Key teamKey) {
        Intent intent = new Intent(activity, NewChannelActivity.class);
        intent.putExtra("teamName", teamName);
        intent.putExtra("teamKey", teamKey);
        activity.startActivity(intent);
    }

    Session session;
    Lazy<ToastUtils> iconUtils;
    Lazy<EventBus> eventBus14;

    /** The form fragment; it holds the typed channel name. */
    NewChannelFragment formViewModel;
    /** True for a private channel. */
    boolean channelType;
    /** Whether the team has members besides the user, which a private channel asks for. */
    boolean hasOtherMembers;
    /** The created channel, set once the create action returns it. */
    Key channelKey;
    Contact[] selectedMembers = new Contact[0];

    private final NewChannelEventSubscriber eventSubscriber = new NewChannelEventSubscriber();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_new_channel;
    }

    @Override
    public final String getScreenName() {
        // The form fragment reports "create_room".
        return "none";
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
        if (savedInstanceState != null) {
            channelKey = savedInstanceState.getParcelable("channelKey");
        }
        android.support.v4.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (shown instanceof NewChannelFragment) {
            formViewModel = (NewChannelFragment) shown;
        } else if (shown == null) {
            formViewModel = NewChannelFragment.newInstance(getIntent().getStringExtra("teamName"));
            com.yahoo.iris.sdk.utils.ActivityUtils.FragmentAdder<NewChannelFragment> fragmentAdder =
                    new com.yahoo.iris.sdk.utils.ActivityUtils.FragmentAdder<>();
            fragmentAdder.fragmentCreator = new ActivityValueCallable(this);
            fragmentAdder.activity = this;
            fragmentAdder.containerId = R.id.fragment_holder;
            fragmentAdder.build();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("channelKey", channelKey);
    }

    @Override
    public void onItemsReady(List<Releasable> scopedItems, Bundle savedInstanceState) {
        super.onItemsReady(scopedItems, savedInstanceState);
        ModelQuery.ModelQueryBuilder<NewChannelViewModel> builder =
                ModelQuery.newBuilder(new TeamKeyExtractFunc(this));
        builder.modelHandler = new SubscribeAction(this);
        builder.errorHandler = new ViewModelErrorHandler(this);
        scopedItems.add(builder.build());
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus14.get().register(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus14.get().unregister(eventSubscriber);
    }

    /** One action: "next" while members are still to be picked, else "create". */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final boolean pickingMembers = channelKey != null;
        final boolean addsMembers = channelType && hasOtherMembers;
        MenuItem item = menu.add(Menu.NONE, R.id.mischief_new_channel_done, Menu.NONE,
                pickingMembers ? R.string.mischief_new_channel_done
                        : addsMembers ? R.string.mischief_new_channel_next : R.string.mischief_new_channel_create);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView actionView = new TextView(this);
        actionView.setText(item.getTitle());
        actionView.setOnClickListener(pickingMembers
                ? new ActivityViewClickListener(this, actionView)
                : new CreateChannelClickListener(this, actionView));
        // A channel needs a name; the button stays off until one is typed.
        actionView.setEnabled(pickingMembers || (formViewModel != null && !formViewModel.channelName.isEmpty()));
        item.setActionView(actionView);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the channel. A private channel with members to pick stays a draft and the member
     * picker is shown; otherwise the channel is sent and opened.
     */
    final void createChannel(ChannelCreationParams params) {
        final boolean shouldStay = params.channelType && hasOtherMembers;
        ActionRunner.ActionRunnerBuilder<Key> builder = ActionRunner.<Key>withResult(session)
                .setResultFunction(new ChannelActionsFunc(this, params, shouldStay))
                .setResultHandler(key -> {
                    channelKey = (Key) key;
                    if (shouldStay) {
                        showMemberPicker();
                    } else {
                        launchChannel();
                    }
                });
        builder.errorHandler = shouldStay ? new CreatePrivateChannelErrorHandler(this) : new CreateChannelErrorHandler(this);
        builder.finishHandler = this::runAction;
        addScopedItem(builder.build());
    }

    private void showMemberPicker() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, AddMembersToPrivateChannelFragment.newInstance(channelKey))
                .commit();
        invalidateOptionsMenu();
    }

    /** Adds the picked members to the draft channel, sends it and opens it. */
    final void onDoneClicked(android.view.View view) {
        view.setEnabled(false);
        ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(session)
                .setAction(new AddMembersAction(this));
        builder.errorHandler = new CreatePrivateChannelErrorHandler(this);
        builder.finishHandler = new FinishAfterAction(this);
        addScopedItem(builder.build());
    }

    /** Drops a finished runner from the scoped items. */
    final void runAction(ActionRunner runner) {
        removeScopedItem(runner);
    }

    final void launchChannel() {
        startActivity(HomeActivity.createIntentForGroup(this, channelKey, null));
        finish();
    }

    /** What the create action needs: the team, the trimmed name and whether it is private. */
    public static final class ChannelCreationParams {
        final Key teamKey;
        final String name;
        final boolean channelType;

        public ChannelCreationParams(Key teamKey, String name, boolean channelType) {
            this.teamKey = teamKey;
            this.name = name;
            this.channelType = channelType;
        }
    }

    /** Tracks whether the team has other members, who could be added to a private channel. */
    public static final class NewChannelViewModel extends Scope {
        public final Variable<Boolean> hasOtherMembers;

        public NewChannelViewModel(Key teamKey) {
            Team team = Team.get(teamKey);
            hasOtherMembers = newVariable(new HasMultipleMembersFunc(team));
        }
    }

    public class NewChannelEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToPrivateChannelEvent event) {
            selectedMembers = event.members;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChannelTypeChangedEvent event) {
            channelType = event.isPrivate;
            invalidateOptionsMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChannelNameChangedEvent event) {
            invalidateOptionsMenu();
        }
    }
}
