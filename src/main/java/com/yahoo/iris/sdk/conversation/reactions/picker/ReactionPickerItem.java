/*
 * View holder for one reaction tile in the picker grid, together with its view model.
 * ReactionItemViewModel holds the reaction's keys and names, plus a picture state and group
 * subtitle bound through factories. When it is given a shared selection variable, it also holds an
 * indicator that follows that variable. bind loads the reaction image as an imageSize square and
 * wires click handlers: selectable tiles toggle the selection on tap and send from the send
 * button, while other tiles log a tap and send. Sending posts a ReactionSelectedEvent on
 * EventBus2, and unbind tears the bindings back down.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ReactionPickerItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

public final class ReactionPickerItem extends BaseReactionHolder {

    private ImageLoader.ViewState imageRequest;
    private final ScopedObjectList disposables = new ScopedObjectList();
    /**
     * Comes from the spanCount constructor argument and is used as both width and height when the
     * tile image is loaded.
     */
    private final int imageSize;

    public ReactionPickerItem(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper, ViewGroup parent, int spanCount) {
        super(activityComponent, dataBindingHelper, parent, R.layout.mischief_dialog_reactions_picker_item);
        imageSize = spanCount;
    }

    @Override
    public final void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Per-reaction state for one tile. selectable is true exactly when a non-null selection
     * variable was supplied.
     */
    public final static class ReactionItemViewModel extends ViewModel<ReactionItemViewModel> {
        public final Key conversationKey;
        public final Key reactionKey;
        public final android.databinding.ObservableInt selectedIndicator;
        public final android.databinding.ObservableField<IrisView.IrisViewState> picture;
        public final String reactionName;
        public final String reactionLabel;
        public final android.databinding.ObservableField<String> subtitle;
        public final boolean selectable;

        /**
         * Holds the currently selected model, or null when nothing is selected. A null variable
         * here means the tile is not selectable.
         */
        final MutableVariable<ViewModel> selection;

        dagger.Lazy<ToastUtils> utilsProvider;
        dagger.Lazy<GroupHelper> subtitleProvider;
        Application application;
        Session session;

        public ReactionItemViewModel(ActivityComponent component, CustomReaction reaction, PhotoLoader imageLoader, int imageSize, String reactionName, String reactionLabel, Key groupConversationKey, MutableVariable<ViewModel> selection, Key conversationKey) {
            // This must run first: utilsProvider is read two lines below, and the subtitle factory
            // reads application and subtitleProvider.
            component.inject(this);
            this.conversationKey = conversationKey;
            this.reactionKey = reaction.getKey();
            // Starts in the not-selected visibility. SelectionChangedAction updates it whenever
            // the selection changes.
            this.selectedIndicator = new android.databinding.ObservableInt(utilsProvider.get().visibilityFromBoolean(false));
            this.picture = bindValue(new ReactionPictureFactory(imageLoader, imageSize, reaction));
            this.reactionName = reactionName;
            this.reactionLabel = reactionLabel;
            this.selectable = selection != null;
            this.selection = selection;
            if (selection != null) {
                // Only selectable models observe the selection, which keeps the indicator in step
                // with whichever model is chosen.
                super.add(selection.observe(new SelectionChangedAction(this)), false);
            }
            // Bound last, after the injected fields that GroupSubtitleFactory reads have been set.
            this.subtitle = bindValue(new GroupSubtitleFactory(this, groupConversationKey));
        }

    }

    @Override
    public final void bind(final ViewModel holder) {
        final ReactionItemViewModel itemViewModel = (ReactionItemViewModel) holder;
        // Clears the previous drawable first, so a reused view does not show another reaction's
        // picture while the new one loads.
        clearPicture();
        bindViewModel((Object) itemViewModel);
        final PhotoLoader.ImageRequest pictureRequest = itemViewModel.picture.get().loadOptions;
        // This changes the request options held inside the bound picture state, so fade-in is
        // recorded on that stored request as well.
        pictureRequest.fadeIn = true;
        final Context context = ((ReactionPickerItemBinding) binding).getRoot().getContext();
        // Two transforms are applied in order: a no-op, then a resize transform given the
        // rounded-rect radius dimension in pixels.
        List<Transforms.Transform> transformList = new ArrayList<>(2);
        transformList.add(Transforms.getNoopTransform());
        transformList.add(Transforms.getResizeTransform(((ReactionPickerItemBinding) binding).getRoot().getResources().getDimensionPixelSize(R.dimen.mischief_reaction_row_item_bg_rounded_rect_radius)));
        ImageLoader.ImageRequestBuilder requestBuilder = ImageLoader.create(context)
                .load(pictureRequest.uri);
        requestBuilder.keepPlaceholder = true;
        // The returned view state is kept so that unbind can pass it back to ImageLoader.display
        // for this image view.
        imageRequest = requestBuilder
                .overrideSize(imageSize, imageSize)
                .addTransforms(transformList)
                .placeholder(toastUtilsProvider.get().getDrawableFromAttr(context, R.attr.mischief_style_image_placeholder))
                .into(((ReactionPickerItemBinding) binding).tileReactionImage);

        ((ReactionPickerItemBinding) binding).getRoot().setOnClickListener(
                itemViewModel.selectable
                        ? new ToggleReactionClickListener(itemViewModel)
                        : new SendReactionClickListener(this, itemViewModel));
        // Only selectable tiles get a send-button listener, because for them the tile tap toggles
        // selection instead of sending.
        if (itemViewModel.selectable) {
            ((ReactionPickerItemBinding) binding).sendButton.setOnClickListener(new SelectReactionClickListener(this, itemViewModel));
        }
    }

    /**
     * Posts the model's conversation and reaction keys on the lazily resolved EventBus2. Both
     * click listeners send through here.
     */
    final void sendReaction(ReactionItemViewModel holder) {
        busProvider.get().post(new ReactionSelectedEvent(holder.conversationKey, holder.reactionKey));
    }

    @Override
    public final void unbind() {
        // Closes the holder's scoped objects before the model is unbound and the image state is
        // released.
        disposables.close();
        unbindViewModel();
        ImageLoader.display(((ReactionPickerItemBinding) binding).tileReactionImage, imageRequest);
        imageRequest = null;
        clearPicture();
        ((ReactionPickerItemBinding) binding).getRoot().setOnClickListener(null);
    }

    dagger.Lazy<EventBus2> busProvider;
    dagger.Lazy<AnalyticsTracker> analyticsTrackerProvider;
    dagger.Lazy<PhotoLoader> photoLoaderProvider;
    dagger.Lazy<Application> applicationProvider;
    dagger.Lazy<ToastUtils> toastUtilsProvider;

    private void clearPicture() {
        ((ReactionPickerItemBinding) binding).tileReactionImage.setImageDrawable(null);
    }

    /**
     * Hands the toggle to Session.sendCallback instead of changing the selection variable
     * directly.
     */
    static final void toggleSelection(ReactionItemViewModel holder) {
        Session.sendCallback(new ToggleSelectionAction(holder));
    }
}
