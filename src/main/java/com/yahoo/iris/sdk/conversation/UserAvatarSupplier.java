/*
 * Builds the avatar view state for a user mention row: a circle-cropped square image of the user's
 * picture, sized from a dimension resource, with a placeholder from the view model's
 * AvatarFactory. call() reads the view model's injected Lazies, so that model must be injected
 * before call() runs.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

final class UserAvatarSupplier implements Func0 {

    private final UserMentionPickerRowViewHolder.UserMentionViewModel viewModel;
    private final IrisActivity context;
    private final User user;

    @Override
    public final Object call() {
        // getDimensionPixelSize converts the dimension to whole pixels; a 40dp dimension at
        // density 2.0 gives 80, so the target is 80 by 80.
        int avatarImageSize = context.getResources().getDimensionPixelSize(
                com.yahoo.mobile.client.android.mischief.R.dimen.mischief_mention_picker_profile_image);

        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getCircleCropTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.imageLoader.get());
        // A result without a user has no picture, as in the name supplier.
        builder.media = user != null ? user.getPicture() : null;
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder
                .addTransformations(transforms)
                .setTargetSize(avatarImageSize, avatarImageSize);
        // The placeholder is built even for a null user, because user is passed through unchecked.
        sizedBuilder.placeholder = viewModel.userProfileProvider.get()
                .buildUserImage(context, user, avatarImageSize);

        return sizedBuilder.build();
    }

    UserAvatarSupplier(UserMentionPickerRowViewHolder.UserMentionViewModel viewModel, IrisActivity context, User user) {
        this.viewModel = viewModel;
        this.context = context;
        this.user = user;
    }
}
