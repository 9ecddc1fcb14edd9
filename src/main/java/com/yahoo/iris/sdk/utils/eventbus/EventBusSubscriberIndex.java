/*
 * Hands the greenrobot EventBus a prebuilt table that lists, for each subscriber class, its
 * handler methods with their event type, thread mode, priority and sticky flag, so registering a
 * subscriber need not scan every declared method for annotations. The static initializer builds
 * one SimpleSubscriberInfo per subscriber class and passes it to putSubscriberInfo, which files it
 * in a shared static map keyed by class. getSubscriberInfo only reads that map. Every entry names
 * the method onEvent, delivers on ThreadMode.MAIN and sets the superclass flag to true; the
 * entries differ only in their event types and in which of those are sticky.
 */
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
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen;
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
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each event bus subscriber class to the event handler methods it declares. */
public final class EventBusSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Filled only by the static block below and read afterwards through getSubscriberInfo(), so it is written once
     * at class load and only looked up from then on. A lookup for a class never put here gets null
     * back.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoByClass = new HashMap();

    static {
        // Each SimpleSubscriberInfo takes the subscriber class, a flag that lets EventBus go on to
        // the superclass's info, and the handler list. The three-argument SubscriberMethodInfo
        // form leaves priority at 0 and sticky off. TeamLeftEvent is also listed for
        // HomeActivity.EventBusSubscriber, so one post reaches both handlers when both are
        // registered.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamSettingsActivity.TeamLeftSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TeamLeftEvent.class, ThreadMode.MAIN),
        }));
        // UserLoggedOutEvent is also listed for ApplicationStateManager, PushMessagingManager and
        // PushMessageNotifier subscribers. All four are at priority 0, so this index sets no order
        // among them. The five-argument form marks ImageCacheVersionEvent as sticky. If one was
        // posted with postSticky earlier, registering this subscriber calls onEvent with the last
        // such instance at once.
        putSubscriberInfo(new SimpleSubscriberInfo(IrisGlideModule.GlideDependencies.CacheVersionSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ImageCacheVersionEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // AddMembersToPrivateChannelEvent is also listed for
        // NewChannelActivity.NewChannelEventSubscriber. Each registered instance of either class
        // gets its own call on the main thread for every post of that event.
        putSubscriberInfo(new SimpleSubscriberInfo(AddMembersToPrivateChannelActivity.AddMembersEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddMembersToPrivateChannelEvent.class, ThreadMode.MAIN),
        }));
        // Only this class in the index takes FileDownloadGrantedEvent. FileDownloadRequestedEvent
        // goes to SlideshowActivity.SlideshowEventHandler instead. The entry is not sticky, so a
        // grant posted before this holder registers is not replayed.
        putSubscriberInfo(new SimpleSubscriberInfo(FileRowViewHolder.FileDownloadGrantedSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", FileDownloadGrantedEvent.class, ThreadMode.MAIN),
        }));
        // Both handlers are overloads of onEvent. EventBus resolves each one by method name plus
        // parameter type on the subscriber class itself, so a method with exactly these parameter
        // types must be declared there, or building the method list at registration fails.
        putSubscriberInfo(new SimpleSubscriberInfo(ReminderDialogFragment.ReminderEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ReminderDatePickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReminderTimePickedEvent.class, ThreadMode.MAIN),
        }));
        // TeamJoinedWithCodeEvent is listed both here and for
        // JoinTeamWithCodeActivity.JoinedEventSubscriber. Both get it when registered. Being
        // non-sticky, a join posted while neither is registered reaches neither.
        putSubscriberInfo(new SimpleSubscriberInfo(CreateJoinGroupActivity.TeamJoinedListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TeamJoinedWithCodeEvent.class, ThreadMode.MAIN),
        }));
        // TeamOrChannelNameEditedEvent appears under three subscriber classes: this one,
        // ConversationDetailsFragment.ConversationEventHandler and
        // ConversationFragment.ConversationEventHandler. Each registered instance is called once
        // per post.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamSettingsFragment.TeamNameEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
        }));
        // Five overloads, all non-sticky and on the main thread. These events reach this
        // subscriber only while it is registered, and nothing posted before registration is
        // delivered.
        putSubscriberInfo(new SimpleSubscriberInfo(ReactionCreatorActivity.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", LabelEditedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EditModeChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PhotoAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PhotoRemovedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BackgroundChangedEvent.class, ThreadMode.MAIN),
        }));
        // ToggleSideListTypeEvent is handled only by this class in the index. If this entry is
        // removed, EventBus gets null for the class and falls back to scanning it by reflection.
        putSubscriberInfo(new SimpleSubscriberInfo(SharedFilesFragment.SideListTypeSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ToggleSideListTypeEvent.class, ThreadMode.MAIN),
        }));
        // The remove-photo event is a type nested two levels deep, and the entry must name that
        // exact nested class. An overload that takes a different type, even one with the same
        // simple name, would not be found.
        putSubscriberInfo(new SimpleSubscriberInfo(MediaPickerActivity.EventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MediaUnselectedInPickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MediaPickerRecyclerAdapter.RemovePhotoViewHolder.RemovePhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
        }));
        // Several event types here also appear in MediaPickerActivity.EventHandler,
        // ReactionCreatorScreen.BusEventHandler and
        // TeamPhotoBottomSheetDialogFragment.EventSubscriber. Each subscriber class is keyed on
        // its own, so listing an event under one class has no effect on the others.
        putSubscriberInfo(new SimpleSubscriberInfo(AddMessageFragment.MessageEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MediaThumbnailDeletePressed.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PasteLinkEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReplyMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CancelMessageCardEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowKeyboardEvent.class, ThreadMode.MAIN),
        }));
        // SharedContentReadyEvent is listed only for this subscriber, on the main thread, without
        // stickiness.
        putSubscriberInfo(new SimpleSubscriberInfo(ShareWithIrisActivity.ShareEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", SharedContentReadyEvent.class, ThreadMode.MAIN),
        }));
        // The subscriber class is written with its full package name because it is not among the
        // imports above. AirplaneModeChangedEvent comes from the SDK's top-level package and is
        // handled only by this class here.
        putSubscriberInfo(new SimpleSubscriberInfo(com.yahoo.iris.sdk.home.ConnectivityHelper.AirplaneModeSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AirplaneModeChangedEvent.class, ThreadMode.MAIN),
        }));
        // This list holds every event of ManageTeamMembersActivity.TeamMembersEventSubscriber plus
        // AddGroupMembersEvent. The two classes are keyed separately, so editing one list does not
        // change the other.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageGroupMembersActivity.GroupMembersEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddGroupMembersEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RemoveMemberEvent.class, ThreadMode.MAIN),
        }));
        // ControlsShowHideEvent is also listed for SlideshowActivity.SlideshowEventHandler. A
        // single post calls both handlers when a fragment and its activity are each registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SlideshowFragment.ControlsShowHideSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ControlsShowHideEvent.class, ThreadMode.MAIN),
        }));
        // AddMembersToTeamEvent is listed under five subscriber classes in this index, and
        // NewDirectMessageContactClickedEvent under five as well. Each registered instance
        // receives its own main-thread call per post.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageTeamMembersActivity.TeamMembersEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RemoveMemberEvent.class, ThreadMode.MAIN),
        }));
        // ShowSettingsActivityEvent is handled only by this class in the index.
        putSubscriberInfo(new SimpleSubscriberInfo(SettingsEventsModule.ShowSettingsSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowSettingsActivityEvent.class, ThreadMode.MAIN),
        }));
        // Both event types are nested inside ActionWithCallbackRunner, next to the subscriber
        // class that handles them. Neither is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(ActionWithCallbackRunner.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ActionWithCallbackRunner.PendingDialogCanceledEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ActionWithCallbackRunner.PendingDialogDismissedEvent.class, ThreadMode.MAIN),
        }));
        // Seven non-sticky overloads. ReactionSelectedEvent is also listed for
        // ChooseReactionActivity, HomeActivity and ManageReactionsActivity subscribers, four
        // classes in all, every one at priority 0.
        putSubscriberInfo(new SimpleSubscriberInfo(ReactionsPickerFragment.ReactionEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SetReminderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ManageReactionsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UnsendEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ViewOnWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SaveMediaEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CopyMessageEvent.class, ThreadMode.MAIN),
        }));
        // Four of these entries are sticky: CurrentConversationSetEvent,
        // ShowActivityFeedUpdatesEvent, ShowActivityFeedReactionsEvent and MainFragmentSetEvent.
        // For example, if a CurrentConversationSetEvent was posted with postSticky before this
        // handler registers, registration immediately calls onEvent with that last instance. The
        // remaining six arrive only when posted after registration.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamListFragment.TeamListEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TeamListExpandCollapseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CurrentConversationSetEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", ShowActivityFeedUpdatesEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", ShowActivityFeedReactionsEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", MainFragmentSetEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", CurrentTeamHeaderChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RolodexTeamClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RolodexJoinActionsClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RolodexActivityFeedClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RolodexDirectMessageClickedEvent.class, ThreadMode.MAIN),
        }));
        // ShowReactionCreatorEvent is also listed for HomeActivity and ManageReactionsActivity
        // subscribers. Neither entry here is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(ChooseReactionActivity.ReactionEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
        }));
        // CurrentConversationSetEvent is sticky here as it is for
        // TeamListFragment.TeamListEventHandler. Each class replays the last sticky instance on
        // its own registration, independent of the other. The other five events are delivered only
        // when posted later.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationDetailsFragment.ConversationEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", CurrentConversationSetEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ClearDirectMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LeaveGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BlockEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ManageGroupMembersEvent.class, ThreadMode.MAIN),
        }));
        // Both notification-preference events are also listed for
        // ManageNotificationsActivity.NotificationPreferenceListener. ManageAllNotificationsEvent
        // is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageTeamNotificationsActivity.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", SetTeamNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SetChannelNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ManageAllNotificationsEvent.class, ThreadMode.MAIN),
        }));
        // Both app-state change events are sticky. A subscriber registered after the last change
        // still gets that latest state at once, provided it was posted with postSticky.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationFragment.AppStateSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, 0, true),
        }));
        // PhotoCropperLoadedEvent is listed only for this subscriber, non-sticky, on the main
        // thread.
        putSubscriberInfo(new SimpleSubscriberInfo(PhotoCropperActivity.LoadedSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", PhotoCropperLoadedEvent.class, ThreadMode.MAIN),
        }));
        // ShowLinkPreviewActionsEvent is also listed for HomeActivity.EventBusSubscriber. Both are
        // called for one post when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SharedLinksActivity.ShowLinkPreviewSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowLinkPreviewActionsEvent.class, ThreadMode.MAIN),
        }));
        // Shares TeamJoinedWithCodeEvent with CreateJoinGroupActivity.TeamJoinedListener. Neither
        // entry is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(JoinTeamWithCodeActivity.JoinedEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", TeamJoinedWithCodeEvent.class, ThreadMode.MAIN),
        }));
        // The last two entries are sticky, so a registration here receives the latest posted
        // stale-content and stale-time-exceeded events at once. CookiesRefreshedEvent is also
        // listed for PushMessagingManager.AccountEventListener.
        putSubscriberInfo(new SimpleSubscriberInfo(IrisSessionProvider.SessionEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", CookiesRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SessionOpenRequestedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SessionCloseRequestedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TelemetryUtils.StaleContentShownEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", IrisSdk.MaxStaleContentTimeExceededEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Six non-sticky overloads. LaunchPhotoGalleryEvent, ColorPickedEvent and
        // LabelFontPickedEvent are listed only for this class. The photo and camera events also go
        // to the subscribers named in the comment above AddMessageFragment.
        putSubscriberInfo(new SimpleSubscriberInfo(ReactionCreatorScreen.BusEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", LaunchPhotoGalleryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraLaunchRequested.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CameraPhotoUnselectableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ColorPickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", LabelFontPickedEvent.class, ThreadMode.MAIN),
        }));
        // The single handler is sticky. Registering receives the most recent foreground status
        // change posted with postSticky. The same sticky entry appears under five subscriber
        // classes in this index.
        putSubscriberInfo(new SimpleSubscriberInfo(ConfigManager.ForegroundListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, 0, true),
        }));
        // This ChannelClickedEvent is the imported share.events type. HomeActivity's entry names
        // the home.events type in full; they are separate classes that share a simple name, so
        // each entry matches only its own.
        putSubscriberInfo(new SimpleSubscriberInfo(ShareWithIrisFragment.ShareEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ChannelClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
        }));
        // MemberSelectedEvent is listed only for this handler. AddMembersToTeamEvent is shared
        // with four other subscriber classes.
        putSubscriberInfo(new SimpleSubscriberInfo(AddMembersToPrivateChannelFragment.MemberEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MemberSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
        }));
        // ConversationItemMediaTappedEvent is also listed for HomeActivity.EventBusSubscriber.
        // Both are called for one tap post when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SharedFilesActivity.MediaTappedSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ConversationItemMediaTappedEvent.class, ThreadMode.MAIN),
        }));
        // ReminderFooterClickedEvent is listed only for this subscriber and is not sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(MessageDetailsFragment.ReminderFooterEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ReminderFooterClickedEvent.class, ThreadMode.MAIN),
        }));
        // CreateTeamEvent is also listed for HomeActivity.EventBusSubscriber. None of these
        // entries is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(InviteToTeamActivity.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CreateTeamEvent.class, ThreadMode.MAIN),
        }));
        // Four lifecycle events, resume and pause for activities and fragments, none sticky. So a
        // pause posted before registration is not seen by this subscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(SessionDisconnectController.ForegroundEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ActivityResumedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FragmentResumedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ActivityPausedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FragmentPausedEvent.class, ThreadMode.MAIN),
        }));
        // A subset of ManageTeamNotificationsActivity.EventSubscriber's list: the same two
        // preference events, without ManageAllNotificationsEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageNotificationsActivity.NotificationPreferenceListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", SetTeamNotificationPreferenceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SetChannelNotificationPreferenceEvent.class, ThreadMode.MAIN),
        }));
        // The two unrecoverable-error events, the permission request nested in PermissionsUtils
        // and the save-media request are each listed only for this subscriber class in the index.
        putSubscriberInfo(new SimpleSubscriberInfo(IrisActivity.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UnrecoverableFragmentErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UnrecoverableActivityErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PermissionsUtils.RequestPermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SaveMediaRequestedEvent.class, ThreadMode.MAIN),
        }));
        // Only HighlightMessageEvent is sticky here. A highlight posted with postSticky before
        // this handler registers is replayed on registration, while the other nine events are
        // delivered only when posted afterwards.
        putSubscriberInfo(new SimpleSubscriberInfo(ConversationFragment.ConversationEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowSeenByEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SendClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AddMembersToTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AddGroupMembersEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReplyMessageItemClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", HighlightMessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", EditGroupNameClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TeamOrChannelNameEditedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SetGroupPhotoClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SetProfilePhotoClickedEvent.class, ThreadMode.MAIN),
        }));
        // SwitchThemeEvent is handled only by this subscriber, on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(SettingsActivity.SwitchThemeSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", SwitchThemeEvent.class, ThreadMode.MAIN),
        }));
        // The permission-change event is sticky and nested in MediaPickerFragment. A newly
        // registered subscriber receives the most recent permission state posted with postSticky
        // without waiting for another change.
        putSubscriberInfo(new SimpleSubscriberInfo(MediaPickerFragment.StoragePermissionSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MediaPickerFragment.StoragePermissionChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // SharedPhotoClickedEvent is nested in SharedPhotosViewHolder and is also listed for
        // HomeActivity.EventBusSubscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(SharedPhotosActivity.SharedPhotoClickedSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", SharedPhotosViewHolder.SharedPhotoClickedEvent.class, ThreadMode.MAIN),
        }));
        // UserLoggedInErrorEvent is listed only here. Other login outcomes go to
        // ApplicationStateManager and PushMessagingManager subscribers.
        putSubscriberInfo(new SimpleSubscriberInfo(WelcomeActivity.BusListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UserLoggedInErrorEvent.class, ThreadMode.MAIN),
        }));
        // MentionChosenEvent, nested in MentionPickerRowBaseViewHolder, is also listed for
        // HomeActivity.EventBusSubscriber. Neither entry is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(MentionCoordinator.ChosenSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MentionPickerRowBaseViewHolder.MentionChosenEvent.class, ThreadMode.MAIN),
        }));
        // ConversationDetailsWidthChangeEvent is sticky here and for
        // ManageMembersRow.MembersWidthChangeListener. A row registered after the width was posted
        // with postSticky still gets that width at once.
        putSubscriberInfo(new SimpleSubscriberInfo(PhotosRow.PhotosWidthChangeListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ConversationDetailsWidthChangeEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Three of the four entries are sticky. UIShutdownOnSessionStateChangeEvent is not, so it
        // reaches this subscriber only when posted while it is registered.
        putSubscriberInfo(new SimpleSubscriberInfo(IrisSdk.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", UIShutdownOnSessionStateChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TelemetryUtils.StaleContentShownEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // The longest list, thirty-nine overloads, none sticky. ShowActivityFeedUpdatesEvent and
        // ShowActivityFeedReactionsEvent are sticky for TeamListFragment but not here, so only
        // that handler gets a replay on registration. The flag is per entry, not per event type.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeActivity.EventBusSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowChannelDrawerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowSearchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MentionPickerRowBaseViewHolder.MentionChosenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.yahoo.iris.sdk.home.events.ChannelClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserBlockedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SpaceLeftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TeamLeftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConversationClearedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserActivityFeedClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CreateTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AcceptTeamInviteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TeamClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BeginCreateChannelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CreateChannelRequestedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CreateDirectMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ViewAllLinksClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ViewAllPhotosClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ViewAllFilesClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SharedPhotosViewHolder.SharedPhotoClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SendClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConversationItemMediaTappedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowTextActionsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowTextActionsEvent.ShowTextActionsForTalkbackEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowLinkPreviewActionsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowReactionsPickerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ViewMessageDetailsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReactionUnselectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ItemBlastEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowActivityFeedUpdatesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowActivityFeedReactionsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowProfileEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowWirelessSettingsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", InviteToTeamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowDocspadPreviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", JoinTeamWithCodeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReminderSelectedEvent.class, ThreadMode.MAIN),
        }));
        // ShowDocspadPreviewEvent is also listed for HomeActivity.EventBusSubscriber, and
        // ControlsShowHideEvent for SlideshowFragment.ControlsShowHideSubscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(SlideshowActivity.SlideshowEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ControlsShowHideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FileDownloadRequestedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ShowDocspadPreviewEvent.class, ThreadMode.MAIN),
        }));
        // DefaultPhotoClickedEvent is listed only for this subscriber. Neither entry is sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(TeamPhotoBottomSheetDialogFragment.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", DefaultPhotoClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MediaSelectedInPickerEvent.class, ThreadMode.MAIN),
        }));
        // The three search-result events are each listed only for this handler.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchActivity.SearchEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowAllResultsTappedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SearchResultMessageTappedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SummaryResultTappedEvent.class, ThreadMode.MAIN),
        }));
        // NewDirectMessageInviteClicked is listed only here. The contact-clicked event is shared
        // with four other subscriber classes.
        putSubscriberInfo(new SimpleSubscriberInfo(NewDirectMessageActivity.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", NewDirectMessageContactClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NewDirectMessageInviteClicked.class, ThreadMode.MAIN),
        }));
        // ChannelTypeChangedEvent and ChannelNameChangedEvent are listed only for this subscriber.
        // AddMembersToPrivateChannelEvent is also listed for AddMembersToPrivateChannelActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(NewChannelActivity.NewChannelEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AddMembersToPrivateChannelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ChannelTypeChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ChannelNameChangedEvent.class, ThreadMode.MAIN),
        }));
        // Shares the sticky width-change event with PhotosRow.PhotosWidthChangeListener. Each
        // class replays the last sticky width on its own registration.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageMembersRow.MembersWidthChangeListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ConversationDetailsWidthChangeEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Eight account and session events, none sticky. UserLoggedInEvent and
        // UserAccountInitializedEvent are also listed for
        // PushMessagingManager.AccountEventListener.
        putSubscriberInfo(new SimpleSubscriberInfo(ApplicationStateManager.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", RetryLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserAccountInitializedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserLoggedInEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserActivatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserMustActivateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UnableToActivateUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", OpenSessionErrorEvent.class, ThreadMode.MAIN),
        }));
        // Only the foreground status change is sticky. NotificationReceivedForWrongUserEvent is
        // nested in PushMessageNotifier yet listed here, under PushMessagingManager's subscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(PushMessagingManager.AccountEventListener.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UserLoggedInEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UserAccountInitializedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CookiesRefreshedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", PushMessageNotifier.NotificationReceivedForWrongUserEvent.class, ThreadMode.MAIN),
        }));
        // RemoveCustomReactionEvent is listed only for this handler. The other two events are
        // shared with several reaction subscribers.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageReactionsActivity.ManageEventHandler.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ShowReactionCreatorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RemoveCustomReactionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ReactionSelectedEvent.class, ThreadMode.MAIN),
        }));
        // The foreground change is sticky, as in four other entries.
        // NotificationBucketRemovedFromCache is nested in NotificationsManager and listed only
        // here.
        putSubscriberInfo(new SimpleSubscriberInfo(PushMessageNotifier.EventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", UserLoggedOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConversationNavigationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ConversationResumedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NotificationsManager.NotificationBucketRemovedFromCache.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ApplicationForegroundDetector.ApplicationForegroundStatusChange.class, ThreadMode.MAIN, 0, true),
        }));
    }

    /**
     * Stores the entry under whatever its getSubscriberClass() returns. HashMap.put replaces any earlier value for
     * an equal key. If two blocks above ever use the same subscriber class, only the one
     * registered later is kept, and the earlier handler list is lost without any error. Order in
     * the static block therefore matters for duplicates.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // The key is the class given to the SimpleSubscriberInfo constructor. Every block above
        // names a different subscriber class, so no entry currently replaces another.
        subscriberInfoByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this on each index while it builds the handler list for a class being
     * registered. When every index returns null, it scans that class by reflection instead.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The key is the exact Class object. A subclass of a listed subscriber misses here under
        // its own class, even though its parent has an entry.
        SubscriberInfo info = subscriberInfoByClass.get(subscriberClass);
        // For example, HomeActivity.EventBusSubscriber.class finds the thirty-nine-method entry
        // and returns it.
        if (info != null) {
            return info;
        } else {
            // Reached for any class that has no entry, such as String.class. EventBus treats the
            // null as this index having no info for that class.
            return null;
        }
    }
}
