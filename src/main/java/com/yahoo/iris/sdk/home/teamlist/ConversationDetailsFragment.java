/*
 * Shows the settings screen for one conversation, whose Key arrives through a sticky
 * CurrentConversationSetEvent or the saved instance state. setChannelKey opens a ModelQuery for
 * that key: ViewModelFactory builds a ConversationDetailsViewModel, ViewModelBinder binds it to
 * the layout, and ClearViewsAction runs when the query closes. While the fragment is resumed,
 * eventHandler receives events from the settings rows (rename, clear, leave, block, manage
 * members) and runs the chosen change through an ActionRunner kept among the fragment's closables.
 * The screen view is tracked only after both the view model has loaded and the content is shown,
 * whichever of the two happens last.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.ContentFragment;
import com.yahoo.iris.sdk.home.events.ConversationClearedEvent;
import com.yahoo.iris.sdk.home.events.CurrentConversationSetEvent;
import com.yahoo.iris.sdk.home.events.SpaceLeftEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.BlockEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.BlockRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader;
import com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LeaveGroupEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;
import com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameEditedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ConversationDetailsBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ConversationDetailsFragment extends ContentFragment {

    /**
     * Inflated in onCreateView; ViewModelBinder later writes the adapter and name visibility into
     * it.
     */
    ConversationDetailsBinding binding;
    /**
     * Set by ViewModelBinder once the query delivers a model; null until then, which holds back
     * analytics.
     */
    ConversationDetailsViewModel viewModel;
    /**
     * The Lazy providers are filled by component.inject in setComponent and resolved on first use.
     */
    dagger.Lazy<EventBus> eventBusProvider;
    dagger.Lazy<DataBindingHelper2> groupProvider;
    dagger.Lazy<AnalyticsTracker> trackerProvider;
    dagger.Lazy<CommonActions> blockServiceProvider;
    /**
     * Key of the conversation now shown; null means no query is open.
     */
    private Key channelKey;
    /**
     * The query open for channelKey, also registered as a closable; setChannelKey closes it before
     * opening another.
     */
    private ModelQuery<ConversationDetailsViewModel> viewModelSubscription;
    /**
     * Toggled by setupContent and teardownContent; needed together with viewModel before a screen
     * view is tracked.
     */
    private boolean isContentShown;

    /**
     * Registered in onResume and unregistered in onPause, so row events are handled only while the
     * fragment is resumed.
     */
    private final ConversationEventHandler eventHandler = new ConversationEventHandler();

    public class ConversationEventHandler {
        /**
         * Because it is sticky, the last posted conversation is delivered again on every
         * registration; setChannelKey ignores a key equal to the current one.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(CurrentConversationSetEvent event) {
            setChannelKey(event.conversationKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamOrChannelNameEditedEvent event) {

            // The rename runs in the session; the builder's errorHandler logs failures and reports
            // them to the crash manager.
            ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(session.get())
                    .setAction(actions -> actions.setGroupName(event.key, event.newName));

            builder.errorHandler = e -> {
                // The level check skips building the message string when error logging is off.
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("ConversationDetailsFragment", "Exception setting group name to " + event.newName, e);
                }
                YCrashManager.logHandledException(e);
            };

            // The runner stays in the fragment's closables while it runs and is removed once it
            // finishes.
            builder.finishHandler = ConversationDetailsFragment.this::removeClosable;
            addClosable(builder.build());

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClearDirectMessageEvent event) {
            // Nothing changes until the user confirms; EventPostAction receives both the clear
            // action and the factory for ConversationClearedEvent.
            showConfirmDialog(
                    R.string.mischief_conversation_details_clear_message,
                    R.string.mischief_conversation_details_clear_positive_button_text,
                    actions -> actions.nativeClearGroup(event.key.getData()),
                    ConversationClearedEvent::new,
                    "Error while clearing group");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LeaveGroupEvent event) {
            // Same confirm flow as clearing, with the leave action and SpaceLeftEvent.
            showConfirmDialog(
                    R.string.mischief_conversation_details_leave_channel_message,
                    R.string.mischief_conversation_details_leave_channel_positive_button_text,
                    actions -> actions.nativeLeaveGroup(event.key.getData()),
                    SpaceLeftEvent::new,
                    "Error while leaving group");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(BlockEvent event) {
            blockServiceProvider.get().showBlockDialog(session.get(), getActivity(), event.key, event.displayName, false, null, new BlockUserAction(ConversationDetailsFragment.this));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ManageGroupMembersEvent event) {
            // Opens member management in a new activity for the group named by the event.
            ManageGroupMembersActivity.start(ConversationDetailsFragment.this.getActivity(), event.key, event.name, event.isPrivate);
        }
    }

    @Override
    public final String getScreenName() {
        // The screen is not tracked under this name; trackConversationSettings sends its own
        // screen view.
        return "none";
    }

    @Override
    public final void setupContent() {
        // The flag is set before tracking so the check in trackConversationSettings passes; if the
        // model is not loaded yet, ViewModelBinder tracks later.
        isContentShown = true;
        trackConversationSettings();
    }

    @Override
    public final void teardownContent() {
        isContentShown = false;
    }

    /** Tracks the settings screen view once a view model is loaded and the content is shown. */
    final void trackConversationSettings() {
        // With no model yet or the content hidden, nothing is sent, so setupContent and
        // ViewModelBinder can both call this safely in either order.
        if (viewModel != null && isContentShown) {
            trackerProvider.get();
            AnalyticsTracker.trackScreenView("conversation_settings", new GroupUtils.PropertiesBuilder()
                    .put("convType", viewModel.conversationType).properties);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        eventBusProvider.get().register(eventHandler);
    }

    @Override
    public final void onPause() {
        super.onPause();
        eventBusProvider.get().unregister(eventHandler);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ConversationDetailsBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_conversation_details);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(final View root, Bundle bundle) {
        super.onViewCreated(root, bundle);

        // Restores the key after recreation; a sticky event delivered on the next resume may still
        // replace it.
        if (bundle != null) {
            setChannelKey(bundle.getParcelable("channelKey"));
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        // Fires once after the first layout and reports the usable width, the bounds minus
        // horizontal padding. For example, left 0, right 400 and padding 16 on each side give 368.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int leftWas, int topWas, int rightWas, int bottomWas) {
                try {
                    eventBusProvider.get().post(new ConversationDetailsWidthChangeEvent(right - left - view.getPaddingLeft() - view.getPaddingRight()));
                } finally {
                    // Removal sits in finally so the listener is detached even if posting throws.
                    root.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A null key is not saved, so restore then passes null and setChannelKey does nothing.
        if (channelKey != null) {
            bundle.putParcelable("channelKey", channelKey);
        }
    }

    private void setChannelKey(Key channelKey) {
        // Equal keys, including both null, return early so an open query is not rebuilt.
        if (Objects.equals(channelKey, this.channelKey)) {
            return;
        }
        if (viewModelSubscription != null) {
            // The old query is dropped from the closables before it is closed, then cleared so a
            // null key leaves no query behind.
            removeClosable(viewModelSubscription);
            viewModelSubscription.close();
            viewModelSubscription = null;
        }
        this.channelKey = channelKey;
        if (this.channelKey != null) {
            // The factory reads channelKey when it runs, so the field is assigned above before the
            // query is built.
            ModelQuery.ModelQueryBuilder<ConversationDetailsViewModel> builder = ModelQuery.newBuilder(new ViewModelFactory(this));
            builder.modelHandler = new ViewModelBinder(this);
            builder.closeHandler = new ClearViewsAction(this);
            // This only logs; the view keeps whatever was bound before.
            builder.errorHandler = e -> Log.errorWithMessageAndThrowable("ConversationDetailsFragment", "Error opening channel details view model", e);
            viewModelSubscription = addClosable(builder.build());
        }
    }

    final ConversationDetailsViewModel createViewModel() {
        // Uses channelKey at call time together with the inherited screenComponent.
        return new ConversationDetailsViewModel(screenComponent, channelKey);
    }

    /**
     * message and action are string resource ids for the dialog text and the positive button
     * label; errorMessage is used only in the error log.
     */
    private void showConfirmDialog(int message, int action, Action1<Actions> primaryAction, Func0<Object> secondaryAction, final String errorMessage) {
        AlertDialogFragment sampleDialog = AlertDialogFragment.newInstance(new AlertDialogFragment.Builder(getActivity())
                .setMessage(message).setPositiveButton(action).setCancelButton());
        sampleDialog.buttonListener = (which -> {
            switch (which) {
                // Only the positive button starts the action; cancelling or dismissing does
                // nothing.
                case DialogInterface.BUTTON_POSITIVE:
                    ActionRunner.ActionRunnerBuilder<Void> builder = ActionRunner.withoutResult(session.get())

                            .setAction(new EventPostAction(this, primaryAction, secondaryAction));

                    builder.errorHandler = e -> {
                        if (Log.logLevel <= android.util.Log.ERROR) {
                            Log.errorWithMessageAndThrowable("ConversationDetailsFragment", errorMessage, e);
                        }
                        YCrashManager.logHandledException(e);
                    };

                    builder.finishHandler = this::removeClosable;
                    addClosable(builder.build());
                    break;
            }
        });
        sampleDialog.show(getActivity().getSupportFragmentManager(), "ThemedDialog");
    }

    /**
     * A Scope that gathers the sections of the settings list; which sections exist depends on
     * whether the group is one-on-one and whether it is private.
     */
    public static final class ConversationDetailsViewModel extends Scope {

        final Key channelKey;
        public final Variable<String> title;
        public final Variable<Boolean> isNotificationsEnabled;

        final int memberCount;
        public final int visibility;

        public final boolean isOneOnOne;

        final String conversationType;

        /**
         * Injected dependencies.
         */
        volatile dagger.Lazy<EventBus2> conversationCache;
        dagger.Lazy<ToastUtils> toastUtilsProvider;
        dagger.Lazy<UnusedHolder> unusedHolderProvider;
        dagger.Lazy<AnalyticsTracker> analyticsProvider;
        dagger.Lazy<GroupHelper> groupHelperProvider;

        public final PhotosRow.PhotosItem mediaListSection;
        public final ClearDirectMessageRow.ClearDirectMessageItem notificationSection;
        public final LeaveChannelRow.LeaveChannelItem privacySection;
        public final ManageMembersRow.ManageMembersItem leaveSection;
        public final ConversationDetailsHeader.LinksSectionItem settingsSection;
        public final Sequence<LinkPreviewRow.LinkPreviewItem> linksSequence;
        public final ConversationDetailsHeader.FilesSectionItem adminSection;
        public final Sequence<FilePreviewRow.FilePreviewItem> filesSequence;
        public final ConversationDetailsHeader.PhotosSectionItem mediaSection;
        public final ConversationDetailsHeader.SecretMembersSectionItem memberSection;
        public final BlockRow.BlockRowModel otherUserSection;

        public ConversationDetailsViewModel(ActivityComponent component, final Key channelKey) {
            // Injection must come first because the Lazy fields are used throughout the rest of
            // the constructor.
            component.inject(this);

            this.channelKey = channelKey;

            Group group = Group.get(channelKey);
            if (group == null) {
                // This exception is thrown out of ViewModelFactory.call while the query is being
                // built.
                throw new IllegalStateException("Attempting to fetch conversation details for an invalid group");
            }

            // A shared variable recomputed through getGroupName; ViewModelBinder binds it to the
            // name text.
            title = newSharedVariable(() -> getGroupName(group));
            conversationType = GroupUtils.describeGroupType(group);
            NotificationSettingsViewModel notificationSettings = new NotificationSettingsViewModel(this, component, this.channelKey);
            // add with false registers the child in this scope, as with each section below.
            add(notificationSettings, false);
            isNotificationsEnabled = newSharedVariable(NotificationsSuspendedFunc.create(notificationSettings));

            groupHelperProvider.get();
            memberCount = GroupHelper.getGroupType(group);

            isOneOnOne = group.getOneOnOne();

            toastUtilsProvider.get();
            // Derived from the negation of isOneOnOne; ViewModelBinder applies it to editNameText.
            visibility = ToastUtils.visibilityFromBoolean(!isOneOnOne);

            // One-on-one chats get a block row for the other user and a clear-messages row; group
            // chats get neither.
            if (!isOneOnOne) {
                otherUserSection = null;
            } else {
                unusedHolderProvider.get();
                User otherUser = group.getDefaultGroupOtherUser();
                otherUserSection = new BlockRow.BlockRowModel(otherUser.getKey(), otherUser.getFullDisplayName());
            }
            if (otherUserSection != null) {
                add(otherUserSection, false);
            }

            if (!isOneOnOne) {
                notificationSection = null;
            } else {
                notificationSection = add(new ClearDirectMessageRow.ClearDirectMessageItem(this.channelKey), false);
            }

            final String title = this.getGroupName(group);
            final boolean isPrivate = group.getIsPrivate();
            // Group chats get the members header and the manage-members row instead.
            if (isOneOnOne) {
                memberSection = null;
            } else {
                memberSection = add(
                        new ConversationDetailsHeader.SecretMembersSectionItem(
                                this.channelKey,
                                title,
                                group.getMemberCount(),
                                isPrivate,
                                conversationType,
                                conversationCache, analyticsProvider.get()), false);
            }

            if (isOneOnOne) {
                leaveSection = null;
            } else {
                leaveSection = add(
                        new ManageMembersRow.ManageMembersItem(component.getActivity(), this.channelKey, group), false);
            }

            // The leave row is built only for private groups.
            if (!isPrivate) {
                privacySection = null;
            } else {
                privacySection = add(new LeaveChannelRow.LeaveChannelItem(this.channelKey), false);
            }

            // The photos, links and files headers are added for every conversation.
            mediaSection = add(new ConversationDetailsHeader.PhotosSectionItem(group, conversationCache, analyticsProvider.get(), conversationType), false);

            // The column count comes from the photo grid layout sized to the drawer's maximum
            // width in pixels.
            int gridColumns = toastUtilsProvider.get().getPhotoGridLayout(component.getActivity().getResources().getDimensionPixelSize(R.dimen.mischief_team_list_drawer_max_width)).columnCount;
            // The media sequence starts at the first 20 items.
            mediaListSection = add(new PhotosRow.PhotosItem(newSequence(group.getAllMedia(), KeyPosition.first(20), new PhotoRowFunc(component, gridColumns, this.channelKey))), false);

            settingsSection = add(new ConversationDetailsHeader.LinksSectionItem(group, conversationCache, analyticsProvider.get(), conversationType), false);
            // Links and files each start at the first 3 items.
            linksSequence = newSharedSequence(group.getAllLinks(), KeyPosition.first(3), new SettingsRowFunc(component));

            adminSection = add(new ConversationDetailsHeader.FilesSectionItem(group, conversationCache, analyticsProvider.get(), conversationType), false);
            filesSequence = newSharedSequence(group.getAllFiles(), KeyPosition.first(3), new MediaRowFunc(component));

        }

        final String getGroupName(Group group) {
            // Returns null for a null group instead of asking GroupHelper.
            if (group == null) return null;
            groupHelperProvider.get();
            return GroupHelper.getGroupTitle(group);
        }
    }
}
