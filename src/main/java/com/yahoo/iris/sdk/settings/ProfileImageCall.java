/*
 * Builds the IrisView state for the settings profile image. It combines a target size read from a
 * dimension resource, the transform list supplied by ProfileImageFactory, the current media from
 * the source and a placeholder drawable.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.List;

final class ProfileImageCall implements Func0 {

    private final ProfileImageFactory owner;
    private final Func0 mediaSource;
    private final List sizes;

    @SuppressWarnings("unchecked")
    @Override
    public final Object call() {
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(owner.photoLoader.get());
        // The source is asked on every call, so each rebuild picks up whatever media it returns at
        // that moment. The unchecked cast assumes it yields a Media.
        builder.media = (Media) mediaSource.call();

        // One dimension feeds both width and height in setTargetSize, giving a square target.
        int dimensionPixelSize = owner.resourceSource.getResources()
                .getDimensionPixelSize(R.dimen.iris_settings_profile_image_size);
        builder = builder.setTargetSize(dimensionPixelSize, dimensionPixelSize);
        // The list from ProfileImageFactory holds the no-op transform followed by the circle crop.
        builder = builder.addTransformations(sizes);
        owner.toastUtils.get();
        IrisActivity irisActivity = owner.resourceSource;
        int placeholderRes = R.drawable.iris_set_profile_photo_orb_alt;
        builder.placeholder = ToastUtils.getDrawable(irisActivity, placeholderRes);

        return builder.build();
    }

    ProfileImageCall(
            ProfileImageFactory owner, Func0 mediaSource, List sizes) {
        this.owner = owner;
        this.mediaSource = mediaSource;
        this.sizes = sizes;
    }

}
