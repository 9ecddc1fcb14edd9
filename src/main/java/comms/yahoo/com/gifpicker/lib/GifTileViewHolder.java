/*
 * Binds one gif tile in a RecyclerView grid. create inflates the tile layout, and the constructor
 * finds the child views, builds a main Glide request and a higher-priority thumbnail request that
 * both report back to this holder, and asks the optional OverlayBinder for an overlay view. When a
 * gif loads, onResourceReady attaches a TileClickListener; when loading fails, onException clears
 * the image and shows the error view. The inner EventHandler reacts to bus events by toggling the
 * checkmark (multi-select) or the overlay (single-select) on the tile whose preview Uri matches.
 * The item field must be set before events or clicks reach the holder, because both paths
 * dereference it without a null check.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.util.AccessibilityUtils;
import com.yahoo.mobile.client.share.util.DrawableUtils;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;
import comms.yahoo.com.gifpicker.lib.util.GifRequests;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

/**
 * view holder for a gif image
 */
final class GifTileViewHolder extends RecyclerView.ViewHolder implements com.bumptech.glide.request.RequestListener<Uri, pl.droidsonroids.gif.GifDrawable> {
    /**
     * a pair of integers
     */
    final class IntPair {
        final int width;
        final int height;

        public IntPair(final int width, final int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Listen to events about gifs, including selections and unselections
     */
    final class EventHandler implements GifEventBus.Listener {
        private EventHandler() {
        }

        /**
         * Only picked events and external notification events are handled, and each is cast to the
         * class that carries its Uri. An event whose type and class disagree would throw
         * ClassCastException. Events of every other type are ignored.
         */
        @Override
        public final void onEvent(final GifEventBus.Event event) {
            if (event.getType() == GifEventBus.EventType.GIF_ITEM_PICKED_EVENT) {
                final GifEventBus.ItemPickedEvent evt =
                        (GifEventBus.ItemPickedEvent) event;
                updateSelection(evt.item.previewUri);
            } else if (event.getType() == GifEventBus.EventType.EXTERNAL_NOTIFICATION_EVENT) {
                final GifEventBus.ClickedListEvent evt =
                        (GifEventBus.ClickedListEvent) event;
                updateSelection(evt.uri);
            }
        }

        /**
         * In multi-select mode the overlay is always hidden, and only the tile whose preview Uri
         * matches changes: its checkmark is shown or hidden according to whether GifCache holds
         * the item, so other tiles keep their checkmarks. In single-select mode every tile hides
         * its checkmark and shows its overlay only when it matches. Picking B therefore hides A's
         * overlay, and each tile with an overlay announces either selected or deselected.
         */
        private void updateSelection(Uri uri) {
            if (multiSelect) {
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }

                // item.previewUri is dereferenced here, so item and its preview Uri must both be
                // non-null when an event arrives.
                if (item.previewUri.equals(uri)) {
                    if (GifCache.getInstance().contains(item)) {
                        checkmarkView.setVisibility(View.VISIBLE);
                        AccessibilityUtils.announce(checkmarkView, checkmarkView.getContext()
                                .getString(R.string.gifpicker_accessibility_text_gif_selected));
                    } else {
                        checkmarkView.setVisibility(View.GONE);
                        AccessibilityUtils.announce(checkmarkView, checkmarkView.getContext()
                                .getString(R.string.gifpicker_accessibility_text_gif_deselected));
                    }
                }
            } else {
                // Set overlay state
                final boolean selected = item.previewUri.equals(uri);
                checkmarkView.setVisibility(View.GONE);
                if (overlayView != null) {
                    if (selected) {
                        overlayView.setVisibility(View.VISIBLE);
                        AccessibilityUtils.announce(overlayView, overlayView.getContext()
                                .getString(R.string.gifpicker_accessibility_text_gif_selected));
                    } else {
                        overlayView.setVisibility(View.GONE);
                        AccessibilityUtils.announce(overlayView, overlayView.getContext()
                                .getString(R.string.gifpicker_accessibility_text_gif_deselected));
                    }
                }
            }
        }
    }

    /**
     * Instantiate a view holder for its layout
     * @param spanCount number of columns
     * @param multiSelect if multiple gifs can be selected
     * @param overlay overlay to display on item
     * @param selected chooses the square checkmark style
     * @param parent the holder's ViewGroup
     * @return the holder
     */
    static GifTileViewHolder create(final int spanCount,
                                       final boolean multiSelect,
                                       final ViewGroup parent,
                                       final OverlayBinder overlay,
                                       final boolean selected) {
        // The tile is inflated with attachToRoot false because RecyclerView attaches holder views
        // itself.
        return new GifTileViewHolder(spanCount, multiSelect,
                overlay, selected,
                LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.gif_search_result_tile, parent, false));
    }

