/*
 * Turns an Item into a ViewItemList of view-state entries for the activity feed. buildFeedItem
 * chooses the entries. A single-view item gets one loading entry. Any other item gets one entry
 * per attached media, and each of those defers buildMediaView until it is invoked. buildMediaView
 * reads all of the dagger.Lazy fields, so they must be assigned before it runs; the constructor
 * does not set them.
 */
package com.yahoo.iris.sdk.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;

import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.utils.ItemUtils;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.activity_feed.ViewItemList;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

public final class ActivityFeedItemBuilder {
    /**
     * Assigned from outside the class rather than by the constructor; each is only resolved when
     * buildMediaView calls get().
     */
    dagger.Lazy<MediaKindUtils> mediaKindUtilsProvider;
    dagger.Lazy<IrisActivity> activityProvider;
    dagger.Lazy<ToastUtils> toastUtilsProvider;
    dagger.Lazy<PhotoLoader> photoLoaderProvider;
    dagger.Lazy<ImageLoaderHolder> imageLoaderHolderProvider;

    /**
     * Package-private and empty, so instances come from code in this package, which must also fill
     * in the Lazy fields.
     */
    ActivityFeedItemBuilder() {}

    public final ViewItemList buildFeedItem(final Item item) {
        ViewItemList feedItem = new ViewItemList();
        // A null item yields an empty list rather than null, so callers can always iterate the
        // result.
        if (item == null) {
            return feedItem;
        }

        // A single-view item is represented by exactly one entry and never walks its media.
        if (ItemUtils.isSingleView(item)) {
            feedItem.add(new ItemLoadingCallable(this, item), FalseCallable.INSTANCE);
            return feedItem;
        }

        // one entry per media of the item
        Cursor mediaCursor = item.getMedia().cursor();
        // The try/finally closes the cursor even if a cast or add throws partway through the loop.
        try {
            for (mediaCursor.moveToFirst(); mediaCursor.valid; mediaCursor.moveToNext()) {
                final ItemMedia media = (ItemMedia) mediaCursor.value;
                // The lambda only captures media and item; buildMediaView runs when it is invoked,
                // not during this loop. Here item is non-null and not single-view, so that later
                // call passes null to setItem.
                feedItem.add(() -> buildMediaView(media, item), new MediaLoadingCallable(this, media));
            }
        } finally {
            // Closing here, after the loop, is the only release of the cursor; the lambdas hold
            // the ItemMedia values, not the cursor.
            mediaCursor.close();
        }
        return feedItem;
    }

    /**
     * Builds one IrisViewState for a media entry with a no-op transform, the feed media minimum
     * height, and a placeholder drawable chosen by media kind.
     */
    final IrisView.IrisViewState buildMediaView(ItemMedia itemMedia, Item item) {
        // Sized for the single no-op transform added next.
        List<Transforms.Transform> list = new ArrayList<Transforms.Transform>(1);
        list.add(Transforms.getNoopTransform());
        IrisView.IrisViewState.IrisViewDataBuilder localIrisViewDataBuilder = new IrisView.IrisViewState.IrisViewDataBuilder(photoLoaderProvider.get());
        localIrisViewDataBuilder.itemMedia = itemMedia;

        // The item is attached only when it is single-view; for a multi-media item the view gets
        // only its ItemMedia.
        IrisView.IrisViewState.IrisViewDataBuilder viewDataBuilder = localIrisViewDataBuilder
                .setItem(ItemUtils.isSingleView(item) ? item : null)
                .addTransformations(list)
                .setMinHeight(activityProvider.get().getResources().getDimensionPixelSize(R.dimen.mischief_user_activity_feed_media_height));
        // A null itemMedia, or one with no Media, leaves the kind null, which falls through to the
        // generic placeholder below.
        String mediaKind;
        if (itemMedia == null || itemMedia.getMedia() == null) {
            mediaKind = null;
        } else {
            mediaKind = itemMedia.getMedia().getKind();
        }

        final IrisView.IrisViewState irisViewState;
        Drawable drawable = null;
        // TextUtils.equals accepts a null kind and returns false, so no extra null check is
        // needed.
        if (TextUtils.equals("file", mediaKind)) {
            // For a "file" kind with a null item the placeholder stays null; otherwise it is a
            // file-type icon for the download media type.
            if (item != null) {
                Media media = itemMedia != null ? itemMedia.getMedia() : null;
                String mediaType = media != null ? media.getDownloadMediaType() : null;
                Drawable typeDrawable = imageLoaderHolderProvider.get().getIcon(mediaType, 2);
                // The icon is wrapped so it sits inset by the 32dp padding dimension on every side
                // inside the view.
                drawable = new InsetDrawable(typeDrawable, activityProvider.get().getResources().getDimensionPixelSize(R.dimen.mischief_padding_32dp));
            }
        } else {
            toastUtilsProvider.get();
            // Every kind other than "file", including a null kind, gets the placeholder drawable
            // resolved from the activity's theme attribute.
            drawable = ToastUtils.getDrawableFromAttr(activityProvider.get(), R.attr.mischief_style_image_placeholder);
        }
        // Set on the builder after the fluent calls, so build() picks it up along with the earlier
        // settings.
        viewDataBuilder.placeholder = drawable;

        irisViewState = viewDataBuilder.build();
        return irisViewState;
    }

    /**
     * Wraps the list's own copy constructor so callers need not construct ViewItemList directly.
     */
    public static ViewItemList copy(ViewItemList src) {
        return new ViewItemList(src);
    }
}
