package com.yahoo.iris.sdk.slideshow;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.mobile.client.android.databinding.PhotoViewBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * A view holder for showing an image in full screen in the slideshow. It uses the
 * {@link #imageLoaderProvider} to load images.
 */
public final class ImageRowHolder extends MediaViewHolder {

    /**
     * Row data. This is like a ViewModel in that it represents what needs to be displayed
     * but not actually view related.
     */
    public static final class ImageRowData extends BaseMediaItem {

        public final Variable<SlideshowImageLoader.ImageLoadRequest> imageVariable;

        ImageRowData(IrisActivity activity, ItemMedia media, int screenWidth, int screenHeight, SlideshowImageLoader loader) {
            super(activity, media, loader);
            // The load request is held in a shared variable so the holder can subscribe to it and
            // reload whenever it changes.
            imageVariable = newSharedVariable(new ImageLoadRequestFactory(loader, media, screenWidth, screenHeight));
        }
    }

    /**
     * Set by ImageRowHolderInjector; it stays null until accept() has run the injection.
     */
    Lazy<SlideshowImageLoader> imageLoaderProvider;

    final PhotoViewBinding binding;

    @Override
    protected final void bindItem(BaseMediaItem itemData) {
        // The cast assumes this holder is only bound to ImageRowData; any other item type throws
        // ClassCastException.
        ImageRowData imageRow = (ImageRowData) itemData;
        // The image is loaded into the photo view each time the variable emits, through
        // ImageRowSelectAction.
        subscribe(imageRow.imageVariable, new ImageRowSelectAction(this));

        binding.photo.setOnClickListener(new ImageRowClickListener(this));
    }

    @Override
    protected final void accept(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Factory method to create an {@link ImageRowHolder}. The inflation is handled by
     * {@link DataBindingHelper2}.
     */
    protected static ImageRowHolder create(Lazy<DataBindingHelper2> cache, ActivityComponent component, ViewGroup parent, IrisMediaController iris) {
        // Inflated with attachToRoot false, so the holder's container is added to the parent by
        // whoever owns it.
        final PhotoViewBinding binding = (PhotoViewBinding) cache.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_slideshow_image_row, parent, false);

        //Make this view as big as the screen
        final Resources res = parent.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        View layout = binding.rootLayout;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Full-screen size comes from the display metrics of the parent's resources, so on
        // rotation it only changes once the row is created again.
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = metrics.heightPixels;
        layout.setLayoutParams(layoutParams);

        return new ImageRowHolder(binding, component, iris);
    }

    /**
     * Private constructor for the {@link ImageRowHolder}.  Use
     * {@link #create(Lazy, ActivityComponent, ViewGroup, IrisMediaController)} to get a new instance of this holder.
     *
     * @param binding The views for this row.
     * @param iris The media controller.
     */
    private ImageRowHolder(PhotoViewBinding binding, ActivityComponent component, IrisMediaController iris) {
        super(binding.getRoot(), component, iris);
        this.binding = binding;
    }

    @Override
    protected final void onBind() {
        // An image row has no playback, so the media controller is hidden whenever a row is bound.
        mediaController.hide();
    }

    @Override
    protected final void onUnbind() {
        // Releases what was loaded into the photo view so an unbound row does not keep the image.
        imageLoaderProvider.get().releaseImage(binding.photo);
    }

    final void onRowClick() {
        // A tap toggles the controls between shown and hidden.
        setControlsShown(!controlsShown);
    }
}
