/*
 * Produces the image view state for a conversation item's photo, or null while its media variable
 * is set but empty. Each call wraps the presenter's photo loader in a new IrisViewDataBuilder. It
 * then fills in the media, the optional item, a minimum height read from a dimension resource, one
 * no-op transform and a placeholder before building.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Activity;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class ImageViewBuilderFunc implements Func0 {
    private final Activity activity;
    private final Item item;
    private final ConversationItemViewModel presenter;
    private final Variable mediaVariable;
    private final boolean useItem;

    ImageViewBuilderFunc(ConversationItemViewModel presenter, Variable mediaVariable, boolean useItem, Item item, Activity activity) {
        this.presenter = presenter;
        this.mediaVariable = mediaVariable;
        this.useItem = useItem;
        this.item = item;
        this.activity = activity;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        // A variable that is set but holds null means nothing can be shown yet, so no view state
        // is produced. A null variable itself still goes on, with null media.
        if (mediaVariable != null && mediaVariable.get() == null) {
            return null;
        }
        // The list is sized for exactly one entry, the no-op transform.
        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getNoopTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(presenter.photoLoader.get());
        // The variable's value is read again here after the check above, so it can only be null
        // when there is no variable at all.
        builder.itemMedia = mediaVariable == null ? null : (ItemMedia) mediaVariable.get();
        // The item is attached only when useItem is set. The single-image max height picks the
        // size of the photo to load (minHeight); the view's own height is capped by IrisView.
        IrisView.IrisViewState.IrisViewDataBuilder configured = builder.setItem(useItem ? item : null)
                .setMinHeight(presenter.application.getResources()
                        .getDimensionPixelSize(R.dimen.mischief_conversation_item_single_image_max_height))
                .addTransformations(transforms);
        // The placeholder is resolved with the activity passed in.
        configured.placeholder = presenter.errorDrawableResolver.get().getPlaceholderDrawable(activity);
        return configured.build();
    }
}
