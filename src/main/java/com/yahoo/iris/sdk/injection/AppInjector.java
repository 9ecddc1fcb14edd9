/*
 * Declares one void inject overload for each of a long list of screen, adapter, view holder, view
 * model and state types, plus six getters for shared helper objects. The inject methods return
 * nothing, so anything an implementation does for a caller can only show up as changes to the
 * object passed in. Java chooses an overload at compile time from the argument's declared type, so
 * each concrete type a caller hands in needs its own entry. That includes nested model, item and
 * state classes, which get entries separate from their outer holder or fragment. The getters at
 * the end return their object directly rather than filling in a target.
 */
package com.yahoo.iris.sdk.injection;

import android.content.Context;

import com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedMediaAdapter;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedReactionsFragment;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesAdapter;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragment;
import com.yahoo.iris.sdk.activity_feed.ReactionRowHolder;
import com.yahoo.iris.sdk.conversation.BlastSummaryViewModel;
import com.yahoo.iris.sdk.conversation.ConversationItemAdapter;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.conversation.ConversationHeaderViewModel;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.conversation.ConversationItemViewModel;
import com.yahoo.iris.sdk.conversation.ConversationMediaState;
import com.yahoo.iris.sdk.conversation.ConversationMediaViewModel;
import com.yahoo.iris.sdk.conversation.ConversationPostHolder;
import com.yahoo.iris.sdk.conversation.DefaultHomeFragment;
import com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder;
import com.yahoo.iris.sdk.conversation.ItemRowViewModel;
import com.yahoo.iris.sdk.conversation.ItemStateViewModel;
import com.yahoo.iris.sdk.conversation.ItemViewModel;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder;
import com.yahoo.iris.sdk.conversation.MediaItemViewModel;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewModel;
import com.yahoo.iris.sdk.conversation.MentionCoordinator;
import com.yahoo.iris.sdk.conversation.MentionPickerAdapter;
import com.yahoo.iris.sdk.conversation.MentionPickerFragment;
import com.yahoo.iris.sdk.conversation.MessageViewModel;
import com.yahoo.iris.sdk.conversation.PhotoSentStateView;
import com.yahoo.iris.sdk.conversation.ReactionsViewModel;
import com.yahoo.iris.sdk.conversation.ReminderViewModel;
import com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.TextActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.TextActionsWithPhotosDialog;
import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment;
import com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity;
import com.yahoo.iris.sdk.conversation.addMessage.ChooseReactionActivity;
import com.yahoo.iris.sdk.conversation.addMessage.FileThumbnailViewHolder;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter;
import com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder;
import com.yahoo.iris.sdk.conversation.addMessage.MediaTrayAdapter;
import com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadFallbackActivity;
import com.yahoo.iris.sdk.conversation.member_list.MemberSequenceAdapter;
import com.yahoo.iris.sdk.conversation.member_list.SeenByDialogFragment;
import com.yahoo.iris.sdk.conversation.profile.ProfileDialog;
import com.yahoo.iris.sdk.conversation.reactions.AddReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.ReactionRowModel;
import com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter;
import com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder;
import com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapter;
import com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder;
import com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragment;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapter;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment;
import com.yahoo.iris.sdk.conversation.reactions.manage.ReactionDetailsDialog;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsAdapter;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsFragment;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsHeaderItem;
import com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersAdapter;
import com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersFragment;
import com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.AddReactionViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerAdapter;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerAdapter;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment;
import com.yahoo.iris.sdk.conversation.reminders.ReminderDatePickerDialog;
import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment;
import com.yahoo.iris.sdk.conversation.reminders.ReminderTimePickerDialog;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;
import com.yahoo.iris.sdk.conversation.reply.ReplyItemHelper;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment;
import com.yahoo.iris.sdk.conversation.search.SearchActivity;
import com.yahoo.iris.sdk.conversation.search.SearchAdapter;
import com.yahoo.iris.sdk.conversation.search.SearchFragment;
import com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder;
import com.yahoo.iris.sdk.conversation.search.SearchPreviewActivity;
import com.yahoo.iris.sdk.conversation.search.SummaryViewHolder;
import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder;
import com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedHolder;
import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder;
import com.yahoo.iris.sdk.conversation.story.TeamCreatedHolder;
import com.yahoo.iris.sdk.deeplink.DeepLinkActivity;
import com.yahoo.iris.sdk.gifs.GifSearchActivity;
import com.yahoo.iris.sdk.home.ConnectivityHelper;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.feedback.FeedbackActionsFragment;
import com.yahoo.iris.sdk.home.invite.InviteTeamHeaderHolder;
import com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder;
import com.yahoo.iris.sdk.home.invite.InviteToTeamActivity;
import com.yahoo.iris.sdk.home.invite.InviteToTeamAdapter;
import com.yahoo.iris.sdk.home.invite.InviteToTeamFragment;
import com.yahoo.iris.sdk.home.invite.sharesheet.ShareSheetAdapter;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.home.presence.PresenceAdapter;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceInviteViewHolder;
import com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder;
import com.yahoo.iris.sdk.home.presence.PresenceViewHolder;
import com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader;
import com.yahoo.iris.sdk.home.teamlist.AddChannelViewHolder;
import com.yahoo.iris.sdk.home.teamlist.ChannelViewHolder;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment;
import com.yahoo.iris.sdk.home.teamlist.DirectMessageHeaderViewHolder;
import com.yahoo.iris.sdk.home.teamlist.DirectMessageRowViewHolder;
import com.yahoo.iris.sdk.home.teamlist.ExpandCollapseRowViewHolder;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersFragment;
import com.yahoo.iris.sdk.home.teamlist.NotificationSettingsViewModel;
import com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder;
import com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder;
import com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow;
import com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow;
import com.yahoo.iris.sdk.home.teamlist.TeamListAdapter;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment;
import com.yahoo.iris.sdk.home.teamlist.TeamListRow;
import com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolder;
import com.yahoo.iris.sdk.home.teamlist.TeamRowPresenter;
import com.yahoo.iris.sdk.home.teamlist.TeamRowViewHolder;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeFragment;
import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder;
import com.yahoo.iris.sdk.home.teamlist.settings.BlockRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader;
import com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.InviteTeamMembersRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.MemberActionsFragment;
import com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceRow;
import com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceViewModel;
import com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersAdapter;
import com.yahoo.iris.sdk.home.teamlist.settings.SettingsRowHolder;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamMembersAdapter;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog;
import com.yahoo.iris.sdk.home.teamlist.settings.ViewTeamMembersFragment;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsFragment;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.TeamNotificationsAdapter;
import com.yahoo.iris.sdk.join.BoomActivity;
import com.yahoo.iris.sdk.join.JoinActivity;
import com.yahoo.iris.sdk.join.JoinSuccessFragment;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment;
import com.yahoo.iris.sdk.new_channel.InviteToPrivateChannelHolder;
import com.yahoo.iris.sdk.new_channel.MemberViewHolder;
import com.yahoo.iris.sdk.new_channel.MembersAdapter;
import com.yahoo.iris.sdk.new_channel.NewChannelActivity;
import com.yahoo.iris.sdk.new_channel.NewChannelFragment;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.new_team.ContactItemViewModel;
import com.yahoo.iris.sdk.new_team.ContactListAdapter;
import com.yahoo.iris.sdk.new_team.ContactViewHolder;
import com.yahoo.iris.sdk.new_team.ContactsAdapter;
import com.yahoo.iris.sdk.new_team.NewDirectMessageActivity;
import com.yahoo.iris.sdk.new_team.NewDirectMessageFragment;
import com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment;
import com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity;
import com.yahoo.iris.sdk.onboarding.CreateJoinGroupFragment;
import com.yahoo.iris.sdk.onboarding.LoginErrorFragment;
import com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetActivity;
import com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetDialogFragment;
import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.onboarding.WelcomeFragment;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperFragment;
import com.yahoo.iris.sdk.photoviewer.ItemPhotoViewerFragment;
import com.yahoo.iris.sdk.settings.BlockedPeopleActivity;
import com.yahoo.iris.sdk.settings.BlockedPeopleFragment;
import com.yahoo.iris.sdk.settings.BlockedPersonViewHolder;
import com.yahoo.iris.sdk.settings.BoomEasterEggActivity;
import com.yahoo.iris.sdk.settings.BoomEasterEggFragment;
import com.yahoo.iris.sdk.settings.CreditsActivity;
import com.yahoo.iris.sdk.settings.CreditsFragment;
import com.yahoo.iris.sdk.settings.EditUserNameDialog;
import com.yahoo.iris.sdk.settings.MemberListAdapter;
import com.yahoo.iris.sdk.settings.SettingsActivity;
import com.yahoo.iris.sdk.settings.SettingsDialog;
import com.yahoo.iris.sdk.settings.SettingsFragment;
import com.yahoo.iris.sdk.settings.TeamSettingsActivity;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsAdapter;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsFragment;
import com.yahoo.iris.sdk.settings.notifications.PushSettingsViewHolder;
import com.yahoo.iris.sdk.settings.notifications.TeamViewHolder;
import com.yahoo.iris.sdk.share.ChannelShareRow;
import com.yahoo.iris.sdk.share.DirectMessageRow;
import com.yahoo.iris.sdk.share.ShareAdapter;
import com.yahoo.iris.sdk.share.ShareWithIrisActivity;
import com.yahoo.iris.sdk.share.ShareWithIrisFragment;
import com.yahoo.iris.sdk.shared_content.SharedLinksHolder;
import com.yahoo.iris.sdk.shared_content.SharedLinksAdapter;
import com.yahoo.iris.sdk.shared_content.SharedFilesActivity;
import com.yahoo.iris.sdk.shared_content.SharedFilesFragment;
import com.yahoo.iris.sdk.shared_content.SharedFilesGridHolder;
import com.yahoo.iris.sdk.shared_content.SharedFilesListHolder;
import com.yahoo.iris.sdk.shared_content.SharedLinksActivity;
import com.yahoo.iris.sdk.shared_content.SharedFilesListAdapter;
import com.yahoo.iris.sdk.shared_content.SharedLinksFragment;
import com.yahoo.iris.sdk.shared_content.SharedFilesGridAdapter;
import com.yahoo.iris.sdk.shared_content.SharedPhotosActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosAdapter;
import com.yahoo.iris.sdk.shared_content.SharedPhotosFragment;
import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;
import com.yahoo.iris.sdk.slideshow.FileRowViewHolder;
import com.yahoo.iris.sdk.slideshow.ImageRowHolder;
import com.yahoo.iris.sdk.slideshow.SlideshowActivity;
import com.yahoo.iris.sdk.slideshow.SlideshowAdapter;
import com.yahoo.iris.sdk.slideshow.SlideshowFragment;
import com.yahoo.iris.sdk.slideshow.UnknownRowHolder;
import com.yahoo.iris.sdk.slideshow.VideoSlideshowHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.NotificationRowLayout;
import com.yahoo.iris.sdk.utils.StyleResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.PhotoCapture;
import com.yahoo.iris.sdk.widget.edittext.RecipientEditText;

