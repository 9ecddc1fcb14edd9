/*
 * Produces, on each call, the image state for a blocked user's avatar row. It takes the user's
 * picture media through a builder backed by the row state's photo loader, crops it to a circle and
 * targets a square of the row profile-image size. A generated user avatar of that same size serves
 * as placeholder.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class BlockedUserPictureFunc implements Func0 {
    private final BlockedPersonViewHolder.BlockedPersonState settingsPage;
    private final IrisActivity activity;
    private final User user;

    @Override
    public final Object call() {
        Media picture = user.getPicture();
        // Capacity one because the circle crop is the only transform added.
        List<Transforms.Transform> arrayList = new ArrayList<>(1);
        arrayList.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(settingsPage.photoLoader.get());
        builder.media = picture;
        IrisView.IrisViewState.IrisViewDataBuilder withTransforms = builder.addTransformations(arrayList);
        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.iris_group_settings_row_profile_image);
        // Width and height both use the same dimension, so the target is square: for example 40 by
        // 40 px if the dimension resolves to 40.
        IrisView.IrisViewState.IrisViewDataBuilder size = withTransforms.setTargetSize(imageSize, imageSize);
        size.placeholder = settingsPage.avatarFactory.get().buildUserImage(activity, user, activity.getResources().getDimensionPixelSize(R.dimen.iris_group_settings_row_profile_image));
        return size.build();
    }

    BlockedUserPictureFunc(BlockedPersonViewHolder.BlockedPersonState blockedPersonState, IrisActivity irisActivity, User user) {
        this.settingsPage = blockedPersonState;
        this.activity = irisActivity;
        this.user = user;
    }
}
