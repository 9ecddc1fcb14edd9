/*
 * Builds the avatar state for a member-joined item. It loads the author's picture through the view
 * model's PhotoLoader, sizes it to the square profile-icon dimension, circle-crops it, and sets a
 * profile drawable as the placeholder.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class MemberJoinedAvatarFunc implements Func0 {
    private final Item item;
    private final MemberJoinedViewModel viewModel;

    MemberJoinedAvatarFunc(MemberJoinedViewModel memberJoinedViewModel, Item item) {
        this.viewModel = memberJoinedViewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        // The two transforms run in this order: a no-op first, then the circle crop. The list
        // capacity matches exactly these two.
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder irisViewDataBuilder = new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.avatarProvider.get());
        irisViewDataBuilder.media = item.getAuthor().getPicture();
        // One pixel size is used for both width and height, so a dimension of 48px gives a 48x48
        // target.
        int dimensionPixelSize = viewModel.iris.getResources().getDimensionPixelSize(R.dimen.mischief_onboarding_profile_icon_size);
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = irisViewDataBuilder.setTargetSize(dimensionPixelSize, dimensionPixelSize).addTransformations(transforms);
        viewModel.toastUtilsProvider.get();
        // The placeholder comes from a static ToastUtils call that uses the activity as its
        // context. The lazy get above only resolves the instance.
        sizedBuilder.placeholder = ToastUtils.getDrawable(viewModel.iris, R.drawable.mischief_ic_profile);
        return sizedBuilder.build();
    }
}