/**
 * Every method in an interface is implicitly public and abstract, so an implementing class must
 * supply a body for each overload and each getter. Adding an entry here therefore breaks every
 * existing implementation until it gains the matching method. Parameter names such as m, a, f, h
 * or holder are not part of a method signature, so they play no part in choosing an overload and
 * may differ in an implementation.
 */
public interface AppInjector {

    /**
     * The activity feed overloads start here. A caller holding an ActivityFeedMediaAdapter through
     * a broader declared type, such as a general adapter reference, binds to whichever overload
     * matches that broader type. If no overload matches it, the call does not compile, even though
     * the runtime object is the adapter.
     */
    void inject(ActivityFeedMediaAdapter m);

    void inject(ActivityFeedUpdatesAdapter m);

    void inject(ActivityFeedUpdatesFragment m);

    /**
     * A nested class does not inherit from its enclosing class, so MentionRowViewModel and
     * ActivityFeedMentionRow are unrelated types for overloading. Each needs its own entry, and
     * callers pass them separately.
     */
    void inject(ActivityFeedMentionRow.MentionRowViewModel m);

    void inject(ActivityFeedMentionRow m);

    void inject(ActivityFeedReactionsFragment m);

    /**
     * The simple name here resolves through the import to the activity_feed ReactionRowHolder. A
     * different class with the same simple name lives in conversation.reactions. It has its own
     * entry further down, written with its full package name, because one import cannot bind a
     * simple name to two classes.
     */
    void inject(ReactionRowHolder.ReactionRowViewModel m);

