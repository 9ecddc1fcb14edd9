/*
 * Builds the view state for one member's avatar, computed as the value of a member view model's
 * shared avatar variable. It combines the member's picture, two transforms, a square target size
 * and a placeholder drawn by the injected avatar factory.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

final class AvatarBuilderFunc implements Func0 {
    private final MemberViewHolder.MemberViewModel viewModel;
    private final Member member;
    private final int size;
    private final IrisActivity activity;

    AvatarBuilderFunc(MemberViewHolder.MemberViewModel viewModel, Member member, int size,
            IrisActivity activity) {
        this.viewModel = viewModel;
        this.member = member;
        this.size = size;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        Media pictureMedia = member.getPicture();

        // The capacity of 2 matches the two transforms added: the no-op transform first, then the
        // circle crop.
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.namePresenter.get());
        builder.media = pictureMedia;

        // Width and height are both size, so a size of 48 gives a 48 by 48 target.
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.addTransformations(transforms).setTargetSize(size, size);
        // The placeholder is built for the same member and size as the final image.
        sizedBuilder.placeholder = viewModel.avatarPresenter.get().buildMemberImage(activity, member, size);
        return sizedBuilder.build();
    }
}
