package com.yahoo.iris.sdk.slideshow;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.mobile.client.android.databinding.NoPreviewBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * A view holder for slideshow media of an unknown type.
 */
public final class UnknownRowHolder extends MediaViewHolder {

    /**
     * Row data. This is like a ViewModel in that it represents what needs to be displayed
     * but not actually view related.
     */
    public static final class UnknownRowData extends BaseMediaItem {

        /**
         * Holds no data beyond the base item, since this row shows no preview.
         */
        UnknownRowData(IrisActivity activity, ItemMedia media, SlideshowImageLoader loader) {
            super(activity, media, loader);
        }
    }

    /**
     * The layout inflated for a row with no preview.
     */
    private final NoPreviewBinding binding;

    @Override
    protected final void bindItem(BaseMediaItem itemData) {
        // Taps anywhere on the container toggle the controls, because this row has no photo view
        // to receive them.
        binding.rootLayout.setOnClickListener(new UnknownRowClickListener(this));
    }

    @Override
    protected final void accept(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * Factory method to create an {@link UnknownRowHolder}. The inflation is handled by
     * {@link DataBindingHelper2}.
     */
    protected static UnknownRowHolder create(Lazy<DataBindingHelper2> cache, ActivityComponent component, ViewGroup parent, IrisMediaController iris) {
        // Inflated with attachToRoot false; the parent attaches it later.
        final NoPreviewBinding binding = (NoPreviewBinding) cache.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_slideshow_unknown_row, parent, false);

        //Make this view as big as the screen
        final Resources res = parent.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        View layout = binding.rootLayout;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Sized to the full screen from display metrics, the same way image rows are.
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = metrics.heightPixels;
        layout.setLayoutParams(layoutParams);

        return new UnknownRowHolder(binding, component, iris);
    }

    /**
     * Private constructor for the {@link UnknownRowHolder}.  Use
     * {@link #create(Lazy, ActivityComponent, ViewGroup, IrisMediaController)} to get a new instance of this holder.
     *
     * @param binding The views for this row.
     * @param iris The media controller.
     */
    private UnknownRowHolder(NoPreviewBinding binding, ActivityComponent component, IrisMediaController iris) {
        super(binding.getRoot(), component, iris);
        this.binding = binding;
    }

    @Override
    protected final void onBind() {
        // Media of an unknown type cannot play, so the controller is hidden.
        mediaController.hide();
    }

    /**
     * Nothing is loaded for this row, so there is nothing to release.
     */
    @Override
    protected final void onUnbind() {

    }

    final void onRowClick() {
        setControlsShown(!controlsShown);
    }
}