    void inject(ReactionRowHolder m);

    void inject(ActivityFeedItemHolder.ActivityFeedItemViewModel m);

    void inject(ActivityFeedItemHolder m);

    void inject(PhotoSentStateView m);

    /**
     * Only the nested view model types of the story holders have entries;
     * StoryChannelRenameHolder, StoryTeamRenameHolder and the other outer holder classes have
     * none. Passing a holder instance itself compiles only if one of its supertypes matches some
     * other entry.
     */
    void inject(StoryChannelRenameHolder.ChannelRenameViewModel m);

    void inject(StoryTeamRenameHolder.TeamRenameViewModel m);

    void inject(StoryMemberJoinedHolder.MemberJoinedViewModel m);

    void inject(StoryMemberRemovedHolder.StoryMemberRemovedViewModel m);

    void inject(TeamCreatedHolder.TeamCreatedViewModel m);

    /**
     * ActionsModel and the three action dialogs are separate entries. Two dialogs related by
     * inheritance would still bind by the argument's declared type, not by the runtime dialog
     * class.
     */
    void inject(ActionsModel m);

    void inject(LinkPreviewActionsDialog m);

    void inject(TextActionsDialog m);

    void inject(TextActionsWithPhotosDialog m);

    void inject(CameraPermissionActivity m);

