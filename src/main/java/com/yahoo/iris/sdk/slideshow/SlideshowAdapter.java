/*
 * Adapts a Sequence of slideshow media items to RecyclerView pages, with one holder type per media
 * kind. viewTypeForMedia maps a media kind to one of four view types, and getItemViewType reads
 * each item's index field as its view type. onCreateViewHolder builds the matching holder with the
 * injected DataBindingHelper2. Binding and recycling first run SequenceAdapter's handling, then
 * call the holder's bind or unbind.
 */
package com.yahoo.iris.sdk.slideshow;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;

/**
 * Displays the list of media attachments in a RecyclerView
 */
public final class SlideshowAdapter extends SequenceAdapter<MediaViewHolder.BaseMediaItem, RecyclerView.ViewHolder> {

    /**
     * Injected in the constructor through eventRegistry.inject(this), before any holder can be
     * created. It is passed to every holder factory method.
     */
    dagger.Lazy<DataBindingHelper2> holderFactoryProvider;

    /** Constants needed in RecyclerView.ViewHolder.getItemViewType() */
    private static final int PHOTO_VIEW_TYPE = 0;
    private static final int VIDEO_VIEW_TYPE = 1;
    private static final int FILE_VIEW_TYPE = 2;
    private static final int LINK_VIEW_TYPE = 3;
    /**
     * VIEW_TYPE_COUNT equals the number of view type constants, 0 through 3.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    public static int viewTypeCount() { return VIEW_TYPE_COUNT; }

    private final ActivityComponent eventRegistry;
    private final IrisMediaController mediaController;

    /**
     * The sequence, scrollTo and directionMask go to SequenceAdapter. The same ActivityComponent
     * is later passed to every holder it creates.
     */
    public SlideshowAdapter(ActivityComponent eventRegistry, Sequence<MediaViewHolder.BaseMediaItem> sequence, int directionMask, Key scrollTo, IrisMediaController mediaController) {
        super(sequence, scrollTo, directionMask);
        this.eventRegistry = eventRegistry;
        this.eventRegistry.inject(this);
        this.mediaController = mediaController;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index field is returned as the view type, so it must hold one of the
        // constants above. Any other value falls through to UnknownRowHolder in
        // onCreateViewHolder.
        return getItem(position).index;
    }

    public static int viewTypeForMedia(ItemMedia media) {
        // For example, "photo" gives 0, "file" gives 2 and "video" gives 1, while any other kind,
        // such as "link", gives 3. A null kind would throw NullPointerException from the string
        // switch.
        switch (media.getMedia().getKind()) {
            case "photo":
                return PHOTO_VIEW_TYPE;
            case "file":
                return FILE_VIEW_TYPE;
            case "video":
                return VIDEO_VIEW_TYPE;
            default:
                // any other kind
                return LINK_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIDEO_VIEW_TYPE:
                return VideoSlideshowHolder.create(holderFactoryProvider, eventRegistry, parent, mediaController);
            case PHOTO_VIEW_TYPE:
                return ImageRowHolder.create(holderFactoryProvider, eventRegistry, parent, mediaController);
            case FILE_VIEW_TYPE:
                return FileRowViewHolder.create(holderFactoryProvider, eventRegistry, parent, mediaController);
            case LINK_VIEW_TYPE:
            // LINK_VIEW_TYPE and any unrecognized view type share UnknownRowHolder.
            default:
                return UnknownRowHolder.create(holderFactoryProvider, eventRegistry, parent, mediaController);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaViewHolder recycled = (MediaViewHolder) holder;
        // SequenceAdapter's recycling runs before the holder's unbind, which releases its
        // subscriptions and resources.
        super.onViewRecycled(recycled);
        recycled.unbind();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder row = (MediaViewHolder) holder;
        super.onBindViewHolder(row, position);
        MediaViewHolder.BaseMediaItem m = getItem(position);
        // The holder receives the item at this position only after SequenceAdapter has run its own
        // binding for that position.
        row.bind(m);
    }
}
