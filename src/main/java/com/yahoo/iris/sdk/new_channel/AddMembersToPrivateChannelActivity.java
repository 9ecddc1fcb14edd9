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
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.events.AddMembersToPrivateChannelEvent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks team members and adds them to an existing private channel.
 */
public class AddMembersToPrivateChannelActivity extends IrisActivity {

    /**
     * The key is stored under "channelKey", which onCreate reads back. Both strings have to match
     * or the activity starts with a null key.
     */
    public static void start(Activity activity, Key channelKey) {
        Intent intent = new Intent(activity, AddMembersToPrivateChannelActivity.class);
        intent.putExtra("channelKey", channelKey);
        activity.startActivity(intent);
    }

    Session session;
    EventBus eventBus13;
    Lazy<ToastUtils> iconUtils;

    Key channelKey;
    /** The current pick, replaced by each event from the picker. */
    Contact[] selectedMembers = new Contact[0];

    private final AddMembersEventSubscriber eventSubscriber = new AddMembersEventSubscriber();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_add_members_to_private_channel;
    }

    @Override
    public final String getScreenName() {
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
        // The key is read before the fragment adder is built. The creator lambda reads the field
        // when it runs, so a missing extra reaches the fragment as null.
        channelKey = getIntent().getParcelableExtra("channelKey");
        ActivityUtils.FragmentAdder<AddMembersToPrivateChannelFragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = () -> AddMembersToPrivateChannelFragment.newInstance(channelKey);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so picker events posted while the screen
        // is paused are never seen and the selection stays at its last value.
        eventBus13.register(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus13.unregister(eventSubscriber);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, R.id.mischief_new_channel_done, Menu.NONE, R.string.mischief_new_channel_done);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        final TextView actionView = new TextView(this);
        actionView.setText(item.getTitle());
        // Done is usable only with at least one picked member. Each selection event invalidates
        // the menu, which rebuilds this view with a fresh enabled state.
        actionView.setEnabled(selectedMembers.length > 0);
        actionView.setOnClickListener(v -> {
            // Disabled on click so a second tap can't start another add while the first runs. A
            // later menu rebuild re-enables it if the selection is still non-empty.
            v.setEnabled(false);
            addMembers();
        });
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

    /** Adds the picked members; the screen closes when the action has run. */
    final void addMembers() {
        ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(session)
                .setAction(new InviteMembersAction(this));
        builder.errorHandler = new AddMembersErrorAction(this);
        builder.finishHandler = new FinishAfterAddAction(this);
        // The runner is kept as a scoped item until handleActionResult removes it.
        addScopedItem(builder.build());
    }

    /** Drops the finished runner from the scoped items. */
    final void handleActionResult(ActionRunner runner) {
        removeScopedItem(runner);
    }

    public class AddMembersEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToPrivateChannelEvent event) {
            // The event's array replaces the selection wholesale; nothing is merged with the
            // earlier pick.
            selectedMembers = event.members;
            invalidateOptionsMenu();
        }
    }
}
