/*
 * Produces an observable profile-image state bound to a media source. loadProfileImage builds a
 * two-transform list and asks the given ReactiveBuilder to bind a ProfileImageCall over it.
 */
package com.yahoo.iris.sdk.settings;

import dagger.Lazy;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the settings profile image to a media source.
 */
public final class ProfileImageFactory {
    /**
     * These three fields are package-private and set by ProfileImageMembersInjector.
     * ProfileImageCall reads them through its owner reference, so they must be injected before the
     * bound value is first computed.
     */
    IrisActivity resourceSource;
    Lazy<PhotoLoader> photoLoader;
    Lazy<ToastUtils> toastUtils;

    public final <T extends ReactiveBuilder<T>> android.databinding.ObservableField<IrisView.IrisViewState> loadProfileImage(
            ReactiveBuilder<T> builder, Func0<Media> func0) {
        List ts = new ArrayList<>(2);
        ts.add(Transforms.getNoopTransform());
        ts.add(Transforms.getCircleCropTransform());
        return builder.bindValue(new ProfileImageCall(this, func0, ts));
    }

}
