/*
 * Shows and edits one team's settings. The team key comes from the arguments bundle. A model query
 * builds a TeamSettingsViewModel and passes it to a PendingActionQueue built with
 * TeamSettingsBindingListener, which binds the model and wires the click listeners;
 * ViewModelCleaner undoes that on close. Photo, name and leave changes run as Action1 objects
 * through runAction, and the name-edit subscriber is registered only while the fragment is
 * resumed.
 */
package com.yahoo.iris.sdk.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.TeamLeftEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameEditedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ProfileBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings for a team
 */
public final class TeamSettingsFragment extends BaseFragment {
    /**
     * Actions and listeners read this when they run, not when they are built, so it must be set in
     * onCreate before any of them fires.
     */
    Key teamKey;
    Lazy<EventBus> eventBus;
    Lazy<AnalyticsTracker> analyticsProvider;
    Lazy<ToastUtils> toastUtilsLazy;
    /**
     * Built in onCreate from the binding listener, a getter for the current model and the photo
     * callback. ViewModelSetter dispatches models to it, and onActivityResult offers it each
     * result first.
     */
    PendingActionQueue<TeamSettingsViewModel> viewModelProvider;
    ProfileBinding binding;
    /**
     * Set by TeamSettingsBindingListener and cleared by ViewModelCleaner; it is null whenever no
     * model is bound.
     */
    TeamSettingsViewModel viewModel;

    private final TeamNameEventSubscriber eventSubscriber = new TeamNameEventSubscriber();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them, getArguments returns null and this
        // line throws.
        teamKey = getArguments().getParcelable("teamKey");
        viewModelProvider = new PendingActionQueue<>(
                new TeamSettingsBindingListener(this),
                new ViewModelGetter(this),
                photo -> {
                    // An empty value shows a warning toast and returns early, so SetPhotoAction is
                    // only ever built with a value that is present.
                    if (!PreconditionUtils.checkCondition(photo.hasValue(), "MediaPicker returned empty media source")) {
                        toastUtilsLazy.get().showToast(getActivity(), com.yahoo.mobile.client.android.mischief.R.string.mischief_team_settings_set_photo_error,
                                ToastUtils.ToastType.WARNING);
                        return;
                    }
                    runAction(
                            new SetPhotoAction(this, photo),
                            "Exception setting photo", "TeamSettingsFragment");
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before onViewCreated uses the binding; onDestroy null-checks it in case no
        // view was ever created.
        binding = (ProfileBinding) this.inflateBinding(inflater, container, com.yahoo.mobile.client.android.mischief.R.layout.mischief_fragment_team_settings);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two listeners depend only on the fragment, so they are set once here rather than
        // for each view model.
        binding.profileContainer.setOnClickListener(new TeamEditPhotoClickListener(this));
        binding.members.setOnClickListener(new MembersClickListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        eventBus.get().unregister(eventSubscriber);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so name edits are handled only while the fragment
        // is resumed; an event posted while it is paused does not reach this subscriber.
        eventBus.get().register(eventSubscriber);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.avatar.clear();
        }
    }

    @Override
    public final void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        final ActivityComponent activityComponent = ((IrisActivity) getActivity()).getActivityComponent();

        // ViewModelFactory builds the model and ViewModelSetter forwards it. ViewModelCleaner
        // unbinds on close, and the error handler logs the exception, records it and shows an
        // error message.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ViewModelFactory(this, activityComponent));
        builder.modelHandler = new ViewModelSetter(this);
        builder.closeHandler = new ViewModelCleaner(this);
        builder.errorHandler = (Action1<Throwable>) e -> {
            // Only the log line depends on the level; the crash report and the error display run
            // every time the handler is called.
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TeamSettingsFragment", "Exception getting TeamSettingsFragmentViewModel", e);
            }
            YCrashManager.logHandledException(e);
            reportFragmentError(com.yahoo.mobile.client.android.mischief.R.string.mischief_team_settings_error);
        };
        // Adding the query to releasables ties its release to whatever releases that list.
        releasables.add(builder.build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewModelProvider.handleActivityResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void onLeaveConfirmed(int result) {
        // Any other button result leaves the team untouched and posts nothing.
        if (result == DialogInterface.BUTTON_POSITIVE) {
            runAction(new LeaveTeamAction(this), "Error while leaving team", "TeamSettingsFragment");
            eventBus.get().post(new TeamLeftEvent());
        }
    }

    public static TeamSettingsFragment newInstance(Key teamKey) {
        TeamSettingsFragment fragment = new TeamSettingsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("teamKey", teamKey);
        // The key is stored in the arguments bundle so it survives fragment recreation; it is read
        // back in onCreate().
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Looks up the team once, in the constructor. Name and member count are bound through getters
     * that read the team on each call, and the picture comes from the profile image factory.
     */
    public static final class TeamSettingsViewModel extends SettingsPresenter<TeamSettingsViewModel> {
        Lazy<ToastUtils> toastUtils;
        Lazy<ProfileImageFactory> profileImageFactory;
        Lazy<PhotoLoader> photoLoader;
        Lazy<IrisActivity> irisActivity;

        public final Key teamKey;
        public final android.databinding.ObservableField<String> name;
        public final android.databinding.ObservableField<IrisView.IrisViewState> picture;
        public final android.databinding.ObservableField<String> memberCount;
        public final ColorStateList colorStateList;


        TeamSettingsViewModel(ActivityComponent activityComponent, Key teamKey) {
            // Injection must come first, because profileImageFactory and toastUtils are used
            // further down.
            activityComponent.inject(this);

            Team team = Team.get(teamKey);
            // A key with no matching team aborts construction with an IllegalStateException.
            if (team == null) {
                throw new IllegalStateException("Couldn't fetch team from key");
            }
            this.teamKey = teamKey;
            this.name = bindValue(TeamNameGetter.of(team));

            this.picture = profileImageFactory.get().loadProfileImage(this,
                    TeamPictureGetter.of(team));
            this.memberCount = bindValue(new MemberCountGetter(team));
            toastUtils.get();
            this.colorStateList = ToastUtils.getIconTintColorList((Context) activityComponent.getActivity());
        }
    }

    /**
     * Each name-edit event becomes a SetTeamNameAction carrying the new name; ThreadMode.MAIN asks
     * the greenrobot subscriber mechanism to deliver the event on the main thread.
     */
    public class TeamNameEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamOrChannelNameEditedEvent event) {
            TeamSettingsFragment.this.runAction(
                    new SetTeamNameAction(TeamSettingsFragment.this, event.newName),
                    "Exception setting team name", "TeamSettingsFragment");
        }
    }

    @Override
    public final String getScreenName() {
        // Matches the second argument of the trackTap calls in the invite, leave, members and
        // reactions listeners.
        return "group_settings";
    }
}
