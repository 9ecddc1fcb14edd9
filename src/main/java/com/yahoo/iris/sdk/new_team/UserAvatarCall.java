/*
 * Builds the display state for a contact's avatar. It uses the user's picture as media, an
 * initials circle built from the full display name as the placeholder, a noop transform followed
 * by a circle-crop transform, and position for both arguments of setTargetSize. When the profile
 * result has no user, it returns null instead of a state.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.drawables.CircleDrawable;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns an avatar for a contact.
 */
final class UserAvatarCall implements Func0<IrisView.IrisViewState> {

    private final ContactItemViewModel viewModel;
    private final IrisActivity host;
    private final ProfileResult profileResult;
    private final int position;

    UserAvatarCall(ContactItemViewModel viewModel, IrisActivity host, ProfileResult profileResult, int position) {
        this.viewModel = viewModel;
        this.host = host;
        this.profileResult = profileResult;
        this.position = position;
    }

    @Override
    public IrisView.IrisViewState call() {
        User user = profileResult.getUser();
        if (user == null) {
            return null;
        }
        String displayName = user.getFullDisplayName();
        // The initials image comes from avatarFactory using the display name and position, and it
        // is shown as the placeholder while the picture loads.
        CircleDrawable initialsAvatar = viewModel.avatarFactory.get().buildInitialsImage(host, displayName, position);
        Media picture = user.getPicture();
        // Sized for the two transforms added just below.
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.photoLoader.get());
        builder.media = picture;
        builder.placeholder = initialsAvatar;
        return builder
                .setTargetSize(position, position)
                .addTransformations(transforms)
                .build();
    }
}
