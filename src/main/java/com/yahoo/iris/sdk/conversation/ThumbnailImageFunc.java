/*
 * Builds the IrisViewState for a link preview's thumbnail. It returns null unless thumbnails are
 * allowed and present. Otherwise it sizes the image to the conversation content width using the
 * first thumbnail's aspect ratio, converts every thumbnail entry into a MediaResource, and asks
 * MediaResourceUtils.getBestFitUri for a URI at that size. It then configures an IrisView builder
 * with that URI, the target size, the view model's placeholder and a single no-op transform.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.res.Resources;
import android.net.Uri;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.MediaResourceEntry;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.MediaResource;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.utils.MediaResourceUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class ThumbnailImageFunc implements Func0<IrisView.IrisViewState> {

    private final LinkPreviewViewModel viewModel;
    private final boolean allowThumbnails;
    private final Variable<LinkPreview> preview;

    ThumbnailImageFunc(LinkPreviewViewModel viewModel, boolean allowThumbnails, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.allowThumbnails = allowThumbnails;
        this.preview = preview;
    }

    @Override
    public final IrisView.IrisViewState call() {
        final LinkPreview tempLinkPreview = preview.get();
        // Passing this check guarantees that thumbnails is non-null with at least one entry, which
        // the thumbnails[0] reads below rely on.
        if (!LinkPreviewViewModel.hasThumbnails(allowThumbnails, tempLinkPreview)) {
            return null;
        }
        final Resources resources = viewModel.context.getResources();
        // The full screen width, which the content margins are subtracted from.
        final int screenWidth = resources.getDisplayMetrics().widthPixels;
        // Example: a screen width of 1080 px with left and right margins of 48 and 32 px gives a
        // mediaWidth of 1000.
        final int mediaWidth = screenWidth
                - resources.getDimensionPixelSize(R.dimen.mischief_conversation_item_content_left_margin)
                - resources.getDimensionPixelSize(R.dimen.mischief_conversation_item_content_right_margin);
        // Multiplying before dividing keeps integer precision: a 640x480 first thumbnail gives
        // 1000 * 480 / 640 = 750, whereas computing 480 / 640 first would give 0.
        final int mediaHeight = mediaWidth * tempLinkPreview.thumbnails[0].height / tempLinkPreview.thumbnails[0].width;

        // Turn the thumbnail entries into media resources the size-based URI selection works on.
        MediaResource[] mediaResources = null;
        final MediaResourceEntry[] thumbnails = tempLinkPreview.thumbnails;
        if (thumbnails != null) {
            mediaResources = new MediaResource[thumbnails.length];
            for (int index = 0; index < mediaResources.length; index++) {
                final MediaResourceEntry entry = thumbnails[index];
                // A null entry stays null in the array rather than being skipped, so its index
                // matches the thumbnails array.
                mediaResources[index] = entry == null ? null
                        : new MediaResource(Uri.parse(entry.url), entry.width, entry.height, entry.mediaType);
            }
        }
        final Uri thumbnailUri = MediaResourceUtils.getBestFitUri(mediaResources, mediaWidth, mediaHeight);
        final List<Transforms.Transform> tempTransforms = new ArrayList<>(1);
        tempTransforms.add(Transforms.getNoopTransform());
        final IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.imageLoaderProvider.get());
        builder.mediaStoreUri = thumbnailUri;
        // Later settings go on the builder returned by setTargetSize.
        final IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.setTargetSize(mediaWidth, mediaHeight);
        sizedBuilder.placeholder = viewModel.placeholderDrawable;
        return sizedBuilder.addTransformations(tempTransforms)
                .build();
    }
}
