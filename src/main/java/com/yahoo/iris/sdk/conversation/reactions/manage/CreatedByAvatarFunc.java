/*
 * Builds the view state for the reaction creator's picture. It reads the creator from the reaction
 * and takes a builder from the photo loader held in the shared details state. It then sets a
 * square target size from a dimension resource, a circle-crop transform and a placeholder
 * drawable. A fresh state is built on every call, so each call reads the reaction's current
 * creator.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.content.Context;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Round avatar of the reaction's creator; with no creator only the group placeholder shows.
 */
final class CreatedByAvatarFunc implements Func0<IrisView.IrisViewState> {
    private final ReactionDetailsDialog.ReactionDetailsState state;
    private final Context context;
    private final CustomReaction reaction;

    CreatedByAvatarFunc(ReactionDetailsDialog.ReactionDetailsState state, Context context, CustomReaction reaction) {
        this.state = state;
        this.context = context;
        this.reaction = reaction;
    }

    @Override
    public final IrisView.IrisViewState call() {
        // A null reaction is treated the same as a reaction without a creator.
        final User createdBy = reaction != null ? reaction.getCreatedBy() : null;
        // Sized for its single entry, which is handed to addTransformations below.
        List<Transforms.Transform> avatarTransform = new ArrayList<>(1);
        avatarTransform.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(state.photoLoaderProvider.get());
        builder.media = createdBy != null ? createdBy.getPicture() : null;
        // The same pixel size is used for width and height, so the picture is square before the
        // circle crop is applied.
        final int size = context.getResources().getDimensionPixelSize(R.dimen.mischief_manage_reactions_created_by_image_size);
        builder.setTargetSize(size, size).addTransformations(avatarTransform);
        builder.placeholder = ToastUtils.getDrawable(context, R.drawable.mischief_ic_together_avatar);
        return builder.build();
    }
}
