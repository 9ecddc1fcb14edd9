// Stand-in for android.databinding.DataBinderMapper, the class that the data-binding compiler
// generates to map each binding layout to its binding class.
package android.databinding;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a binding layout (by resource name) to the binding class that the layout generated, and
 * creates that binding for an inflated layout.
 */
class DataBinderMapper {
    private static final String BINDING_PACKAGE = "com.yahoo.mobile.client.android.databinding.";

    /** Layout name to binding class name. */
    private static final Map<String, String> sBindingClasses = new HashMap<>();

    static {
        add("mischief_actionsheet_dialog_row", BINDING_PACKAGE + "LabelBinding");
        add("mischief_actionsheet_dialog_title", BINDING_PACKAGE + "SimpleTextBinding");
        add("mischief_activity_boom", BINDING_PACKAGE + "BoomActivityBinding");
        add("mischief_activity_docspad_fallback", BINDING_PACKAGE + "ToolbarButtonProgressBinding");
        add("mischief_activity_feed_reactions_row", BINDING_PACKAGE + "ActivityFeedMediaBinding");
        add("mischief_activity_feed_reactions_row_reactions", BINDING_PACKAGE + "ActivityFeedItemBinding");
        add("mischief_activity_feed_updates_mention_row", BINDING_PACKAGE + "ActivityFeedMessageCardBinding");
        add("mischief_activity_home", BINDING_PACKAGE + "ConversationLayoutBinding");
        add("mischief_activity_join", BINDING_PACKAGE + "ProgressBarBinding");
        add("mischief_activity_manage_group_members", BINDING_PACKAGE + "ManageGroupMembersBinding");
        add("mischief_activity_search_preview", BINDING_PACKAGE + "SearchPreviewBinding");
        add("mischief_activity_slideshow", BINDING_PACKAGE + "SlideshowActivityBinding");
        add("mischief_add_custom_reaction_with_details", BINDING_PACKAGE + "AddReactionBinding");
        add("mischief_add_group_members_row", BINDING_PACKAGE + "TeamSettingsItemBinding");
        add("mischief_add_members_to_private_channel_holder", BINDING_PACKAGE + "MemberItemBinding");
        add("mischief_add_message_tray_row_file_thumbnail", BINDING_PACKAGE + "AttachmentDetailsBinding");
        add("mischief_add_message_tray_row_media_thumbnail", BINDING_PACKAGE + "VideoThumbnailBinding");
        add("mischief_blocked_people_row", BINDING_PACKAGE + "BlockedUserItemBinding");
        add("mischief_bottom_sheet_dialog_fragment_new_team_photo", BINDING_PACKAGE + "PhotoPickerBinding");
        add("mischief_catastrophic_error", BINDING_PACKAGE + "RetryAccountsBinding");
        add("mischief_completing_action", BINDING_PACKAGE + "LoadingBinding");
        add("mischief_conversation_activity_toolbar", BINDING_PACKAGE + "ConversationHeaderBinding");
        add("mischief_conversation_item_story_channel_rename", BINDING_PACKAGE + "AttachmentBinding");
        add("mischief_conversation_item_story_member_joined", BINDING_PACKAGE + "EditPhotoBinding");
        add("mischief_conversation_item_story_member_removed", BINDING_PACKAGE + "StatusIconBinding");
        add("mischief_conversation_item_story_team_created", BINDING_PACKAGE + "GroupSettingBinding");
        add("mischief_conversation_item_story_team_rename", BINDING_PACKAGE + "MediaIconBinding");
        add("mischief_conversation_list_empty", BINDING_PACKAGE + "ConversationRowBinding");
        add("mischief_conversation_row_captions", BINDING_PACKAGE + "MessageTextBinding");
        add("mischief_conversation_row_file_preview", BINDING_PACKAGE + "ConversationCardBinding");
        add("mischief_conversation_row_link_preview", BINDING_PACKAGE + "ConversationItemBinding");
        add("mischief_conversation_row_media_drawer", BINDING_PACKAGE + "MediaDrawerBinding");
        add("mischief_conversation_row_message", BINDING_PACKAGE + "MessageStateBinding");
        add("mischief_conversation_row_message_card", BINDING_PACKAGE + "ReplyItemBinding");
        add("mischief_conversation_row_profile_image", BINDING_PACKAGE + "PresenceBinding");
        add("mischief_conversation_row_reactions", BINDING_PACKAGE + "ReactionListBinding");
        add("mischief_conversation_row_sender_and_timestamp", BINDING_PACKAGE + "SenderAndTimestampBinding");
        add("mischief_conversation_row_single_file", BINDING_PACKAGE + "PhotoSentBinding");
        add("mischief_conversation_row_single_image", BINDING_PACKAGE + "PhotoMessageBinding");
        add("mischief_credits_row", BINDING_PACKAGE + "ProjectInfoBinding");
        add("mischief_dialog_manage_reactions_item", BINDING_PACKAGE + "ReactionTileBinding");
        add("mischief_dialog_member_list", BINDING_PACKAGE + "DialogMemberListBinding");
        add("mischief_dialog_member_list_row", BINDING_PACKAGE + "LikesItemBinding");
        add("mischief_dialog_profile", BINDING_PACKAGE + "IrisViewBinding");
        add("mischief_dialog_reaction_details", BINDING_PACKAGE + "ReactionDetailBinding");
        add("mischief_dialog_reactions_header", BINDING_PACKAGE + "MessageDetailsBinding");
        add("mischief_dialog_reactions_picker", BINDING_PACKAGE + "ReactionUsersBinding");
        add("mischief_dialog_reactions_picker_add_reaction_item", BINDING_PACKAGE + "SquareFrameBinding");
        add("mischief_dialog_reactions_picker_item", BINDING_PACKAGE + "ReactionPickerItemBinding");
        add("mischief_dialog_remove_reaction", BINDING_PACKAGE + "ConfirmRemoveBinding");
        add("mischief_dialog_unsend", BINDING_PACKAGE + "ButtonBarBinding");
        add("mischief_fragment_actionsheet", BINDING_PACKAGE + "MischiefActionSheetBinding");
        add("mischief_fragment_activity_feed_updates", BINDING_PACKAGE + "ActivityFeedBinding");
        add("mischief_fragment_add_members_to_private_channel", BINDING_PACKAGE + "MemberListBinding");
        add("mischief_fragment_add_message", BINDING_PACKAGE + "MessageComposeBinding");
        add("mischief_fragment_blocked_people", BINDING_PACKAGE + "BlockedPeopleBinding");
        add("mischief_fragment_boom", BINDING_PACKAGE + "StatusMessageBinding");
        add("mischief_fragment_boom_easter_egg", BINDING_PACKAGE + "FrameHolderBinding");
        add("mischief_fragment_conversation", BINDING_PACKAGE + "ConversationActivityBinding");
        add("mischief_fragment_conversation_details", BINDING_PACKAGE + "ConversationDetailsBinding");
        add("mischief_fragment_credits", BINDING_PACKAGE + "RecyclerViewBinding");
        add("mischief_fragment_edit_team_or_channel_name_dialog", BINDING_PACKAGE + "SettingsEditBinding");
        add("mischief_fragment_edit_user_name_dialog", BINDING_PACKAGE + "DualEditBinding");
        add("mischief_fragment_invite_to_team", BINDING_PACKAGE + "InviteListBinding");
        add("mischief_fragment_invite_to_team_header", BINDING_PACKAGE + "NewGroupRowBinding");
        add("mischief_fragment_item_photo_viewer", BINDING_PACKAGE + "UserCardBinding");
        add("mischief_fragment_join_team_with_code", BINDING_PACKAGE + "CodeEntryBinding");
        add("mischief_fragment_manage_group_members", BINDING_PACKAGE + "RecyclerBinding");
        add("mischief_fragment_media_picker", "com.yahoo.mobile.client.android.mischief.databinding.MischiefFragmentMediaPickerBinding");
        add("mischief_fragment_message_details", "com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsFragmentBinding");
        add("mischief_message_details_item", "com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsItemBinding");
        add("mischief_message_details_header_item", "com.yahoo.mobile.client.android.mischief.databinding.MischiefMessageDetailsHeaderItemBinding");
        add("mischief_message_details_footer_item", "com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsFooterItemBinding");
        add("mischief_user_mention_picker_row", "com.yahoo.mobile.client.android.mischief.databinding.UserMentionPickerRowBinding");
        add("mischief_group_mention_picker_row", "com.yahoo.mobile.client.android.mischief.databinding.GroupMentionPickerRowBinding");
        add("mischief_activity_gif_search", BINDING_PACKAGE + "GifSearchBinding");
        add("mischief_media_controller", "com.yahoo.mobile.client.android.iris.databinding.MischiefMediaControllerBinding");
        add("mischief_fragment_manage_notifications", BINDING_PACKAGE + "ManageNotificationsFragmentBinding");
        add("mischief_fragment_manage_team_notifications", BINDING_PACKAGE + "RecyclerListBinding");
        add("mischief_fragment_manage_reactions", BINDING_PACKAGE + "ReactionsListBinding");
        add("mischief_fragment_new_channel", BINDING_PACKAGE + "ChannelTypeBinding");
        add("mischief_fragment_new_direct_message", BINDING_PACKAGE + "NewTeamBinding");
        add("mischief_fragment_new_team_invite_share_sheet", BINDING_PACKAGE + "InviteCodeBinding");
        add("mischief_fragment_no_conversation", BINDING_PACKAGE + "ConnectivityToolbarBinding");
        add("mischief_fragment_onboarding_create_join_group", BINDING_PACKAGE + "CreateJoinGroupBinding");
        add("mischief_fragment_welcome", BINDING_PACKAGE + "GetStartedBinding");
        add("mischief_activity_photo_cropper", BINDING_PACKAGE + "PhotoCropperToolbarBinding");
        add("mischief_fragment_photo_cropper", BINDING_PACKAGE + "PhotoCropperBinding");
        add("mischief_fragment_reaction_creator", BINDING_PACKAGE + "ReactionCreatorBinding");
        add("mischief_fragment_reminder", BINDING_PACKAGE + "ReminderBinding");
        add("mischief_fragment_search", BINDING_PACKAGE + "SearchFragmentBinding");
        add("mischief_fragment_settings", BINDING_PACKAGE + "AboutSettingsBinding");
        add("mischief_fragment_share_with_iris", BINDING_PACKAGE + "ShareTargetsBinding");
        add("mischief_fragment_shared_files", BINDING_PACKAGE + "EmptyRecyclerBinding");
        add("mischief_fragment_shared_links", BINDING_PACKAGE + "SharedLinksFragmentBinding");
        add("mischief_fragment_shared_photos", BINDING_PACKAGE + "EmptyRecyclerViewBinding");
        add("mischief_fragment_slideshow", BINDING_PACKAGE + "SlideshowBottomBarBinding");
        add("mischief_fragment_team_invite_share_sheet", BINDING_PACKAGE + "InviteShareSheetBinding");
        add("mischief_fragment_team_list", BINDING_PACKAGE + "TeamListBinding");
        add("mischief_fragment_team_settings", BINDING_PACKAGE + "ProfileBinding");
        add("mischief_fragment_upcoming_reminders", BINDING_PACKAGE + "UpcomingRemindersFragmentBinding");
        add("mischief_fragment_view_members", BINDING_PACKAGE + "RecyclerPageBinding");
        add("mischief_gif_search_result_tile_overlay", BINDING_PACKAGE + "GroupSendBinding");
        add("mischief_invite_team_members_row", BINDING_PACKAGE + "TeamSettingsBinding");
        add("mischief_invite_to_private_channel_holder", BINDING_PACKAGE + "InviteInfoBinding");
        add("mischief_invite_to_team_team_row", BINDING_PACKAGE + "GroupHeaderBinding");
        add("mischief_message_compose_item", BINDING_PACKAGE + "CancelMessageCardBinding");
        add("mischief_new_team_default_photo_row", BINDING_PACKAGE + "SquareIconBinding");
        add("mischief_notification_settings_channel_viewholder", BINDING_PACKAGE + "ChannelNotificationSettingsBinding");
        add("mischief_privacy_dashboard_loading_dialog", BINDING_PACKAGE + "ProgressErrorBinding");
        add("mischief_notification_settings_push_viewholder", BINDING_PACKAGE + "NotificationSettingsBinding");
        add("mischief_notification_settings_section_header", BINDING_PACKAGE + "NotificationSubtitleBinding");
        add("mischief_notification_settings_team_viewholder", BINDING_PACKAGE + "NotificationItemBinding");
        add("mischief_photo_picker_camera_preview_cell", BINDING_PACKAGE + "PhotoCropperHolderBinding");
        add("mischief_photo_picker_cell", BINDING_PACKAGE + "PhotoPickerTileBinding");
        add("mischief_photo_picker_remove_photo_cell", BINDING_PACKAGE + "PhotoTileBinding");
        add("mischief_presence_row", BINDING_PACKAGE + "PresenceViewBinding");
        add("mischief_presence_row_invite_people", BINDING_PACKAGE + "ImageViewBinding");
        add("mischief_reaction_row_item", BINDING_PACKAGE + "ReactionCountBinding");
        add("mischief_reaction_row_item_add_more", BINDING_PACKAGE + "SingleImageBinding");
        add("mischief_reactions_color_picker_holder", BINDING_PACKAGE + "ReactionColorBinding");
        add("mischief_reactions_font_picker_holder", BINDING_PACKAGE + "ReactionSelectorBinding");
        add("mischief_row_conversation_details_section_header", BINDING_PACKAGE + "ConversationDetailsSectionHeaderBinding");
        add("mischief_row_conversation_details_icon_and_text", BINDING_PACKAGE + "TeamSettingsRowBinding");
        add("mischief_row_conversation_details_link_preview", BINDING_PACKAGE + "ConversationRowLinkPreviewBinding");
        add("mischief_row_conversation_details_manage_members", BINDING_PACKAGE + "TeamSettingsListBinding");
        add("mischief_row_conversation_details_photos", BINDING_PACKAGE + "ConversationListBinding");
        add("mischief_row_conversation_item_post", BINDING_PACKAGE + "MischiefItemBinding");
        add("mischief_row_item_unsupported_type", BINDING_PACKAGE + "SpacerBinding");
        add("mischief_row_new_direct_message_contact", BINDING_PACKAGE + "UserRowBinding");
        add("mischief_row_rolodex_activity_feed", BINDING_PACKAGE + "TeamListEntryBinding");
        add("mischief_row_rolodex_direct_message", BINDING_PACKAGE + "TeamMemberBinding");
        add("mischief_row_rolodex_join_actions", BINDING_PACKAGE + "TeamSectionBinding");
        add("mischief_row_rolodex_team", BINDING_PACKAGE + "TeamHeaderBinding");
        add("mischief_row_search_header", BINDING_PACKAGE + "SearchResultHeaderBinding");
        add("mischief_row_search_show_all_results", BINDING_PACKAGE + "SearchResultItemBinding");
        add("mischief_row_search_spinner", BINDING_PACKAGE + "ProgressBarItemBinding");
        add("mischief_row_search_summary", BINDING_PACKAGE + "IrisCardItemBinding");
        add("mischief_row_share_list_channel", BINDING_PACKAGE + "ShareItemBinding");
        add("mischief_row_share_list_direct_message", BINDING_PACKAGE + "ShareHeaderBinding");
        add("mischief_row_share_list_team", BINDING_PACKAGE + "ShareTitleBinding");
        add("mischief_row_shared_photo", BINDING_PACKAGE + "SharedPhotosItemBinding");
        add("mischief_activity_feed_updates_unsupported_row", BINDING_PACKAGE + "SpacerBinding");
        add("mischief_fragment_activity_feed_reactions", BINDING_PACKAGE + "ActivityFeedReactionsFragmentBinding");
        add("mischief_row_search_message", BINDING_PACKAGE + "MischiefRowSearchMessageBinding");
        add("mischief_fragment_search_messages", BINDING_PACKAGE + "FragmentSearchMessagesBinding");
        add("mischief_row_shared_files_file_grid_preview", BINDING_PACKAGE + "SharedFilesFileGridPreviewBinding");
        add("mischief_row_shared_files_file_list_preview", BINDING_PACKAGE + "SharedFilesFileListPreviewBinding");
        add("mischief_row_team_list_activity_feed_header", BINDING_PACKAGE + "SingleFrameBinding");
        add("mischief_row_team_list_add_channel", BINDING_PACKAGE + "IconLabelBinding");
        add("mischief_row_team_list_channel", BINDING_PACKAGE + "ChannelListItemBinding");
        add("mischief_row_team_list_direct_message", BINDING_PACKAGE + "GroupChannelItemBinding");
        add("mischief_row_team_list_direct_message_header", BINDING_PACKAGE + "SingleLinearBinding");
        add("mischief_row_team_list_expand_collapse", BINDING_PACKAGE + "IconLabelRowBinding");
        add("mischief_row_team_list_footer_spacing", BINDING_PACKAGE + "SpaceBinding");
        add("mischief_row_team_list_join_actions", BINDING_PACKAGE + "InviteButtonsBinding");
        add("mischief_row_team_list_team", BINDING_PACKAGE + "TeamItemBinding");
        add("mischief_row_title_presence", BINDING_PACKAGE + "TitlePresenceBinding");
        add("mischief_sharesheet_team_member_row", BINDING_PACKAGE + "ShareSheetBinding");
        add("mischief_slideshow_activity_toolbar", BINDING_PACKAGE + "SlideshowActivityToolbarBinding");
        add("mischief_slideshow_file_row", BINDING_PACKAGE + "FilePreviewBinding");
        add("mischief_slideshow_image_row", BINDING_PACKAGE + "PhotoViewBinding");
        add("mischief_slideshow_unknown_row", BINDING_PACKAGE + "NoPreviewBinding");
        add("mischief_slideshow_video_row", BINDING_PACKAGE + "VideoPlaybackBinding");
        add("mischief_themed_dialog", BINDING_PACKAGE + "MessageTitleBinding");
        add("mischief_upcoming_reminder_row_item", BINDING_PACKAGE + "ReactionDetailsBinding");
        add("mischief_view_connectivity_state", BINDING_PACKAGE + "ConnectivityIndicatorBinding");
        add("mischief_team_members_count_row", BINDING_PACKAGE + "SettingsLabelBinding");
        add("mischief_view_team_members_row", BINDING_PACKAGE + "TeamMembersRowBinding");
        add("mischief_members_count_row", "com.yahoo.mobile.client.android.mischief.databinding.MischiefMembersCountRowBinding");
        add("mischief_member_presence_holder", "com.yahoo.mobile.client.android.mischief.databinding.MemberPresenceHolderBinding");
        add("mischief_manage_team_notifications_all_teams_viewholder", "com.yahoo.mobile.client.android.mischief.databinding.MischiefManageTeamNotificationsAllTeamsViewholderBinding");
    }

    /** Adds the binding class generated for a layout. */
    static void add(String layoutName, String bindingClassName) {
        sBindingClasses.put(layoutName, bindingClassName);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This stub finds the layout by its resource entry name at run time and loads the binding
        // class by reflection, whereas the generated mapper switches on the compiled layout ids
        // and constructs each binding directly.
        final String layoutName = view.getResources().getResourceEntryName(layoutId);
        final String className = sBindingClasses.get(layoutName);
        if (className == null) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(className)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /** Returns the layout id named by a root tag "layout/NAME_0", or 0 if NAME is no binding layout. */
    int getLayoutId(Context context, String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        final String layoutName = tag.substring("layout/".length(), tag.length() - 2);
        if (!sBindingClasses.containsKey(layoutName)) {
            return 0;
        }
        // The id is resolved with getIdentifier by name, whereas the generated mapper returns the
        // compiled R.layout constant that matches the tag.
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }
}
