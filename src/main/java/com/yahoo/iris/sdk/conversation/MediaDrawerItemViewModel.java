/*
 * Builds the view state for one media entry in the drawer from an ItemMedia. The constructor first
 * injects five lazy helpers through the activity component. It then creates shared variables in
 * the given scope for the photo/video flag, the IrisView drawer state, the actions model, the send
 * state and alpha, and computes the fixed visibility and layoutType values. createDrawerView is
 * used twice: inside the drawer variable's lambda and once directly while choosing the layout
 * type.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for a media item.
 */
public final class MediaDrawerItemViewModel {
    public final Variable<IrisView.IrisViewState> drawer;
    /**
     * The five lazies stay null until activityComponent.inject runs as the constructor's first
     * step.
     */
    dagger.Lazy<PhotoLoader> photoLoader;
    dagger.Lazy<ErrorDrawableResolver> drawableResolver;
    dagger.Lazy<MediaKindUtils> mediaUtils;
    dagger.Lazy<ToastUtils> toastUtils;
    dagger.Lazy<ConversationItemHelper> itemHelper;
    public final Variable<Integer> isPhotoOrVideo;
    public final Variable<ActionsModel> action;
    public final Variable<Integer> sendState;
    public final Variable<Float> alpha;
    /**
     * Only ever View.VISIBLE or View.GONE.
     */
    public final int visibility;
    /**
     * Only ever 0, 1 or 2, as picked in the constructor.
     */
    public final int layoutType;

    public MediaDrawerItemViewModel(Scope viewScope, ItemMedia itemMedia, IrisActivity activity) {
        final ActivityComponent activityComponent = activity.getActivityComponent();
        // Injection must come first because the variables below read the injected providers.
        activityComponent.inject(this);

        final Resources resources = activity.getResources();

        // IsPhotoOrVideoFunc receives this before visibility, layoutType and alpha are assigned.
        isPhotoOrVideo = viewScope.newSharedVariable(new IsPhotoOrVideoFunc(this, itemMedia));
        // The lambda keeps activity, itemMedia and resources so the drawer state can be built
        // whenever the variable evaluates it.
        drawer = viewScope.newSharedVariable(() -> createDrawerView(activity, itemMedia, resources));
        // itemMedia must be non-null here, since getItem is called on it directly.
        final Item item = itemMedia.getItem();
        // The condition is whether item is non-null, so an item with no parent gets a null action
        // instead of a crash.
        action = viewScope.newSharedVariable(new MediaDrawerActionFunc(PreconditionUtils.checkNotNull(item, "item is null"), activityComponent, item, itemMedia));
        sendState = viewScope.newSharedVariable(new PhotoSendStateFunc(itemMedia));
        Media media = itemMedia.getMedia();
        // Visibility is fixed at construction and does not update.
        visibility = isMediaVisible(media) ? View.VISIBLE : View.GONE;
        int type = 0;
        // Layout 2 is video. Layout 1 is any media with an enabled drawer. Layout 0 is the
        // remaining case.
        if (isMediaVisible(media)) {
            type = 2;
        } else if (createDrawerView(activity, itemMedia, resources).enabled) {
            type = 1;
        }
        layoutType = type;
        // alpha is assigned last, after visibility and layoutType are final.
        alpha = viewScope.newSharedVariable(new MediaPreviewDataFunc(this, activity, itemMedia));
    }

    /**
     * Visibility of the media row.
     *
     * @param media the associated {@link Media} model instance
     * @return whether or not the row should be visible or not
     */
    private boolean isMediaVisible(Media media) {
        // Despite the name, this is true only for video.
        return mediaUtils.get().isVideo(media);
    }

    /**
     * Creates the drawer state for the given media.
     *
     * @return the drawer state, or null when there is no media
     */
    final IrisView.IrisViewState createDrawerView(Context context, ItemMedia itemMedia, Resources resources) {
        // Null media gives a null state. The constructor reads .enabled from the result, so it must
        // not pass null.
        if (itemMedia == null) {
            return null;
        }

        // The list holds just the no-op transform from Transforms.
        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getNoopTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(photoLoader.get());
        // The builder takes itemMedia and placeholder as fields, and min height and transforms
        // through calls; all of them are set before build.
        builder.itemMedia = itemMedia;
        IrisView.IrisViewState.IrisViewDataBuilder sized = builder
                .setMinHeight(resources.getDimensionPixelSize(R.dimen.iris_conversation_row_image_drawer_height))
                .addTransformations(transforms);
        // The placeholder drawable is resolved for the context passed in, which the constructor
        // supplies as the activity.
        sized.placeholder = drawableResolver.get().getPlaceholderDrawable(context);
        return sized.build();
    }
}
