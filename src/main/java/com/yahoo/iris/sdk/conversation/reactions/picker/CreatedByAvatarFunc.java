/*
 * Produces the circular avatar state for a custom reaction's creator and is evaluated through the
 * model's bindValue. Each call builds a fresh image state from the model's lazy photo loader,
 * using the creator's picture, a circle crop, a fixed target size from dimension resources and a
 * default avatar placeholder.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.content.Context;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class CreatedByAvatarFunc implements Func0<IrisView.IrisViewState> {
    private final Context context;
    private final User createdBy;
    private final ManageReactionsViewHolder.ManageReactionModel model;

    CreatedByAvatarFunc(ManageReactionsViewHolder.ManageReactionModel model, Context context, User createdBy) {
        this.model = model;
        this.context = context;
        this.createdBy = createdBy;
    }

    @Override
    public IrisView.IrisViewState call() {

        List<Transforms.Transform> avatarTransform = new ArrayList<>(1);
        avatarTransform.add(Transforms.getCircleCropTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(model.photoLoaderProvider.get());
        // A null creator leaves media null, so the state carries only the placeholder image.
        builder.media = createdBy != null ? createdBy.getPicture() : null;
        // Width and height use the same dimension resource, giving a square target before the
        // circle crop.
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder
                .setTargetSize(R.dimen.mischief_manage_reactions_created_by_image_size, R.dimen.mischief_manage_reactions_created_by_image_size)
                .addTransformations(avatarTransform);
        // Forces the lazy toast utilities to exist before the static drawable lookup.
        model.toastUtilsProvider.get();
        sizedBuilder.placeholder = ToastUtils.getDrawable(context, R.drawable.mischief_ic_together_avatar);
        return sizedBuilder.build();
    }
}
