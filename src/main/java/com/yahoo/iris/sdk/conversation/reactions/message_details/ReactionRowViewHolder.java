/*
 * Displays one reaction in the message details list. ReactionRowViewModel binds three observable
 * fields, the custom reaction picture, the display name and the presence avatar, through Func0
 * classes in this package. onViewModelSet binds that model and loads the picture into
 * reactionImage with ImageLoader, and onUpdate tears the row down before reuse. The resolver and
 * the model's factories are Dagger Lazy fields filled by the matching members injectors.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsItemBinding;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class ReactionRowViewHolder extends BaseMessageDetailsViewHolder {
    /**
     * Set by ReactionRowInjector; used only to pick the placeholder drawable when the reaction
     * image loads.
     */
    Lazy<ErrorDrawableResolver> errorDrawableResolver;

    public static final class ReactionRowViewModel extends BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel<ReactionRowViewModel> {
        Lazy<AvatarFactory> presenceFactory;
        Lazy<PhotoLoader> photoLoader;
        public final Key key;
        /**
         * Square edge shared by the picture's target size and the load's overrideSize, so size 48
         * requests a 48 by 48 image in both places.
         */
        final int size;
        public final ObservableField<IrisView.IrisViewState> avatarImage;
        public final ObservableField<String> displayName;
        public final ObservableField<IrisView.IrisViewState> presenceImage;

        ReactionRowViewModel(IrisActivity activity, Key key, ItemReaction itemReaction, int size) {
            // Injection runs first so presenceFactory and photoLoader are set before the funcs
            // that read them are bound.
            activity.getActivityComponent().inject(this);
            this.key = key;
            this.size = size;
            // The user may be null; DisplayNameFunc then falls back to a string resource.
            User reactionUser = itemReaction.getUser();
            this.avatarImage = bindValue(new CustomReactionImageFunc(this, size, itemReaction));
            this.displayName = bindValue(new DisplayNameFunc(reactionUser, activity));
            this.presenceImage = bindValue(new PresenceImageFunc(this, activity, reactionUser));
        }
    }

    public ReactionRowViewHolder(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper2, ViewGroup parent) {
        super(activityComponent, dataBindingHelper2, parent, R.layout.mischief_message_details_item);
    }

    @Override
    public final void onViewModelSet(BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel model) {
        ReactionRowViewModel reactionRowViewModel = (ReactionRowViewModel) model;
        bindViewModel(reactionRowViewModel);
        // Images are cleared first so a reused row drops the previous reaction's picture before
        // the new load starts.
        clearImages();
        // With no avatar state, nothing is loaded and both image views stay empty.
        if (reactionRowViewModel.avatarImage != null && reactionRowViewModel.avatarImage.get() != null) {
            PhotoLoader.ImageRequest imageRequest = reactionRowViewModel.avatarImage.get().loadOptions;
            Context context = ((MessageDetailsItemBinding) this.binding).container.getContext();
            // The list holds a no-op transform followed by the resize transform given the
            // rounded-rect radius dimension in pixels.
            List<Transforms.Transform> transforms = new ArrayList<>(2);
            transforms.add(Transforms.getNoopTransform());
            transforms.add(Transforms.getResizeTransform(((MessageDetailsItemBinding) this.binding).container.getResources()
                    .getDimensionPixelSize(R.dimen.mischief_reaction_row_item_bg_rounded_rect_radius)));
            ImageLoader.ImageRequestBuilder imageRequestBuilder = ImageLoader.create(context).load(imageRequest.uri);
            // keepPlaceholder is a plain field, so it is set before the chained calls that end the
            // request with into.
            imageRequestBuilder.keepPlaceholder = true;
            imageRequestBuilder.overrideSize(reactionRowViewModel.size, reactionRowViewModel.size)
                    .addTransforms(transforms)
                    .placeholderResource(this.errorDrawableResolver.get().getErrorResource(context, R.attr.mischief_style_image_placeholder))
                    .into(((MessageDetailsItemBinding) this.binding).reactionImage);
        }
    }

    @Override
    public final void bindAppComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public final void onUpdate() {
        // Unbinds the model, stops any GIF in both image views, empties them and removes the click
        // listener, leaving the row blank for its next model.
        unbindViewModel();
        ImageLoader.clearGifDrawable(((MessageDetailsItemBinding) this.binding).userImage, null);
        ImageLoader.clearGifDrawable(((MessageDetailsItemBinding) this.binding).reactionImage, null);
        clearImages();
        ((MessageDetailsItemBinding) this.binding).container.setOnClickListener(null);
    }

    private void clearImages() {
        ((MessageDetailsItemBinding) this.binding).reactionImage.setImageDrawable(null);
        ((MessageDetailsItemBinding) this.binding).userImage.setImageDrawable(null);
    }
}
