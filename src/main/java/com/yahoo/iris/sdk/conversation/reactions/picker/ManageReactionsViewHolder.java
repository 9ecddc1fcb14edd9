/*
 * Defines the manage-reactions tile and its view model built from a CustomReaction. The model
 * injects itself, builds a fixed picture state for the reaction image and binds two observable
 * values: the creator avatar through CreatedByAvatarFunc and the creator name through
 * DisplayNameFunc. The holder attaches the model and puts a ManageReactionClickListener on the
 * square container; unbind clears both images, detaches the model and then drops the listener.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ReactionTileBinding;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

public final class ManageReactionsViewHolder extends BaseReactionHolder {
    public static final class ManageReactionModel extends ViewModel<ManageReactionModel> {

        public final android.databinding.ObservableField<String> displayName;
        /**
         * Built once in the constructor, unlike createdByIcon and displayName, which are wrapped
         * by bindValue.
         */
        public final IrisView.IrisViewState picture;
        public final String trackingPage;
        public final String trackingElement;
        public final Key reactionKey;
        /**
         * Taken from the CustomReaction itself, while reactionKey comes from the caller; the click
         * event carries both.
         */
        public final Key createdKey;
        public final android.databinding.ObservableField<IrisView.IrisViewState> createdByIcon;

        dagger.Lazy<PhotoLoader> photoLoaderProvider;

        dagger.Lazy<ToastUtils> toastUtilsProvider;

        public ManageReactionModel(ActivityComponent activityComponent, CustomReaction customReaction, int reactionSize,
                            String trackingPage, String trackingElement, Key reactionKey) {

            // Injection must run first, because photoLoaderProvider and toastUtilsProvider are read
            // further down in this constructor.
            activityComponent.inject(this);

            Context context = activityComponent.getContext();

            this.reactionKey = reactionKey;

            // May be null; both bound functions handle that case.
            User createdBy = customReaction.getCreatedBy();
            createdKey = customReaction.getKey();

            // Two transforms in list order: a no-op, then a resize transform whose argument is the
            // rounded-rect radius dimension converted to pixels.
            List<Transforms.Transform> reactionTransform = new ArrayList<>(2);
            reactionTransform.add(Transforms.getNoopTransform());
            reactionTransform.add(Transforms.getResizeTransform(context.getResources().getDimensionPixelSize(
                    R.dimen.mischief_reaction_row_item_bg_rounded_rect_radius)));

            IrisView.IrisViewState.IrisViewDataBuilder reactionBuilder =
                    new IrisView.IrisViewState.IrisViewDataBuilder(photoLoaderProvider.get());
            reactionBuilder.media = customReaction.getPicture();
            // reactionSize is used for both width and height, so the target is square.
            IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = reactionBuilder.setTargetSize(reactionSize, reactionSize)
                    .addTransformations(reactionTransform);
            // Forces the lazy toast utilities to exist before the static placeholder lookup from
            // the theme attribute.
            toastUtilsProvider.get();
            sizedBuilder.placeholder = ToastUtils.getDrawableFromAttr(context, R.attr.mischief_style_image_placeholder);
            picture = sizedBuilder.build();

            // Passing this gives the function the model's injected photo loader and toast
            // utilities whenever it is evaluated.
            createdByIcon = bindValue(new CreatedByAvatarFunc(this, context, createdBy));

            this.trackingPage = trackingPage;
            this.trackingElement = trackingElement;

            this.displayName = bindValue(new DisplayNameFunc(createdBy, activityComponent));
        }
    }

    /**
     * Read by ManageReactionClickListener on each tap; injected through inject.
     */
    dagger.Lazy<AnalyticsTracker> trackerProvider;

    dagger.Lazy<EventBus2> eventBusProvider;

    public ManageReactionsViewHolder(ActivityComponent activityComponent,
                              DataBindingHelper2 helper, ViewGroup parent) {

        // Inflates the manage-reactions item layout through the base holder.
        super(activityComponent, helper, parent, R.layout.mischief_dialog_manage_reactions_item);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void bind(ViewModel model) {
        // Fails with ClassCastException if the adapter supplies another model type.
        ManageReactionModel reactionModel = (ManageReactionModel) model;
        bindViewModel(reactionModel);

        ((ReactionTileBinding) binding).squareContainer.setOnClickListener(
                new ManageReactionClickListener(this, reactionModel));
    }

    @Override
    public void unbind() {
        ((ReactionTileBinding) binding).secondaryImage.clear();
        ((ReactionTileBinding) binding).primaryImage.clear();
        unbindViewModel();
        ((ReactionTileBinding) binding).squareContainer.setOnClickListener(null);
    }
}