    void inject(ChooseReactionActivity m);

    void inject(MediaPickerFragment m);

    void inject(MediaPickerRecyclerAdapter m);

    /**
     * The nested AddMessageViewModel and its AddMessageFragment have separate entries, so calling
     * the fragment's overload does not count as a call for the view model's type.
     */
    void inject(AddMessageFragment.AddMessageViewModel m);

    void inject(AddMessageFragment m);

    void inject(MediaTrayAdapter a);

    void inject(FileThumbnailViewHolder m);

    void inject(MediaThumbnailViewHolder m);

    /**
     * The conversation item view models start here. When an argument type matches more than one
     * overload through inheritance, Java takes the most specific parameter type. A reference
     * declared as a superclass still binds to the superclass entry even if the runtime object is a
     * subclass that has its own entry.
     */
    void inject(BlastSummaryViewModel m);

    void inject(ProfileDialog.ProfileViewModel m);

    void inject(ProfileDialog m);

    void inject(ItemRowViewModel m);

    void inject(MediaItemViewModel m);

    void inject(MessageViewModel m);

    void inject(ItemViewModel m);

    void inject(ReactionsViewModel m);

    /**
     * This ReminderViewModel is the one imported from the conversation package. Two other types
     * share the simple name: one in message_details, spelled out in full below, and one nested in
     * ReminderDialogFragment. When editing a call, check which of the three the argument is,
     * because each binds to a different entry.
     */
    void inject(ReminderViewModel m);

    void inject(ItemStateViewModel m);

    void inject(ConversationMediaViewModel m);

    void inject(MischiefDocsPadFallbackActivity m);

    void inject(ConversationItemViewModel m);

    /**
     * PostItemState is named through its outer class, so importing ConversationPostHolder is
     * enough to declare both entries. Both the state and the holder need their own.
     */
    void inject(ConversationPostHolder.PostItemState m);

    void inject(ConversationPostHolder m);

    void inject(ConversationMediaState m);

    void inject(ConversationItemAdapter m);

    void inject(MediaDrawerItemViewModel m);

    void inject(MediaDrawerItemViewHolder m);

    void inject(ConversationHeaderViewModel m);

    void inject(ConversationItemMediaViewModel m);

    void inject(LinkPreviewViewModel m);

    /**
     * The fragment's nested ConversationModel is the one entry in this group whose parameter is
     * named a. That naming changes nothing, since only the parameter type selects the method.
     */
    void inject(ConversationFragment.ConversationModel a);

    void inject(ConversationFragment f);

    /**
     * The mention coordinator, its nested MentionViewModel, the picker adapter and fragment, and
     * the nested row view models each have an entry. A new mention row type must be added here
     * with its exact type before callers can pass it without a cast.
     */
    void inject(MentionCoordinator.MentionViewModel m);

    void inject(MentionCoordinator m);

    void inject(MentionPickerAdapter m);

    void inject(MentionPickerFragment m);

    void inject(GroupMentionPickerRowViewHolder.GroupMentionViewModel m);

    void inject(GroupMentionPickerRowViewHolder m);

    void inject(UserMentionPickerRowViewHolder.UserMentionViewModel m);

    void inject(UserMentionPickerRowViewHolder m);

    void inject(DefaultHomeFragment m);

    void inject(MemberSequenceAdapter m);

    void inject(SeenByDialogFragment m);

    /**
     * The reaction creator overloads follow. ColorPickerHolder and its nested ColorPickerItem, and
     * ReactionCreatorScreen and its nested ViewState, are listed as pairs, each half its own type.
     */
    void inject(ReactionRowModel m);

    void inject(ReactionCreatorActivity m);

    void inject(ColorPickerAdapter m);

    void inject(ColorPickerHolder.ColorPickerItem m);

    void inject(ColorPickerHolder m);

    void inject(FontPickerAdapter m);

    void inject(FontPickerHolder m);

    void inject(PhotosActionsFragment m);

    void inject(ReactionCreatorScreen.ViewState m);

    void inject(ReactionCreatorScreen m);

    void inject(AddReactionHolder m);

    /**
     * Written with its full package name because the simple name ReactionRowHolder is already
     * bound by import to the activity_feed class. This is a different type with a separate entry,
     * and shortening the name here would silently point the overload at the other class.
     */
    void inject(com.yahoo.iris.sdk.conversation.reactions.ReactionRowHolder m);

    void inject(ManageReactionsActivity m);

    /**
     * ReactionsSource is nested in ManageReactionsFragment and has its own entry, next to the one
     * for the fragment itself.
     */
    void inject(ManageReactionsFragment.ReactionsSource m);

    void inject(ManageReactionsFragment m);

    void inject(ReactionDetailsDialog m);

