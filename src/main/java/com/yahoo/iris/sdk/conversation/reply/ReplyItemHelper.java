/*
 * Computes the display values of a replied-to item for the reply card: author name and avatar,
 * message text with mention spans, media image, icon and overlay, link colour, a profile click
 * listener, and several view visibilities. Its Lazy collaborators are injected in the constructor
 * and resolved on their first get. Most methods accept a null item and return null or the
 * false-visibility case, and the small Func0 wrappers in this package call them from reactive
 * variables. getMediaIcon shares the fileMediaFound flag with FileMediaDetector, resetting it
 * before each scan and reading it right after.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.Variable;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class ReplyItemHelper {

    /**
     * Set by FileMediaDetector during getMediaIcon's scan; it is reset to false when each scan
     * starts and is only meaningful right after that scan.
     */
    boolean fileMediaFound;

    /**
     * Filled by the members injector; each Lazy resolves its dependency on the first get().
     */
    Lazy<ErrorDrawableResolver> themeResolver;

    Lazy<ConversationItemHelper> conversationItemHelper;

    Lazy<ToastUtils> toastUtils;

    Lazy<AvatarFactory> avatarFactory;

    Lazy<EventBus2> eventBus;

    Lazy<AnalyticsTracker> analyticsTracker;

    Lazy<PhotoLoader> photoLoader;

    Lazy<ImageLoaderHolder> imageLoader;

    public ReplyItemHelper(IrisActivity activity) {
        // Injection must happen before any other method runs, because every Lazy field stays null
        // until the component fills it.
        activity.getActivityComponent().inject(this);
    }

    /**
     * Only the first media entry's kind is compared; for example, an item whose first media is a
     * photo and whose second is a video does not match "video".
     */
    private static boolean hasMediaOfKind(Item item, String kind) {
        return item != null && item.getMediaCount() > 0 &&
                TextUtils.equals(kind, item.getMedia().first().getMedia().getKind());
    }

    private static boolean hasGifMedia(Item item) {
        return item != null && com.yahoo.iris.lib.utils.ItemUtils.isGif(item);
    }

    private static boolean hasMultipleMedia(Item item) {
        return countMedia(item) > 1;
    }

    /**
     * Counts with getTotalMediaCount, whereas hasMediaOfKind guards on getMediaCount; a null item
     * counts as 0.
     */
    static int countMedia(Item item) {
        if (item != null) {
            return item.getTotalMediaCount();
        }
        return 0;
    }

    /**
     * For example, a single photo is not rich media, while two photos are, as is any GIF or an
     * item whose first media is a video.
     */
    private static boolean hasRichMedia(Item item) {
        return hasMultipleMedia(item) || hasGifMedia(item) || hasMediaOfKind(item, "video");
    }

    public final IrisView.IrisViewState getAuthorPresenceImage(IrisActivity activity, Item item) {
        if (item != null) {
            Member author = item.getAuthor();
            return avatarFactory.get().createMemberAvatar(activity, author,
                    activity.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_24));
        }
        return null;
    }

    public final IrisView.IrisViewState getMediaImage(ReactiveBuilder builder, IrisActivity activity, Item item) {
        if (item == null) {
            return null;
        }
        boolean isGif = hasGifMedia(item);
        // GIFs are shown from the item itself; other media through a variable holding the first media
        Variable itemMediaVariable = isGif ? null : builder.createVariable(new ItemMediaGetter(item));

        List<Transforms.Transform> transformList = new ArrayList<>(1);
        transformList.add(Transforms.getNoopTransform());
        IrisView.IrisViewState.IrisViewDataBuilder irisViewDataBuilder = new IrisView.IrisViewState.IrisViewDataBuilder(photoLoader.get());
        // For GIFs no variable exists and itemMedia stays null; otherwise itemMedia takes the
        // variable's current value, which is the item's first media.
        irisViewDataBuilder.itemMedia = itemMediaVariable == null ? null : (ItemMedia) itemMediaVariable.get();
        IrisView.IrisViewState.IrisViewDataBuilder configuredBuilder = irisViewDataBuilder
                .setItem(isGif ? item : null)
                .setMinHeight(activity.getResources().getDimensionPixelSize(R.dimen.mischief_conversation_item_single_image_max_height))
                .addTransformations(transformList);

        Drawable placeHolderDrawable;
        // File media use an inset icon for their download type as the placeholder; everything else
        // uses the theme's image placeholder attribute.
        if (hasMediaOfKind(item, "file")) {
            Media media = null;
            if (item != null) {
                if (itemMediaVariable != null && itemMediaVariable.get() != null) {
                    media = ((ItemMedia) itemMediaVariable.get()).getMedia();
                }
                // Media is null for GIF items or an empty variable, and in that case getIcon
                // receives a null type.
                String mediaType = media != null ? media.getDownloadMediaType() : null;
                Drawable icon = imageLoader.get().getIcon(mediaType, 0);
                placeHolderDrawable = new InsetDrawable(icon, activity.getResources().getDimensionPixelSize(R.dimen.mischief_padding_20dp));
            } else {
                placeHolderDrawable = null;
            }
        } else {
            toastUtils.get();
            placeHolderDrawable = ToastUtils.getDrawableFromAttr(activity, R.attr.mischief_style_image_placeholder);
        }
        configuredBuilder.placeholder = placeHolderDrawable;

        return configuredBuilder.build();
    }

    public final Drawable getMediaIcon(IrisActivity activity, Item item) {
        if (item != null) {
            boolean isGif = hasGifMedia(item);
            // Resetting before the scan keeps an earlier item's result from carrying over into
            // this one.
            fileMediaFound = false;
            item.getMedia().forEach(new FileMediaDetector(this));
            // The order of the checks matters: the photo and video icons need both the item's kind
            // and no file among the media, so a photo item with an attached file falls through to
            // the GIF check and then to the attachment icon.
            if (TextUtils.equals("photo", item.getMediaKind()) && !fileMediaFound) {
                toastUtils.get();
                return ToastUtils.getDrawable(activity, R.drawable.mischief_ic_camera_roll_16);
            } else if (TextUtils.equals("video", item.getMediaKind()) && !fileMediaFound) {
                toastUtils.get();
                return ToastUtils.getDrawable(activity, R.drawable.mischief_ic_video_16);
            } else if (isGif) {
                toastUtils.get();
                return ToastUtils.getDrawable(activity, R.drawable.mischief_ic_gif);
            } else {
                toastUtils.get();
                return ToastUtils.getDrawable(activity, R.drawable.mischief_ic_attachment_16);
            }
        }
        return null;
    }

    public final String getAuthorLabel(Item item) {
        if (item != null && item.getAuthor() != null) {
            return avatarFactory.get().getConversationName(item.getAuthor());
        }
        return null;
    }

    public final int getMediaVisibility(Item item) {
        toastUtils.get();
        // True when any media is counted or the item is a GIF, so a GIF with zero counted media
        // still takes the true case.
        return ToastUtils.visibilityFromBoolean(countMedia(item) > 0 || hasGifMedia(item));
    }

    public final int getMultiMediaVisibility(Item item) {
        toastUtils.get();
        return ToastUtils.visibilityFromBoolean(hasMultipleMedia(item));
    }

    public final int getRichMediaVisibility(Item item) {
        toastUtils.get();
        return ToastUtils.visibilityFromBoolean(hasRichMedia(item));
    }

    public final View.OnClickListener getProfileClickListener(Item item) {
        // An item with a null author or user yields a null user key.
        Key userKey = item != null && item.getAuthor() != null && item.getAuthor().getUser() != null ? item.getAuthor().getUser().getKey() : null;
        // isMe is false for a null item or author; both values are computed before the null-item
        // check and then captured in the listener.
        boolean isMe = item != null && item.getAuthor() != null && item.getAuthor().getIsMe();
        if (item != null) {
            return new ProfileClickListener(this, isMe, userKey);
        } else {
            return null;
        }
    }

    public final int getLinkColor(IrisActivity activity, Item item) {
        int errorAttr = conversationItemHelper.get().hasBlasts(item) ? R.attr.mischief_style_text_link_color_2 : R.attr.mischief_style_text_link_color_1;
        return themeResolver.get().getErrorColor(activity, errorAttr);
    }

    public final Drawable getMediaOverlay(IrisActivity activity, Item item) {
        // Uses the same rich-media test as getRichMediaVisibility, so the overlay appears exactly
        // when that visibility is in its true case.
        if (hasRichMedia(item)) {
            toastUtils.get();
            return ToastUtils.getDrawable(activity, R.drawable.mischief_media_corner_overlay);
        } else {
            return null;
        }
    }

    public final RichMessageText getMessageText(IrisActivity activity, Item item) {
        if (item == null) {
            return null;
        }
        String message = item.getMessage();
        TextTag[] messageTags = item.getMessageTags();
        boolean hasBlasts = conversationItemHelper.get().hasBlasts(item);
        // The chain expects the item's group, its me member and that member's user to be present;
        // the resulting key lets MentionSpanFactory recognise mentions of the current user.
        Key myKey = item.getGroup().getMe().getUser().getKey();
        // The factory captures hasBlasts and myKey once, so every mention span in this text
        // follows the same colour rule.
        return new RichMessageText(message, messageTags, new MentionSpanFactory(this, activity, hasBlasts, myKey));
    }

    public final int getMessageVisibility(Item item) {
        toastUtils.get();
        // False for a null item and for a null or empty message, as judged by TextUtils.isEmpty.
        return ToastUtils.visibilityFromBoolean(item != null && !TextUtils.isEmpty(item.getMessage()));
    }
}
