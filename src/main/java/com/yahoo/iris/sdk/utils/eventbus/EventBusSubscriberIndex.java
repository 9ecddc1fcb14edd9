package com.yahoo.iris.sdk.utils.eventbus;

import com.yahoo.iris.sdk.AirplaneModeChangedEvent;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaTappedEvent;
import com.yahoo.iris.sdk.conversation.HighlightMessageEvent;
import com.yahoo.iris.sdk.conversation.MentionPickerRowBaseViewHolder;
import com.yahoo.iris.sdk.conversation.PasteLinkEvent;
import com.yahoo.iris.sdk.conversation.actions.ItemBlastEvent;
import com.yahoo.iris.sdk.conversation.actions.ShowLinkPreviewActionsEvent;
import com.yahoo.iris.sdk.conversation.actions.ShowTextActionsEvent;
import com.yahoo.iris.sdk.conversation.actions.ToggleSideListTypeEvent;
import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment;
import com.yahoo.iris.sdk.conversation.addMessage.ChooseReactionActivity;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraPhotoUnselectableEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaThumbnailDeletePressed;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaUnselectedInPickerEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.ShowKeyboardEvent;
import com.yahoo.iris.sdk.conversation.docspad.events.ShowDocspadPreviewEvent;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.conversation.MentionCoordinator;
import com.yahoo.iris.sdk.conversation.member_list.events.ShowSeenByEvent;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.ReactionUnselectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.BackgroundChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.ColorPickedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.EditModeChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelEditedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelFontPickedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LaunchPhotoGalleryEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoAddedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoRemovedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorFragment;
import com.yahoo.iris.sdk.conversation.reactions.events.ReminderFooterClickedEvent;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity;
import com.yahoo.iris.sdk.conversation.reactions.manage.RemoveCustomReactionEvent;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsFragment;
import com.yahoo.iris.sdk.conversation.reactions.picker.CopyMessageEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReplyMessageEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.SaveMediaEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.SetReminderEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionCreatorEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.UnsendEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ViewOnWebEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment;
import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderDatePickedEvent;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderSelectedEvent;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderTimePickedEvent;
import com.yahoo.iris.sdk.conversation.reply.CancelMessageCardEvent;
import com.yahoo.iris.sdk.conversation.reply.ReplyMessageItemClickedEvent;
import com.yahoo.iris.sdk.conversation.search.SearchActivity;
import com.yahoo.iris.sdk.conversation.search.SearchResultMessageTappedEvent;
import com.yahoo.iris.sdk.conversation.search.ShowAllResultsTappedEvent;
import com.yahoo.iris.sdk.conversation.search.ShowSearchEvent;
import com.yahoo.iris.sdk.conversation.search.SummaryResultTappedEvent;
import com.yahoo.iris.sdk.events.ActivityPausedEvent;
import com.yahoo.iris.sdk.events.ActivityResumedEvent;
import com.yahoo.iris.sdk.events.FragmentPausedEvent;
import com.yahoo.iris.sdk.events.FragmentResumedEvent;
import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.events.UnrecoverableActivityErrorEvent;
import com.yahoo.iris.sdk.events.UnrecoverableFragmentErrorEvent;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.AcceptTeamInviteEvent;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.events.BeginCreateChannelEvent;
import com.yahoo.iris.sdk.home.events.ConversationClearedEvent;
import com.yahoo.iris.sdk.home.events.ConversationNavigationEvent;
import com.yahoo.iris.sdk.home.events.ConversationResumedEvent;
import com.yahoo.iris.sdk.home.events.CreateChannelRequestedEvent;
import com.yahoo.iris.sdk.home.events.CreateDirectMessageEvent;
import com.yahoo.iris.sdk.home.events.CreateTeamEvent;
import com.yahoo.iris.sdk.home.events.CurrentConversationSetEvent;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.home.events.InviteToTeamEvent;
import com.yahoo.iris.sdk.home.events.MainFragmentSetEvent;
import com.yahoo.iris.sdk.home.events.RolodexActivityFeedClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexDirectMessageClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexJoinActionsClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexTeamClickedEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedReactionsEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedUpdatesEvent;
import com.yahoo.iris.sdk.home.events.ShowChannelDrawerEvent;
import com.yahoo.iris.sdk.home.events.ShowSettingsActivityEvent;
import com.yahoo.iris.sdk.home.events.ShowWirelessSettingsEvent;
import com.yahoo.iris.sdk.home.events.SpaceLeftEvent;
import com.yahoo.iris.sdk.home.events.TeamClickedEvent;
import com.yahoo.iris.sdk.home.events.TeamLeftEvent;
import com.yahoo.iris.sdk.home.events.TeamListExpandCollapseEvent;
import com.yahoo.iris.sdk.home.events.UserActivityFeedClickedEvent;
import com.yahoo.iris.sdk.home.events.UserBlockedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllFilesClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllLinksClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllPhotosClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewMessageDetailsEvent;
import com.yahoo.iris.sdk.home.invite.InviteToTeamActivity;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsWidthChangeEvent;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeEvent;
import com.yahoo.iris.sdk.home.teamlist.join.TeamJoinedWithCodeEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.BlockEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.LeaveGroupEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow;
import com.yahoo.iris.sdk.home.teamlist.settings.RemoveMemberEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameEditedEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetChannelNotificationPreferenceEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetTeamNotificationPreferenceEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity;
import com.yahoo.iris.sdk.new_channel.NewChannelActivity;
import com.yahoo.iris.sdk.new_channel.events.AddMembersToPrivateChannelEvent;
import com.yahoo.iris.sdk.new_channel.events.ChannelNameChangedEvent;
import com.yahoo.iris.sdk.new_channel.events.ChannelTypeChangedEvent;
import com.yahoo.iris.sdk.new_channel.events.MemberSelectedEvent;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.new_team.NewDirectMessageActivity;
import com.yahoo.iris.sdk.new_team.events.DefaultPhotoClickedEvent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageInviteClicked;
import com.yahoo.iris.sdk.notifications.NotificationsManager;
import com.yahoo.iris.sdk.notifications.PushMessageNotifier;
import com.yahoo.iris.sdk.notifications.PushMessagingManager;
import com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity;
import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.onboarding.events.EditGroupNameClickedEvent;
import com.yahoo.iris.sdk.onboarding.events.SetGroupPhotoClickedEvent;
import com.yahoo.iris.sdk.onboarding.events.SetProfilePhotoClickedEvent;
import com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetDialogFragment;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperLoadedEvent;
import com.yahoo.iris.sdk.settings.SettingsActivity;
import com.yahoo.iris.sdk.settings.TeamSettingsActivity;
import com.yahoo.iris.sdk.settings.SettingsEventsModule;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment;
import com.yahoo.iris.sdk.settings.events.ManageAllNotificationsEvent;
import com.yahoo.iris.sdk.settings.events.SwitchThemeEvent;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
import com.yahoo.iris.sdk.share.ShareWithIrisActivity;
import com.yahoo.iris.sdk.share.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.share.events.SharedContentReadyEvent;
import com.yahoo.iris.sdk.share.ShareWithIrisFragment;
import com.yahoo.iris.sdk.shared_content.SharedFilesActivity;
import com.yahoo.iris.sdk.shared_content.SharedLinksActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;
import com.yahoo.iris.sdk.shared_content.SharedFilesFragment;
import com.yahoo.iris.sdk.slideshow.ControlsShowHideEvent;
import com.yahoo.iris.sdk.slideshow.FileDownloadGrantedEvent;
import com.yahoo.iris.sdk.slideshow.FileDownloadRequestedEvent;
import com.yahoo.iris.sdk.slideshow.SlideshowActivity;
import com.yahoo.iris.sdk.slideshow.SlideshowFragment;
import com.yahoo.iris.sdk.slideshow.FileRowViewHolder;
import com.yahoo.iris.sdk.utils.ActionWithCallbackRunner;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetector;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.SessionDisconnectController;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.account.events.CookiesRefreshedEvent;
import com.yahoo.iris.sdk.utils.account.events.OpenSessionErrorEvent;
import com.yahoo.iris.sdk.utils.account.events.RetryLoginEvent;
import com.yahoo.iris.sdk.utils.account.events.SessionCloseRequestedEvent;
import com.yahoo.iris.sdk.utils.account.events.SessionOpenRequestedEvent;
import com.yahoo.iris.sdk.utils.account.events.UnableToActivateUserEvent;
import com.yahoo.iris.sdk.utils.account.events.UserAccountInitializedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserActivatedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInErrorEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.account.events.UserMustActivateEvent;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.config.ImageCacheVersionEvent;
import com.yahoo.iris.sdk.utils.image_loading.glide.IrisGlideModule;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.a.b_2;
import org.greenrobot.eventbus.a.c_2;
import org.greenrobot.eventbus.a.d_2;
import org.greenrobot.eventbus.a.e_2;

