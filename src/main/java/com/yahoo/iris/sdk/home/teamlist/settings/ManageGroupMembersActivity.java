/*
 * Screen for managing the members of one channel, launched through start with the group key, name
 * and privacy flag as intent extras. onCreate registers a bus subscriber, sets the title binding
 * and adds the member list fragment. The subscriber turns bus events into navigation, or for
 * RemoveMemberEvent into an ActionRunner held among the activity's scoped items.
 * handleRemoveMemberResult reports removal results as toasts, and onStop closes the per-member
 * entries in subscriptions. The subscriber stays registered from onCreate until onDestroy, so
 * events posted while the screen is stopped still reach it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.MenuItem;

import com.yahoo.iris.lib.ActionResultHandle;
import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.profile.ProfileDialog;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.mobile.client.android.databinding.ManageGroupMembersBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageGroupMembersActivity extends IrisActivity {

    /**
     * Set in onBindingInflated. onCreate reads it after super.onCreate returns, so inflation must
     * have happened by then or setVariable throws a NullPointerException.
     */
    private ManageGroupMembersBinding binding;
    private final GroupMembersEventSubscriber eventSubscriber = new GroupMembersEventSubscriber();
    /**
     * Created on the first member removal by createRemoveMemberVariable and reused for later ones;
     * it owns the result variables.
     */
    Scope presenterCache;
    /**
     * Per-member entries keyed by member key. onStop closes each non-null value but leaves it in
     * the map, and a finished removal drops its key.
     */
    final SimpleArrayMap<Key, ScopedObject> subscriptions = new SimpleArrayMap<>();
    Lazy<EventBus> busProvider;
    Lazy<ToastUtils> toasterProvider;
    Lazy<Session> sessionProvider;

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_manage_group_members;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * The injection hook: the Lazy fields stay null until it runs, so it must come before onCreate
     * touches busProvider.
     */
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
        // 16908332 is the id of the platform's home button, which the action bar shows because
        // showBackIcon is set.
        if (id == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
        for (int index = 0; index < this.subscriptions.size(); index++) {
            ScopedObject value = this.subscriptions.valueAt(index);
            if (value != null) {
                value.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreate; a subscriber left registered would keep this destroyed
        // activity reachable from the bus.
        this.busProvider.get().unregister(this.eventSubscriber);
        sessionProvider.get();
        // Hands a CloseMembersDialogAction bound to this activity to the static
        // Session.sendCallback.
        CloseMembersDialogAction closeMembersDialogAction = new CloseMembersDialogAction(this);
        Session.sendCallback(closeMembersDialogAction);
    }

    /**
     * Returns without launching when activity is null, since checkNotNull then reports false. The
     * extra names must match the reads in onCreate; a missing isPrivate falls back to false there.
     */
    public static void start(Activity activity, Key key, String groupName, boolean isPrivate) {
        if (!PreconditionUtils.checkNotNull(activity, "activity should not be null")) {
            return;
        }
        Intent launchIntent = new Intent(activity, ManageGroupMembersActivity.class);
        launchIntent.putExtra("groupKey", key);
        launchIntent.putExtra("groupName", groupName);
        launchIntent.putExtra("isPrivate", isPrivate);
        activity.startActivity(launchIntent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.busProvider.get().register(this.eventSubscriber);
        // The title depends on isPrivate: true picks the secret-channel title, while false or a
        // missing extra picks the open-channel title. GroupArgs takes the name first and the title
        // second.
        this.binding.setVariable(7, new GroupArgs(getIntent().getStringExtra("groupName"), getIntent().getBooleanExtra("isPrivate", false) ? getString(R.string.mischief_manage_secret_channel_members_title) : getString(R.string.mischief_manage_open_channel_members_title)));
        ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = new GroupKeyProvider(this);
        adder.activity = this;
        adder.containerId = R.id.presence_fragment_holder;
        adder.build();
    }


    @Override
    public final <T extends ViewDataBinding> void onBindingInflated(T binding) {
        super.onBindingInflated(binding);
        this.binding = (ManageGroupMembersBinding) binding;
    }

    // Shows the outcome of a member removal and drops its pending entry.
    static void handleRemoveMemberResult(ManageGroupMembersActivity activity, Actions.ResultCode result, Key key) {
        switch (result) {
            case SUCCESS:
                activity.toasterProvider.get();
                ToastUtils.showToast(activity, R.string.mischief_grp_settings_member_removed_success, ToastUtils.ToastType.SUCCESS);
                break;
            case FAILURE:
                activity.toasterProvider.get();
                ToastUtils.showToast(activity, R.string.mischief_grp_settings_member_removed_failure, ToastUtils.ToastType.WARNING);
                break;
            case NOT_AUTHORIZED:
                activity.toasterProvider.get();
                ToastUtils.showToast(activity, R.string.mischief_grp_settings_member_removed_not_authorized, ToastUtils.ToastType.WARNING);
                break;
            default:
                break;
        }
        // Runs for every result code, including those without a toast, so the entry is dropped
        // whatever the outcome.
        activity.subscriptions.remove(key);
    }

    // Starts the native removal and wraps its result in a variable owned by the presenter cache.
    static Variable createRemoveMemberVariable(ManageGroupMembersActivity activity, Actions actions, Key key) {
        // The first removal creates the scope and later removals reuse it, so every result
        // variable shares one owner.
        if (activity.presenterCache == null) {
            activity.presenterCache = new Scope();
        }
        Scope scope = activity.presenterCache;
        // The key's data goes to the native removal, and the long it returns is the handle that
        // ActionResultHandle wraps.
        long nativeRemoveGroupMember = actions.nativeRemoveGroupMember(key.getData());
        return scope.newVariable(new ActionResultHandle(actions, nativeRemoveGroupMember));
    }

    /**
     * Values bound to the screen header: title is public and final, while groupName is
     * package-private and not final.
     */
    public static final class GroupArgs {
        public final String title;
        String groupName;

        GroupArgs(String groupName, String title) {
            this.groupName = groupName;
            this.title = title;
        }
    }

    /**
     * Each handler runs on the main thread and uses the enclosing activity as context; the
     * activity field holds that same reference.
     */
    public class GroupMembersEventSubscriber {
        final ManageGroupMembersActivity activity = ManageGroupMembersActivity.this;
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddGroupMembersEvent event) {
            AddMembersToPrivateChannelActivity.start(ManageGroupMembersActivity.this, event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToTeamEvent event) {
            // Passes invite as the source label, where the team members screen passes settings.
            TeamInviteShareSheetActivity.launch(ManageGroupMembersActivity.this, event.teamKey, "invite");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowProfileEvent event) {
            ProfileDialog.newInstance(ManageGroupMembersActivity.this.getSupportFragmentManager(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NewDirectMessageContactClickedEvent event) {
            ManageGroupMembersActivity.this.startActivity(HomeActivity.createIntentForContact(ManageGroupMembersActivity.this, event.contact));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(RemoveMemberEvent event) {
            ManageGroupMembersActivity activity = ManageGroupMembersActivity.this;
            // RemoveMemberFunc yields the Variable holding the result code, and RemoveMemberAction
            // handles it. Errors go to RemoveMemberErrorAction, and the finish handler is
            // removeScopedItem, which pairs with the addScopedItem call below.
            ActionRunner.ActionRunnerBuilder<Variable<Actions.ResultCode>> actionRunnerBuilder = ActionRunner.<Variable<Actions.ResultCode>>withResult(sessionProvider.get())
                    .setResultFunction(new RemoveMemberFunc(this, event))
                    .setResultHandler(new RemoveMemberAction(this, event));
            actionRunnerBuilder.errorHandler = new RemoveMemberErrorAction(this);
            actionRunnerBuilder.finishHandler = ManageGroupMembersActivity.this::removeScopedItem;
            activity.addScopedItem(actionRunnerBuilder.build());
        }
    }
}
