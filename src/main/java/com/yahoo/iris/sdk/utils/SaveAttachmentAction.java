/*
 * Action that queues a download of a conversation target's media. It picks the media by the
 * target's concrete model type and builds a MediaDownload through
 * CommonActions.createMediaAttachment. It then enqueues that download on the shared
 * MediaDownloader along with a saving toast text. When no media is found it shows a warning toast
 * instead.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.download.MediaDownload;
import com.yahoo.mobile.client.android.mischief.R;

public final class SaveAttachmentAction implements Action0 {

    private final ConversationItemHelper.KeyParcelable target;
    private final CommonActions actions;

    public SaveAttachmentAction(CommonActions actions, ConversationItemHelper.KeyParcelable target) {
        this.actions = actions;
        this.target = target;
    }

    @Override
    public void call() {
        MediaDownload mediaAttachment = null;
        // The first matching type wins. A null target, or one of any other type, leaves
        // mediaAttachment null and ends in the failure toast.
        if (target instanceof ConversationItemHelper.MediaModel) {
            final Item item = Item.get(target.key);
            if (item != null) {
                mediaAttachment = CommonActions.createMediaAttachment(item.getPicture());
            }
        } else if (target instanceof ConversationItemHelper.MediaItemModel) {
            final ItemMedia itemMedia = ItemMedia.get(target.key);
            if (itemMedia != null) {
                mediaAttachment = CommonActions.createMediaAttachment(itemMedia.getMedia());
            }
        } else if (target instanceof ConversationItemHelper.ItemModel) {
            // As in the other branches, the reaction is checked for null.
            final CustomReaction reaction = CustomReaction.get(target.key);
            if (reaction != null) {
                mediaAttachment = CommonActions.createMediaAttachment(reaction.getPicture());
            }
        }
        // Reached for an unmatched type, for a missing item, media or reaction, or for one with no
        // picture.
        if (mediaAttachment == null) {
            // Resolves the lazy ToastUtils before the static showToast call.
            actions.toastProvider.get();
            ToastUtils.showToast(actions.application, R.string.mischief_media_download_failed, ToastUtils.ToastType.WARNING);
            return;
        }
        // The saving text is handed to the downloader rather than shown here.
        String toastText = actions.application.getString(R.string.mischief_saving_attachment_toast);
        actions.mediaProvider.get().enqueue(mediaAttachment, toastText, false);
    }
}