/** Maps each event bus subscriber class to the event handler methods it declares. */
public final class EventBusSubscriberIndex implements d_2 {

    /**
     * Filled only by the static block below and read afterwards through a(), so it is written once
     * at class load and only looked up from then on. A lookup for a class never put here gets null
     * back.
     */
    private static final Map<Class<?>, c_2> subscriberInfoByClass = new HashMap();

    static {
        // Each block below pairs one subscriber class with an array of handler entries. Every
        // entry names a method, an event class, a thread mode and, in some cases, a trailing true.
        // The method name is a plain string, so renaming a handler method is not caught by the
        // compiler. The class literals, by contrast, fail the build if a type is renamed or moved.
        putSubscriberInfo(new b_2(TeamSettingsActivity.TeamLeftSubscriber.class, new e_2[]{
            new e_2("onEvent", TeamLeftEvent.class, ThreadMode.MAIN),
        }));
        // This subscriber listens for two different event types under the same name "onEvent". The
        // entries are told apart only by their event class, so the handler methods are overloads
        // of one name. The second entry carries the extra true argument and the first does not;
        // keep that flag paired with its own event class when reordering.
        putSubscriberInfo(new b_2(IrisGlideModule.GlideDependencies.CacheVersionSubscriber.class, new e_2[]{
            new e_2("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ImageCacheVersionEvent.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(AddMembersToPrivateChannelActivity.AddMembersEventSubscriber.class, new e_2[]{
            new e_2("onEvent", AddMembersToPrivateChannelEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(FileRowViewHolder.FileDownloadGrantedSubscriber.class, new e_2[]{
            new e_2("onEvent", FileDownloadGrantedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ReminderDialogFragment.ReminderEventSubscriber.class, new e_2[]{
            new e_2("onEvent", ReminderDatePickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReminderTimePickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(CreateJoinGroupActivity.TeamJoinedListener.class, new e_2[]{
            new e_2("onEvent", TeamJoinedWithCodeEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(TeamSettingsFragment.TeamNameEventSubscriber.class, new e_2[]{
            new e_2("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ReactionCreatorActivity.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", LabelEditedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", EditModeChangedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", PhotoAddedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", PhotoRemovedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", BackgroundChangedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SharedFilesFragment.SideListTypeSubscriber.class, new e_2[]{
            new e_2("onEvent", ToggleSideListTypeEvent.class, ThreadMode.MAIN),
        }));
        // The remove-photo event is a nested type of a nested view holder. It is referenced by its
        // full outer path because no import names it directly.
        putSubscriberInfo(new b_2(MediaPickerActivity.EventHandler.class, new e_2[]{
            new e_2("onEvent", MediaUnselectedInPickerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new e_2("onEvent", MediaPickerRecyclerAdapter.RemovePhotoViewHolder.RemovePhotoEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
        }));
        // Several event types here also appear in MediaPickerActivity.EventHandler,
        // ReactionCreatorFragment.BusEventHandler and
        // TeamPhotoBottomSheetDialogFragment.EventSubscriber. Each subscriber class is keyed on
        // its own, so listing an event under one class has no effect on the others.
        putSubscriberInfo(new b_2(AddMessageFragment.MessageEventSubscriber.class, new e_2[]{
            new e_2("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", MediaThumbnailDeletePressed.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", PasteLinkEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReplyMessageEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CancelMessageCardEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowKeyboardEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ShareWithIrisActivity.ShareEventSubscriber.class, new e_2[]{
            new e_2("onEvent", SharedContentReadyEvent.class, ThreadMode.MAIN),
        }));
        // Written with its fully qualified name because ConnectivityHelper is not among the
        // imports.
        putSubscriberInfo(new b_2(com.yahoo.iris.sdk.home.ConnectivityHelper.AirplaneModeSubscriber.class, new e_2[]{
            new e_2("onEvent", AirplaneModeChangedEvent.class, ThreadMode.MAIN),
        }));
        // ManageGroupMembersActivity and ManageTeamMembersActivity list nearly the same events.
        // The group version adds AddGroupMembersEvent. When changing one list, check whether the
        // other should follow.
        putSubscriberInfo(new b_2(ManageGroupMembersActivity.GroupMembersEventSubscriber.class, new e_2[]{
            new e_2("onEvent", AddGroupMembersEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RemoveMemberEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SlideshowFragment.ControlsShowHideSubscriber.class, new e_2[]{
            new e_2("onEvent", ControlsShowHideEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ManageTeamMembersActivity.TeamMembersEventSubscriber.class, new e_2[]{
            new e_2("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RemoveMemberEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SettingsEventsModule.ShowSettingsSubscriber.class, new e_2[]{
            new e_2("onEvent", ShowSettingsActivityEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ActionWithCallbackRunner.PendingDialogSubscriber.class, new e_2[]{
            new e_2("onEvent", ActionWithCallbackRunner.PendingDialogCanceledEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ActionWithCallbackRunner.PendingDialogDismissedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ReactionsPickerFragment.ReactionEventHandler.class, new e_2[]{
            new e_2("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SetReminderEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ManageReactionsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UnsendEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ViewOnWebEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SaveMediaEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CopyMessageEvent.class, ThreadMode.MAIN),
        }));
        // Four of these entries pass the extra true argument and the rest do not. The flag is set
        // per event type, not per subscriber, so a new entry needs its own choice.
        putSubscriberInfo(new b_2(TeamListFragment.TeamListEventHandler.class, new e_2[]{
            new e_2("onEvent", TeamListExpandCollapseEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CurrentConversationSetEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", ShowActivityFeedUpdatesEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", ShowActivityFeedReactionsEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", MainFragmentSetEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", CurrentTeamHeaderChangedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RolodexTeamClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RolodexJoinActionsClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RolodexActivityFeedClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RolodexDirectMessageClickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ChooseReactionActivity.ReactionEventSubscriber.class, new e_2[]{
            new e_2("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ConversationDetailsFragment.ConversationEventHandler.class, new e_2[]{
            new e_2("onEvent", CurrentConversationSetEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ClearDirectMessageEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", LeaveGroupEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", BlockEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ManageGroupMembersEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ManageTeamNotificationsActivity.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", SetTeamNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SetChannelNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ManageAllNotificationsEvent.class, ThreadMode.MAIN),
        }));
        // ConversationFragment has two separate subscriber classes, AppStateSubscriber here and
        // ConversationEventHandler further down. Both are nested types with distinct keys, so
        // neither overwrites the other in the map.
        putSubscriberInfo(new b_2(ConversationFragment.AppStateSubscriber.class, new e_2[]{
            new e_2("onEvent", ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange.class, ThreadMode.MAIN, true),
            new e_2("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(PhotoCropperActivity.LoadedSubscriber.class, new e_2[]{
            new e_2("onEvent", PhotoCropperLoadedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SharedLinksActivity.ShowLinkPreviewSubscriber.class, new e_2[]{
            new e_2("onEvent", ShowLinkPreviewActionsEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(JoinTeamWithCodeActivity.JoinedEventSubscriber.class, new e_2[]{
            new e_2("onEvent", TeamJoinedWithCodeEvent.class, ThreadMode.MAIN),
        }));
        // The two stale-content entries carry the extra true argument, while the session request
        // events do not.
        putSubscriberInfo(new b_2(IrisSessionProvider.SessionEventHandler.class, new e_2[]{
            new e_2("onEvent", CookiesRefreshedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SessionOpenRequestedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SessionCloseRequestedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", TelemetryUtils.StaleContentShownEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", IrisSdk.MaxStaleContentTimeExceededEvent.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(ReactionCreatorFragment.BusEventHandler.class, new e_2[]{
            new e_2("onEvent", LaunchPhotoGalleryEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new e_2("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ColorPickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", LabelFontPickedEvent.class, ThreadMode.MAIN),
        }));
        // ApplicationForegroundStatusChange is registered for several subscribers:
        // ConversationFragment, ConfigManager, IrisSdk, PushMessagingManager and
        // PushMessageNotifier. Each of those entries passes true. Keep the new entry consistent
        // with them if another subscriber is added for the same event.
        putSubscriberInfo(new b_2(ConfigManager.ForegroundListener.class, new e_2[]{
            new e_2("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(ShareWithIrisFragment.ShareEventSubscriber.class, new e_2[]{
            new e_2("onEvent", ChannelClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(AddMembersToPrivateChannelFragment.MemberEventHandler.class, new e_2[]{
            new e_2("onEvent", MemberSelectedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SharedFilesActivity.MediaTappedSubscriber.class, new e_2[]{
            new e_2("onEvent", ConversationItemMediaTappedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(MessageDetailsFragment.ReminderFooterEventSubscriber.class, new e_2[]{
            new e_2("onEvent", ReminderFooterClickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(InviteToTeamActivity.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CreateTeamEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SessionDisconnectController.ForegroundEventSubscriber.class, new e_2[]{
            new e_2("onEvent", ActivityResumedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", FragmentResumedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ActivityPausedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", FragmentPausedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ManageNotificationsActivity.NotificationPreferenceListener.class, new e_2[]{
            new e_2("onEvent", SetTeamNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SetChannelNotificationPreferenceEvent.class, ThreadMode.MAIN),
        }));
        // The permission request event is a nested type of PermissionsUtils. Like the other nested
        // events, it is written with its outer class for that reason.
        putSubscriberInfo(new b_2(IrisActivity.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", UnrecoverableFragmentErrorEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UnrecoverableActivityErrorEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", PermissionsUtils.RequestPermissionEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SaveMediaRequestedEvent.class, ThreadMode.MAIN),
        }));
        // HighlightMessageEvent is the only entry in this list with the extra true argument.
        putSubscriberInfo(new b_2(ConversationFragment.ConversationEventHandler.class, new e_2[]{
            new e_2("onEvent", ShowSeenByEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SendClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", AddGroupMembersEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReplyMessageItemClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", HighlightMessageEvent.class, ThreadMode.MAIN, true),
            new e_2("onEvent", EditGroupNameClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SetGroupPhotoClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SetProfilePhotoClickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SettingsActivity.SwitchThemeSubscriber.class, new e_2[]{
            new e_2("onEvent", SwitchThemeEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(MediaPickerFragment.StoragePermissionSubscriber.class, new e_2[]{
            new e_2("onEvent", MediaPickerFragment.StoragePermissionChangedEvent.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(SharedPhotosActivity.SharedPhotoClickedSubscriber.class, new e_2[]{
            new e_2("onEvent", SharedPhotosViewHolder.SharedPhotoClickedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(WelcomeActivity.BusListener.class, new e_2[]{
            new e_2("onEvent", UserLoggedInErrorEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(MentionCoordinator.MentionChosenListener.class, new e_2[]{
            new e_2("onEvent", MentionPickerRowBaseViewHolder.MentionChosenEvent.class, ThreadMode.MAIN),
        }));
        // PhotosRow.PhotosWidthChangeListener and ManageMembersRow.MembersWidthChangeListener both
        // take ConversationDetailsWidthChangeEvent with the extra true argument.
        putSubscriberInfo(new b_2(PhotosRow.PhotosWidthChangeListener.class, new e_2[]{
            new e_2("onEvent", ConversationDetailsWidthChangeEvent.class, ThreadMode.MAIN, true),
        }));
        putSubscriberInfo(new b_2(IrisSdk.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange.class, ThreadMode.MAIN, true),
            new e_2("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, true),
            new e_2("onEvent", UIShutdownOnSessionStateChangeEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", TelemetryUtils.StaleContentShownEvent.class, ThreadMode.MAIN, true),
        }));
        // Two event classes share the simple name ChannelClickedEvent. The imported one belongs to
        // the share.events package and is used by ShareWithIrisFragment. This list needs the one
        // from home.events, so it is written fully qualified here. Replacing it with the bare name
        // would silently bind the share event instead, and the code would still compile.
        putSubscriberInfo(new b_2(HomeActivity.EventBusSubscriber.class, new e_2[]{
            new e_2("onEvent", ShowChannelDrawerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowSearchEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", MentionPickerRowBaseViewHolder.MentionChosenEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", com.yahoo.iris.sdk.home.events.ChannelClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserBlockedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SpaceLeftEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", TeamLeftEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ConversationClearedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserActivityFeedClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CreateTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", AcceptTeamInviteEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", TeamClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", BeginCreateChannelEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CreateChannelRequestedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CreateDirectMessageEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ViewAllLinksClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ViewAllPhotosClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ViewAllFilesClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SharedPhotosViewHolder.SharedPhotoClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SendClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ConversationItemMediaTappedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowTextActionsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowTextActionsEvent.ShowTextActionsForTalkbackEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowLinkPreviewActionsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowReactionsPickerEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ViewMessageDetailsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReactionUnselectedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ItemBlastEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowActivityFeedUpdatesEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowActivityFeedReactionsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowWirelessSettingsEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", InviteToTeamEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowDocspadPreviewEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", JoinTeamWithCodeEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReminderSelectedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SlideshowActivity.SlideshowEventHandler.class, new e_2[]{
            new e_2("onEvent", ControlsShowHideEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", FileDownloadRequestedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ShowDocspadPreviewEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(TeamPhotoBottomSheetDialogFragment.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", DefaultPhotoClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(SearchActivity.SearchEventHandler.class, new e_2[]{
            new e_2("onEvent", ShowAllResultsTappedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SearchResultMessageTappedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", SummaryResultTappedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(NewDirectMessageActivity.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NewDirectMessageInviteClicked.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(NewChannelActivity.NewChannelEventSubscriber.class, new e_2[]{
            new e_2("onEvent", AddMembersToPrivateChannelEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ChannelTypeChangedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ChannelNameChangedEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ManageMembersRow.MembersWidthChangeListener.class, new e_2[]{
            new e_2("onEvent", ConversationDetailsWidthChangeEvent.class, ThreadMode.MAIN, true),
        }));
        // ApplicationStateManager, PushMessagingManager, PushMessageNotifier and
        // IrisGlideModule.GlideDependencies.CacheVersionSubscriber all receive UserLoggedOutEvent.
        // Each registration is independent of the others.
        putSubscriberInfo(new b_2(ApplicationStateManager.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", RetryLoginEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserAccountInitializedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserLoggedInEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserActivatedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserMustActivateEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UnableToActivateUserEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", OpenSessionErrorEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(PushMessagingManager.AccountEventListener.class, new e_2[]{
            new e_2("onEvent", UserLoggedInEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", UserAccountInitializedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", CookiesRefreshedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, true),
            new e_2("onEvent", PushMessageNotifier.NotificationReceivedForWrongUserEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new b_2(ManageReactionsActivity.ManageEventHandler.class, new e_2[]{
            new e_2("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", RemoveCustomReactionEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
        }));
        // NotificationBucketRemovedFromCache is a nested type of NotificationsManager and is
        // referenced through it.
        putSubscriberInfo(new b_2(PushMessageNotifier.EventSubscriber.class, new e_2[]{
            new e_2("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ConversationNavigationEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", ConversationResumedEvent.class, ThreadMode.MAIN),
            new e_2("onEvent", NotificationsManager.NotificationBucketRemovedFromCache.class, ThreadMode.MAIN),
            new e_2("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, true),
        }));
    }

    /**
     * Stores the entry under whatever its a() returns. HashMap.put replaces any earlier value for
     * an equal key. If two blocks above ever use the same subscriber class, only the one
     * registered later is kept, and the earlier handler list is lost without any error. Order in
     * the static block therefore matters for duplicates.
     */
    private static void putSubscriberInfo(c_2 subscriberInfo) {
        subscriberInfoByClass.put(subscriberInfo.a(), subscriberInfo);
    }

    /**
     * Looks a subscriber class up by exact key. A superclass or interface of a registered class
     * does not match unless it has its own entry. A class absent from the map yields null. A null
     * argument also yields null, unless a null key was stored by putSubscriberInfo.
     */
    @Override
    public final c_2 a(Class<?> subscriberClass) {
        // Only reads the map, which the static block has fully populated before any caller can
        // reach this method.
        c_2 info = subscriberInfoByClass.get(subscriberClass);
        // Both branches return exactly the value fetched above: the found entry when it is present
        // and null otherwise. The result is therefore the same as returning the lookup directly.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
