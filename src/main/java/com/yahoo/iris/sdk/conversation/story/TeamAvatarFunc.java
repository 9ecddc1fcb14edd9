/*
 * Builds the avatar view state for a team-created story, returning null when the story has no
 * team. Otherwise it configures an IrisViewDataBuilder from the view model's lazy avatar loader.
 * The builder gets the team picture, a square target size from the onboarding profile icon
 * dimension, a no-op then circle-crop transform list, and a profile placeholder drawable.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class TeamAvatarFunc implements Func0 {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;
    private final Team group;

    @Override
    public final Object call() {
        if (group == null) {
            return null;
        }
        // Transforms are added in order, no-op first and circle crop second; the list is sized for
        // exactly these two.
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.avatarLoaderProvider.get());
        builder.media = group.getPicture();
        // getDimensionPixelSize yields whole pixels, and the same value is used for both width and
        // height.
        int size = viewModel.context.getResources().getDimensionPixelSize(
                R.dimen.mischief_onboarding_profile_icon_size);
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.setTargetSize(size, size)
                .addTransformations(transforms);
        // resolves the lazy helper; the drawable lookup itself is static
        viewModel.helperProvider.get();
        sizedBuilder.placeholder = ToastUtils.getDrawable(viewModel.context,
                R.drawable.mischief_ic_profile);
        return sizedBuilder.build();
    }

    TeamAvatarFunc(TeamCreatedHolder.TeamCreatedViewModel viewModel,
            Team group
    ) {
        this.viewModel = viewModel;
        this.group = group;
    }
}