    final OverlayBinder overlayAdapter;
    final View overlayView; // overlay may be null if there is no adapter

    final EventHandler eventHandler; //reacts to selection events
    final int spanCount; //number of columns in the grid
    final boolean multiSelect; //whether a single or many items can be selected

    final int minTileHeight; // minimum tile height in px

    final GifImageView gifView;

    private Context context;
    final com.bumptech.glide.GenericRequestBuilder<Uri, InputStream, pl.droidsonroids.gif.GifDrawable, pl.droidsonroids.gif.GifDrawable> request;
    final com.bumptech.glide.GenericRequestBuilder<Uri, InputStream, pl.droidsonroids.gif.GifDrawable, pl.droidsonroids.gif.GifDrawable> thumbnailRequest;

    final View errorView;

    final View checkmarkView;
    private final ImageView checkmarkImage;

    /**
     * Holds the create-time checkmark style flag, not whether the gif is currently picked; current
     * selection is kept in GifCache.
     */
    private boolean selected;

    /**
     * The platform's long animation duration in milliseconds, read once at construction.
     */
    final int animationDuration;
    /**
     * Assigned after construction and read by EventHandler and TileClickListener without null
     * checks, so it must be set before the holder receives events or clicks.
     */
    GifItem item;

    private GifTileViewHolder(final int spanCount,
                              final boolean multiSelect,
                              final OverlayBinder overlay,
                              final boolean selected,
                              final View itemView) {
        super(itemView);

        this.overlayAdapter = overlay;
        this.eventHandler = new EventHandler();
        this.spanCount = spanCount;
        this.multiSelect = multiSelect;
        final Resources res = itemView.getContext().getResources();
        this.minTileHeight = res.getDimensionPixelSize(
                R.dimen.gifpicker_gif_min_tile_height);

        gifView = (GifImageView) itemView.findViewById(R.id.gif_tile);
        errorView = itemView.findViewById(R.id.gif_error);
        checkmarkView = itemView.findViewById(R.id.gif_clicked_checkmark);
        checkmarkImage = (ImageView) itemView.findViewById(R.id.gif_checkmark);

        context = itemView.getContext();
        animationDuration = context.getResources().getInteger(
                android.R.integer.config_longAnimTime);

        // The main request and its thumbnail share this holder as the listener, so load callbacks
        // and failures for both reach onResourceReady and onException.
        request = GifRequests.buildRequest(context, this).skipMemoryCache(true);
        // The builder is cloned so that the priority and cache flag below apply only to the
        // thumbnail copy. The thumbnail may be served from the memory cache, while the main
        // request always bypasses it.
        thumbnailRequest = request.clone().priority(com.bumptech.glide.Priority.HIGH).skipMemoryCache(false);

        // overlayView stays null when no OverlayBinder is supplied, which is why updateSelection
        // checks it before use; otherwise the binder creates it inside send_overlay_holder.
        overlayView = overlayAdapter == null ? null : overlayAdapter.createOverlay(
                LayoutInflater.from(itemView.getContext()),
                        (ViewGroup) itemView.findViewById(R.id.send_overlay_holder));

        // choose the checkmark style
        this.selected = selected;
        // A true flag tints the square checkmark with the fuji_blue color; a false flag uses the
        // blue checkmark drawable unchanged.
        if (this.selected) {
            checkmarkImage.setImageDrawable(
                    DrawableUtils.tintDrawable(
                            context,
                            R.drawable.gifpicker_ic_square_checkmark,
                            R.color.fuji_blue));
        } else {
            checkmarkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.gifpicker_ic_checkmark_blue));
        }
    }

    /**
     * Called for both the main and the thumbnail request, so the click listener can be set twice,
     * with each call replacing the previous one. Returning false lets Glide go on and set the
     * drawable on the target.
     */
    @Override
    public final boolean onResourceReady(final pl.droidsonroids.gif.GifDrawable r,
                                     final Uri model,
                                     final com.bumptech.glide.request.target.Target<pl.droidsonroids.gif.GifDrawable> target,
                                     final boolean isFromMemoryCache,
                                     final boolean isFirstResource) {
        // make the tile clickable once its gif is ready
        itemView.setOnClickListener(new TileClickListener(this));
        return false;
    }

    @Override
    public final boolean onException(final Exception e, final Uri model,
                                     final com.bumptech.glide.request.target.Target<pl.droidsonroids.gif.GifDrawable> target,
                                     final boolean isFirstResource) {
        // don't consume failures
        gifView.setBackground(null);
        // Background and image are both cleared so no earlier image shows behind the error view.
        // Returning false lets Glide also run the target's own failure handling.
        gifView.setImageDrawable(null);
        errorView.setVisibility(View.VISIBLE);
        return false;
    }
}
