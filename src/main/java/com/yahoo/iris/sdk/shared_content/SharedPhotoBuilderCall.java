package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Lambda class that builds the IrisView data for a shared photo
 */
final class SharedPhotoBuilderCall implements Func0 {
    /**
     * The photo loader and the error drawable resolver are read from this row each time the call
     * runs, so the row must already be injected.
     */
    private final SharedPhotosViewHolder.PhotoRow photoRow;

    private final ItemMedia itemMedia;

    private final int size;

    private final IrisActivity irisActivity;

    @Override
    public final Object call() {
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(photoRow.photoLoader.get());
        builder.itemMedia = itemMedia;
        // Width and height both take the one size, so the result is square; a size of 120 gives
        // 120 by 120.
        IrisView.IrisViewState.IrisViewDataBuilder irisViewDataBuilder = builder.setTargetSize(this.size, this.size);
        // The placeholder drawable is resolved against the activity captured at construction, not a
        // current one.
        irisViewDataBuilder.placeholder = photoRow.errorDrawableResolver.get().getPlaceholderDrawable(irisActivity);
        return irisViewDataBuilder.build();
    }

    SharedPhotoBuilderCall(SharedPhotosViewHolder.PhotoRow photoRow, ItemMedia itemMedia, int i, IrisActivity irisActivity) {
        this.photoRow = photoRow;
        this.itemMedia = itemMedia;
        this.size = i;
        this.irisActivity = irisActivity;
    }
}
