/*
 * Base RecyclerView holder for one slideshow page. The constructor lets the subclass inject its
 * dependencies through accept, then stores the shared media controller. Binding goes through bind,
 * which hands the item to the subclass's typed bindItem. Unbinding lets the subclass clean up
 * first and then closes every observer added through subscribe. Changing whether controls are
 * shown records the flag and posts a ControlsShowHideEvent on the injected bus.
 */
package com.yahoo.iris.sdk.slideshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;

public abstract class MediaViewHolder<T extends MediaViewHolder.BaseMediaItem> extends RecyclerView.ViewHolder {
    protected final IrisMediaController mediaController;
    protected final ScopedObjectList subscriptions = new ScopedObjectList();
    /**
     * Starts true, so the controls count as visible until a page hides them.
     */
    protected boolean controlsShown = true;

    EventBus2 eventBus;

    public MediaViewHolder(View itemView, ActivityComponent component, IrisMediaController mediaController) {
        super(itemView);
        // accept runs inside the super constructor, before mediaController and any subclass field
        // are assigned, so an implementation would see them as null here.
        accept(component);
        this.mediaController = mediaController;
    }

    protected abstract void accept(ActivityComponent component);

    protected final void bind(BaseMediaItem mediaItem) {
        // Unchecked cast: an item of a different subclass type does not fail here but when the
        // subclass's bindItem is entered, with ClassCastException.
        bindItem((T) mediaItem);
    }

    protected abstract void bindItem(T mediaItem);

    protected final void unbind() {
        // onUnbind runs while the observers added through subscribe are still open; closing them
        // afterwards stops their callbacks.
        onUnbind();
        subscriptions.close();
    }

    protected abstract void onUnbind();

    protected abstract void onBind();

    protected final <V> void subscribe(Variable<V> variable, Action1<V> action1) {
        // A null variable is skipped, so its action is simply never called.
        if (variable != null) {
            subscriptions.add(variable.observe(action1));
        }
    }

    protected final void setControlsShown(boolean controlsShown) {
        this.controlsShown = controlsShown;
        // Posts on every call, even when the value has not changed.
        this.eventBus.post(new ControlsShowHideEvent(this.controlsShown));
    }

    /**
     * Base class for a displayable item.
     */
    public static abstract class BaseMediaItem extends Scope {

        /**
         * Filled from SlideshowAdapter.viewTypeForMedia for this media.
         */
        public final int index;
        public final int ownerVisibility;
        public final ConversationItemHelper.MediaItemModel mediaKey;
        public final String title;
        public final IrisView.IrisViewState viewState;
        public final int overlayVisibility;
        public final Key postedItemKey;
        public final Key groupKey;

        BaseMediaItem(IrisActivity activity, ItemMedia itemMedia, final SlideshowImageLoader slideshowImageLoader) {
            // Shorthand constructor that leaves the overlay hidden.
            this(activity, itemMedia, slideshowImageLoader, false);
        }

        BaseMediaItem(IrisActivity activity, ItemMedia itemMedia, final SlideshowImageLoader slideshowImageLoader, boolean shouldShowOverlay) {
            index = SlideshowAdapter.viewTypeForMedia(itemMedia);
            Item item = itemMedia.getItem();
            // The owner row shows only when the media's poster is the current user; otherwise it
            // is GONE and takes no layout space.
            ownerVisibility = item.getUser().getIsMe()
                    ? View.VISIBLE
                    : View.GONE;
            mediaKey = ConversationItemHelper.MediaItemModel.fromKey(itemMedia.getKey());
            // The media's user is looked up twice, once for the title text and once for the
            // placeholder view state.
            title = SlideshowImageLoader.getDisplayName(SlideshowImageLoader.getUserOfMedia(itemMedia));
            viewState = slideshowImageLoader.createPlaceholder(activity, SlideshowImageLoader.getUserOfMedia(itemMedia));
            overlayVisibility = shouldShowOverlay
                    ? View.VISIBLE
                    : View.GONE;
            postedItemKey = item.getPostedItemKey();
            groupKey = itemMedia.getGroup().getKey();
        }
    }
}