    /**
     * The message details overloads cover the activity, the adapter, the fragment, the header item
     * with its nested HeaderItemState, and the reminder footer with its nested view model.
     * ReactionRowViewHolder here comes from message_details and is unrelated to the two
     * ReactionRowHolder types.
     */
    void inject(MessageDetailsActivity m);

    void inject(UpcomingRemindersActivity m);

    void inject(ReactionRowViewHolder.ReactionRowViewModel m);

    void inject(ReactionRowViewHolder m);

    /**
     * Fully qualified for the same reason as the second reaction row holder: the simple name
     * ReminderViewModel is taken by the conversation import. This message_details class can only
     * get an entry by spelling out its package.
     */
    void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderViewModel m);

    void inject(UpcomingRemindersAdapter m);

    void inject(UpcomingRemindersFragment m);

    void inject(MessageDetailsAdapter m);

    void inject(ReminderFooterViewHolder.ReminderFooterViewModel m);

    void inject(ReminderFooterViewHolder m);

    void inject(MessageDetailsFragment m);

    void inject(MessageDetailsHeaderItem.HeaderItemState m);

    void inject(MessageDetailsHeaderItem m);

    /**
     * The reaction picker group mixes outer holders with nested models, such as
     * ManageReactionModel and AddCustomReactionModel. AddReactionViewHolder has an entry but no
     * nested model entry.
     */
    void inject(ReactionsPickerFragment.ReactionsPickerModel m);

    void inject(ReactionsPickerFragment m);

    void inject(ReactionPickerItem.ReactionItemViewModel m);

    void inject(ReactionPickerItem m);

    void inject(ReactionPickerAdapter m);

    void inject(ManageReactionsViewHolder.ManageReactionModel m);

    void inject(ManageReactionsViewHolder m);

    void inject(ReactionsPickerAdapter m);

    void inject(AddCustomReactionViewHolder.AddCustomReactionModel m);

    void inject(AddCustomReactionViewHolder m);

    void inject(AddReactionViewHolder m);

    /**
     * Unlike the other picker rows, the holder here is itself nested: ReactionPickerViewHolder
     * lives inside ReactionPickerHeader, and callers name it through the header class.
     */
    void inject(ReactionPickerHeader.ReactionPickerViewHolder m);

    void inject(ReactionPickerHeader m);

    void inject(ReactionsAdapter m);

    void inject(ReminderDatePickerDialog m);

    /**
     * The third type named ReminderViewModel is nested in ReminderDialogFragment. Its qualified
     * name differs from both top-level classes, so it can sit beside them without a clash.
     */
    void inject(ReminderDialogFragment.ReminderViewModel m);

    void inject(ReminderDialogFragment m);

    void inject(ReminderTimePickerDialog m);

    void inject(ReplyCardViewModel m);

    void inject(ReplyItemHelper m);

    void inject(ReplyViewModel m);

    /**
     * In the search group, SearchActivity, SearchPreviewActivity, both search fragments, their
     * nested view models, SearchMessageViewHolder with its nested item and SearchAdapter each have
     * an entry.
     */
    void inject(SearchActivity m);

    void inject(SearchPreviewActivity m);

    void inject(SearchFragment.SearchViewModel m);

    void inject(SearchFragment m);

    void inject(SearchMessageViewHolder.SearchMessageItem m);

    void inject(SearchMessageViewHolder m);

    /**
     * Only SummaryViewHolder's nested SummaryItem has an entry. Unlike SearchMessageViewHolder
     * above, the summary holder class itself has none.
     */
    void inject(SummaryViewHolder.SummaryItem m);

    void inject(MessagesSearchFragment.MessagesViewModel m);

    void inject(MessagesSearchFragment m);

    void inject(SearchAdapter m);

    /**
     * The photo viewer fragment, deep link activity and GIF search activity are standalone
     * entries, with no nested companions.
     */
    void inject(ItemPhotoViewerFragment m);

    void inject(DeepLinkActivity m);

    void inject(GifSearchActivity m);

    /**
     * ConnectivityStateView has an entry only for its nested ConnectivityViewModel, not for the
     * view class itself. ConnectivityHelper, a separate type, gets its own entry a few lines
     * below.
     */
    void inject(ConnectivityStateView.ConnectivityViewModel m);

    /**
     * HomeActivity and its nested GroupViewModel are paired here, with separate entries as with
     * the other outer and nested pairs.
     */
    void inject(HomeActivity.GroupViewModel m);

    void inject(HomeActivity m);

    void inject(FeedbackActionsFragment m);

    void inject(ConnectivityHelper m);

    void inject(InviteToTeamActivity m);

    void inject(InviteToTeamAdapter m);

    void inject(InviteToTeamFragment m);

    void inject(InviteTeamHeaderHolder m);

    void inject(InviteTeamRowHolder.TeamRowItem m);

    void inject(InviteTeamRowHolder m);

    void inject(TeamInviteShareSheetActivity m);

    /**
     * Spelled out because the simple name TeamInviteShareSheetFragment is imported from the
     * new_team package. This sharesheet fragment and its nested ShareSheetViewModel are different
     * types from the new_team ones near the end, and each binds to its own entry.
     */
    void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment.ShareSheetViewModel m);

    void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment m);

    /**
     * Only the nested TeamMemberViewModel of TeamMemberViewHolder has an entry; the holder itself
     * does not.
     */
    void inject(TeamMemberViewHolder.TeamMemberViewModel m);

    void inject(ShareSheetAdapter m);

    /**
     * The presence overloads pair PresenceRowViewHolder and PresenceViewHolder with their nested
     * row models. PresenceAdapter and HeaderPresenceAdapter are two separate adapter types.
     */
    void inject(PresenceAdapter m);

    void inject(PresenceInviteViewHolder m);

    void inject(PresenceRowViewHolder.PresenceRowModel m);

    void inject(PresenceRowViewHolder m);

    void inject(HeaderPresenceAdapter m);

    void inject(PresenceViewHolder.RowItem m);

    void inject(PresenceViewHolder m);

    void inject(NotificationSettingsViewModel m);

    void inject(ManageGroupMembersFragment m);

    /**
     * Each rolodex row has an entry for the outer holder and one for its nested view model. This
     * gives four pairs through RolodexTeamRow.
     */
    void inject(RolodexActivityFeedViewHolder.ActivityFeedViewModel m);

    void inject(RolodexActivityFeedViewHolder m);

    void inject(RolodexDirectMessageViewHolder.DirectMessageViewModel m);

    void inject(RolodexDirectMessageViewHolder m);

    void inject(RolodexJoinActionsRow.JoinActionsViewModel m);

    void inject(RolodexJoinActionsRow m);

    void inject(RolodexTeamRow.RolodexTeamViewModel m);

    void inject(RolodexTeamRow m);

    void inject(ActivityFeedHeader.ActivityFeedHeaderViewModel m);

    void inject(ActivityFeedHeader m);

    void inject(TeamRowPresenter.TeamRowModel m);

    void inject(TeamRowPresenter m);

    /**
     * The team list overloads. ChannelViewHolder here is the home.teamlist class named in the
     * imports. The settings.notifications class with the same simple name appears later with its
     * full path.
     */
    void inject(TeamListAdapter m);

    void inject(AddChannelViewHolder m);

    void inject(ChannelViewHolder m);

    void inject(DirectMessageHeaderViewHolder m);

    void inject(DirectMessageRowViewHolder m);

    void inject(ExpandCollapseRowViewHolder m);

    void inject(TeamListFragment.TeamListViewModel m);

    void inject(TeamListFragment m);

    void inject(TeamListRowViewHolder.RowState m);

    void inject(TeamListRowViewHolder m);

    /**
     * Only the nested GroupRow of TeamListRow has an entry.
     */
    void inject(TeamListRow.GroupRow m);

    void inject(TeamRowViewHolder m);

    void inject(JoinTeamWithCodeActivity m);

    void inject(JoinTeamWithCodeFragment m);

    /**
     * The member management screens start here: the activities, the team member fragment, and the
     * add-members row with its nested model.
     */
    void inject(ManageGroupMembersActivity m);

    void inject(ManageTeamMembersActivity m);

    void inject(ViewTeamMembersFragment m);

    void inject(AddGroupMembersRowHolder.AddGroupMembersRowModel m);

    void inject(AddGroupMembersRowHolder m);

    /**
     * The header and the nested presence data below use the parameter names h and data. Like every
     * parameter name in this interface, they have no effect on which overload a call reaches.
     */
    void inject(ConversationDetailsHeader h);

    void inject(TeamOrChannelNameDialog.NameDialogViewModel m);

    void inject(TeamOrChannelNameDialog m);

    /**
     * MemberPresenceRow has an entry only for its nested MemberPresenceData, while the
     * MemberPresenceViewModel further down is a separate top-level type.
     */
    void inject(MemberPresenceRow.MemberPresenceData data);

    void inject(InviteTeamMembersRow m);

    void inject(SettingsRowHolder holder);

    /**
     * The parameter is named holder, but the type is an adapter. Go by the declared type when
     * matching a call to this entry.
     */
    void inject(ManageGroupMembersAdapter holder);

    void inject(MemberActionsFragment m);

    void inject(MemberPresenceViewModel m);

    void inject(TeamMembersAdapter m);

    /**
     * Only TeamMemberRowHolder's nested TeamMemberRowModel has an entry; TeamMembersAdapter, the
     * entry above it, is a separate type.
     */
    void inject(TeamMemberRowHolder.TeamMemberRowModel m);

    /**
     * The conversation settings rows follow: block, clear, file preview, leave, link preview,
     * manage members with its nested item, and photos. Each is its own type and entry.
     */
    void inject(BlockRow m);

    void inject(ClearDirectMessageRow m);

    void inject(FilePreviewRow m);

    /**
     * The per-team notification screen pairs AllTeamsViewHolder with its nested AllTeamsItem
     * alongside the adapter, activity and fragment.
     */
    void inject(ManageTeamNotificationsActivity m);

    void inject(TeamNotificationsAdapter m);

    void inject(AllTeamsViewHolder.AllTeamsItem m);

    void inject(AllTeamsViewHolder m);

    void inject(ManageTeamNotificationsFragment m);

    void inject(LeaveChannelRow m);

    void inject(LinkPreviewRow m);

    void inject(ManageMembersRow.ManageMembersItem m);

    void inject(ManageMembersRow m);

    void inject(PhotosRow m);

    /**
     * ConversationDetailsFragment and its nested ConversationDetailsViewModel close the team list
     * settings group.
     */
    void inject(ConversationDetailsFragment.ConversationDetailsViewModel m);

    void inject(ConversationDetailsFragment m);

    /**
     * The join flow entries cover two activities and a success fragment.
     */
    void inject(BoomActivity m);

    void inject(JoinActivity m);

    void inject(JoinSuccessFragment m);

    /**
     * The private channel creation entries follow. InviteToPrivateChannelHolder has an entry only
     * for its nested InviteItemModel, while MemberViewHolder has entries for both itself and its
     * nested model.
     */
    void inject(AddMembersToPrivateChannelActivity m);

    void inject(NewChannelActivity m);

    void inject(InviteToPrivateChannelHolder.InviteItemModel m);

    void inject(NewChannelFragment m);

    void inject(MembersAdapter m);

    void inject(AddMembersToPrivateChannelFragment m);

    void inject(MemberViewHolder.MemberViewModel m);

    void inject(MemberViewHolder h);

    /**
     * This MediaPickerActivity comes from the new_group package, while MediaPickerFragment above
     * comes from conversation.addMessage. Despite the similar names, they are different types with
     * separate entries.
     */
    void inject(MediaPickerActivity m);

    void inject(NewDirectMessageActivity m);

    void inject(ContactListAdapter m);

    void inject(NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel m);

    void inject(NewTeamDefaultPhotoRowViewHolder m);

    /**
     * These two entries use the imported new_team TeamInviteShareSheetFragment and its nested
     * TeamInviteShareSheetViewModel. They are not the sharesheet-package fragment declared in full
     * earlier.
     */
    void inject(TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel m);

    void inject(TeamInviteShareSheetFragment m);

    /**
     * The runner, contact holder, contact item view model, contacts adapter and direct message
     * view model use descriptive parameter names. These differ from the m used elsewhere, but
     * overload selection is unaffected.
     */
    void inject(TeamCreationActionRunner t);

    void inject(ContactViewHolder holder);

    void inject(ContactItemViewModel contactItemViewModel);

    void inject(ContactsAdapter adapter);

    void inject(NewDirectMessageFragment.NewDirectMessageViewModel newDirectMessageViewModel);

    void inject(NewDirectMessageFragment newDirectMessageFragment);

    /**
     * The onboarding activities and fragments each take an entry of their own. Adding a subclass
     * of one of them with its own entry would change the binding for calls that pass that
     * subclass, once they are recompiled.
     */
    void inject(CreateJoinGroupActivity m);

    void inject(LoginErrorFragment m);

    void inject(TeamPhotoBottomSheetActivity m);

    void inject(WelcomeActivity m);

    void inject(WelcomeFragment m);

    void inject(CreateJoinGroupFragment m);

    void inject(TeamPhotoBottomSheetDialogFragment m);

    /**
     * The photo cropper activity and fragment are separate entries.
     */
    void inject(PhotoCropperActivity m);

    void inject(PhotoCropperFragment m);

    /**
     * The app settings overloads start here. CreditsFragment contributes three entries: itself,
     * its nested CreditsAdapter and its nested CreditViewHolder.
     */
    void inject(BlockedPeopleActivity m);

    void inject(BlockedPeopleFragment m);

    void inject(BoomEasterEggActivity m);

    void inject(CreditsActivity m);

    void inject(CreditsFragment.CreditsAdapter m);

    void inject(CreditsFragment.CreditViewHolder m);

    void inject(CreditsFragment m);

    void inject(SettingsActivity m);

    void inject(TeamSettingsActivity m);

    /**
     * EditUserNameDialog and its nested NameFormState are separate entries. SettingsFragment and
     * TeamSettingsFragment follow the same pattern with their nested view models.
     */
    void inject(EditUserNameDialog.NameFormState m);

    void inject(EditUserNameDialog m);

    void inject(SettingsFragment.SettingsViewModel m);

    void inject(SettingsFragment m);

    void inject(TeamSettingsFragment.TeamSettingsViewModel m);

    void inject(TeamSettingsFragment m);

    void inject(MemberListAdapter memberListAdapter);

    void inject(SettingsDialog s);

    /**
     * BlockedPersonViewHolder and its nested BlockedPersonState use the parameter name s, as does
     * SettingsDialog above. The name has no bearing on resolution.
     */
    void inject(BlockedPersonViewHolder.BlockedPersonState s);

    void inject(BlockedPersonViewHolder s);

    /**
     * The notification settings overloads. TeamViewHolder here is the settings.notifications class
     * and is paired with its nested TeamItem.
     */
    void inject(ManageNotificationsActivity m);

    void inject(TeamViewHolder.TeamItem m);

    void inject(TeamViewHolder m);

    void inject(ManageNotificationsAdapter m);

    void inject(ManageNotificationsFragment m);

    /**
     * Written in full because the simple name ChannelViewHolder refers to the home.teamlist
     * import. This notifications holder and its nested ChannelRowModel each get an entry under
     * their qualified names.
     */
    void inject(com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder.ChannelRowModel m);

    void inject(com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder m);

    void inject(PushSettingsViewHolder m);

    void inject(BoomEasterEggFragment m);

    /**
     * The share-into-app screens. ChannelShareRow and DirectMessageRow are each paired with a
     * nested view model, and ShareWithIrisFragment with its nested ShareModule.
     */
    void inject(ShareWithIrisActivity m);

    void inject(ShareAdapter m);

    void inject(ChannelShareRow.ChannelRowViewModel m);

    void inject(ChannelShareRow m);

    void inject(DirectMessageRow.DirectMessageRowViewModel m);

    void inject(DirectMessageRow m);

    void inject(ShareWithIrisFragment.ShareModule m);

    void inject(ShareWithIrisFragment m);

    /**
     * The shared content screens have entries for photos, files and links. Files have both a grid
     * and a list form, each with its own holder and adapter.
     */
    void inject(SharedFilesActivity m);

    void inject(SharedLinksActivity m);

    void inject(SharedPhotosActivity m);

    void inject(SharedPhotosViewHolder.PhotoRow m);

    void inject(SharedPhotosViewHolder m);

    void inject(SharedLinksHolder h);

    void inject(SharedPhotosAdapter m);

    void inject(SharedPhotosFragment m);

    void inject(SharedFilesGridHolder m);

    void inject(SharedFilesListHolder m);

    void inject(SharedFilesFragment m);

    void inject(SharedFilesGridAdapter m);

    void inject(SharedFilesListAdapter m);

    void inject(SharedLinksAdapter m);

    void inject(SharedLinksFragment m);

    /**
     * The slideshow entries cover the fragment, the activity, the adapter and four row holders.
     * FileRowViewHolder also has a second entry for its nested FileRowItem.
     */
    void inject(SlideshowFragment m);

    void inject(ImageRowHolder m);

    void inject(UnknownRowHolder m);

    void inject(VideoSlideshowHolder m);

    void inject(SlideshowActivity m);

    void inject(SlideshowAdapter m);

    void inject(FileRowViewHolder.FileRowItem m);

    void inject(FileRowViewHolder m);

    /**
     * PhotoCapture from utils.camera and the RecipientEditText widget on the next line are the
     * last two targets.
     */
    void inject(PhotoCapture m);

    void inject(RecipientEditText recipientEditText);

    /**
     * The getters take no target and return an object directly. This one returns an android
     * Context. The interface does not say whether repeated calls return the same instance, so
     * check the implementation before relying on identity.
     */
    Context getContext();

    /**
     * Returns the AnalyticsTracker from utils, without the caller having to own a field for it.
     */
    AnalyticsTracker getAnalytics();

    /**
     * Returns the ToastUtils helper.
     */
    ToastUtils getToastUtils();

    /**
     * Returns the DataBindingHelper2 instance.
     */
    DataBindingHelper2 getDataBindingHelper();

    /**
     * Returns the StyleResolver instance.
     */
    StyleResolver getStyleResolver();

    /**
     * Returns the NotificationRowLayout from utils; like the other getters, it is part of the
     * contract every implementation must fulfil.
     */
    NotificationRowLayout getNotificationRowLayout();
}
