/*
 * Header of the message actions dialog. The constructor wires the action rows and their click
 * listeners for the given message, and bind shows up to three reaction preview images. Each
 * ReactionPickerViewHolder builds three image-state variables for an item. bind subscribes an
 * observer to each variable, and every change reloads the matching preview through
 * loadReactionImage, which hides the view when the state is null. The observers are kept in
 * subscriptions, so bind and unbind must alternate. The listener classes in this package reach the
 * event bus and analytics tracker through the package-private fields.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.MessageDetailsBinding;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class ReactionPickerHeader extends BaseReactionHolder {

    /**
     * These are package-private and filled by inject(component); the click listeners and actions
     * in this package post through eventBus and record taps through analyticsTracker.
     */
    EventBus eventBus;
    Lazy<AnalyticsTracker> analyticsTracker;
    Lazy<ToastUtils> toastUtils;
    Lazy<ErrorDrawableResolver> errorDrawableResolver;

    /**
     * Observers registered in bind; they stay open until unbind closes them, so a
     * rebind without an unbind would stack duplicate observers.
     */
    private final ScopedObjectList subscriptions = new ScopedObjectList();

    @Override
    public final void bind(ViewModel holder) {
        final ReactionPickerViewHolder viewModel = (ReactionPickerViewHolder) holder;
        // This check fails when bind runs again before unbind has closed the previous observers.
        PreconditionUtils.checkCondition(subscriptions.items.isEmpty(), "Subscriptions not closed when view holder was recycled");
        bindViewModel(viewModel);
        // Each observer calls back into one of the bind*Icon methods; subscribeVariable skips a
        // null variable.
        subscribeVariable(viewModel.primaryImage, new PrimaryImageAction(this, viewModel));
        subscribeVariable(viewModel.secondaryImage, new SecondaryImageAction(this, viewModel));
        subscribeVariable(viewModel.tertiaryImage, new TertiaryImageAction(this, viewModel));
    }

    /**
     * The three bind*Icon methods pair primaryImage, secondaryImage and tertiaryImage with
     * reactionPreview1, 2 and 3, in that order.
     */
    final void bindPrimaryIcon(ReactionPickerViewHolder viewModel) {
        loadReactionImage(viewModel, viewModel.primaryImage, ((MessageDetailsBinding) binding).reactionPreview1);
    }

    final void bindSecondaryIcon(ReactionPickerViewHolder viewModel) {
        loadReactionImage(viewModel, viewModel.secondaryImage, ((MessageDetailsBinding) binding).reactionPreview2);
    }

    final void bindTertiaryIcon(ReactionPickerViewHolder viewModel) {
        loadReactionImage(viewModel, viewModel.tertiaryImage, ((MessageDetailsBinding) binding).reactionPreview3);
    }

    /**
     * View model for one item: its constructor resolves the item from the key, then builds the
     * three image variables, the reaction visibility binding and the details click listener.
     */
    public final static class ReactionPickerViewHolder extends ViewModel<ReactionPickerViewHolder> {

        Lazy<ErrorDrawableResolver> errorDrawableResolver;
        Lazy<ToastUtils> toastUtils;
        Lazy<PhotoLoader> photoLoader;

        public Variable<IrisView.IrisViewState> primaryImage;
        public Variable<IrisView.IrisViewState> secondaryImage;
        public Variable<IrisView.IrisViewState> tertiaryImage;

        public final int tintColor;
        public int iconSize;
        public final View.OnClickListener clickListener;
        public final android.databinding.ObservableInt imageBinding;

        ReactionPickerViewHolder(IrisActivity activity, Key itemKey) {
            activity.getActivityComponent().inject(this);
            tintColor = errorDrawableResolver.get().getErrorColor(activity, R.attr.mischief_style_tint_icon_color_1);
            final Resources resources = activity.getResources();
            iconSize = resources.getDimensionPixelSize(R.dimen.mischief_message_details_reaction_small_icon_size);
            final Item item = Item.get(itemKey);
            clickListener = new MessageDetailsClickListener(activity, itemKey);
            imageBinding = bindInt(new ReactionsVisibilityProvider(this, item));
            // A non-null item with at least one reminder gets the reminder icon as its primary
            // image; a null item, or one with zero reminders, falls back to ItemViewProvider.
            if (item != null && hasReminders(item)) {
                primaryImage = createVariable(new ReminderIconProvider(this, activity));
            } else {
                primaryImage = createVariable(new ItemViewProvider(this, item, activity));
            }
            secondaryImage = createVariable(new ItemViewWithFlagProvider(this, item, activity));
            tertiaryImage = createVariable(new ReactionItemCall(this, item, activity));
        }

        /**
         * Example: a count of 0 returns false, and a count of 1 or more returns true.
         */
        static boolean hasReminders(Item item) {
            return item.getReminderCount() > 0;
        }

        /**
         * Builds the image state for the reaction at a zero-based index, or returns null when the
         * cursor is no longer valid at that position. Example: with two reactions and index 2,
         * step i = 1 moves to the second reaction and step i = 2 moves past it, so valid is false
         * and null is returned.
         */
        final IrisView.IrisViewState buildReactionImage(IrisActivity activity, Item item, int iconSize, int index) {
            Cursor<ItemReaction> items = item.getReactions().cursor();
            items.moveToFirst();
            // step forward to the reaction at the requested position
            for (int i = 1; i <= index && items.valid; i++) {
                items.moveToNext();
            }
            // The cursor is closed on this early return as well as on the success path.
            if (!items.valid) {
                items.close();
                return null;
            }
            // The request targets a square of iconSize on each side, uses a placeholder taken from
            // the theme, and takes the reaction's custom picture as its media.
            final IrisView.IrisViewState.IrisViewDataBuilder requestBuilder =
                    new IrisView.IrisViewState.IrisViewDataBuilder(photoLoader.get()).setTargetSize(iconSize, iconSize);
            toastUtils.get();
            requestBuilder.placeholder = ToastUtils.getDrawableFromAttr(activity, R.attr.mischief_style_image_placeholder);
            requestBuilder.media = items.value.getCustomReaction().getPicture();
            final IrisView.IrisViewState state = requestBuilder.build();
            // The cursor is closed only after its current value has been read into the builder.
            items.close();
            return state;
        }
    }

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * When message is null, no action rows are wired and only the manage reactions button gets a
     * listener.
     */
    public ReactionPickerHeader(ActivityComponent component, DataBindingHelper2 dbHelper,
                                ViewGroup dialogView, ActionsModel message) {
        super(component, dbHelper, dialogView, R.layout.mischief_dialog_reactions_header);
        if (message != null) {
            final Key messageKey = message.itemKey.key;
            // The button and the text of a row share one listener, so both react the same way.
            final View.OnClickListener onClickListener = new ItemBlastClickListener(this, messageKey);
            ((MessageDetailsBinding) binding).replyButton.setOnClickListener(onClickListener);
            ((MessageDetailsBinding) binding).blastText.setOnClickListener(onClickListener);
            toastUtils.get();
            ToastUtils.setVisibleOrGone(((MessageDetailsBinding) binding).replyLayout, true);

            final View.OnClickListener replyClickListener = new ReplyClickListener(this, message);
            ((MessageDetailsBinding) binding).reminderButton.setOnClickListener(replyClickListener);
            ((MessageDetailsBinding) binding).replyText.setOnClickListener(replyClickListener);
            toastUtils.get();
            ToastUtils.setVisibleOrGone(((MessageDetailsBinding) binding).reminderLayout, true);

            final View.OnClickListener reminderClickListener = new ReminderClickListener(this, message);
            ((MessageDetailsBinding) binding).saveButton.setOnClickListener(reminderClickListener);
            ((MessageDetailsBinding) binding).reminderText.setOnClickListener(reminderClickListener);

            // Each row is shown only when its condition holds: copy needs text and no media key,
            // save needs a media key, view on web needs hasGif, and unsend needs isFromMe.
            bindActionRow(((MessageDetailsBinding) binding).copyLayout, ((MessageDetailsBinding) binding).copyText, ((MessageDetailsBinding) binding).copyButton, message.hasText && message.mediaKey == null, new CopyMessageAction(this, message));
            bindActionRow(((MessageDetailsBinding) binding).saveLayout, ((MessageDetailsBinding) binding).saveText, ((MessageDetailsBinding) binding).unsendButton, message.mediaKey != null, new SaveMediaAction(this, message));
            bindActionRow(((MessageDetailsBinding) binding).viewOnWebLayout, ((MessageDetailsBinding) binding).viewOnWebText, ((MessageDetailsBinding) binding).blastButton, message.hasGif, new ViewOnWebAction(this, message));
            bindActionRow(((MessageDetailsBinding) binding).unsendLayout, ((MessageDetailsBinding) binding).unsendText, ((MessageDetailsBinding) binding).viewOnWebButton, message.isFromMe, new UnsendClickAction(this, message));
        }
        ((MessageDetailsBinding) binding).manageReactionsButton.setOnClickListener(new ManageReactionsClickListener(this, message));
    }

    /**
     * Each observation is added to subscriptions so that unbind can close it; a null variable
     * registers nothing.
     */
    private <V> void subscribeVariable(Variable<V> variable, Action1<V> action) {
        if (variable != null) {
            subscriptions.add(variable.observe(action));
        }
    }

    /**
     * A null state clears any GIF drawable and hides the view, so a missing reaction leaves no
     * stale image. Otherwise the view is shown and a new load starts from the state's request URI
     * and placeholder.
     */
    private void loadReactionImage(ReactionPickerViewHolder viewModel, Variable<IrisView.IrisViewState> state, ImageView reactionView) {
        if (state.get() == null) {
            ImageLoader.clearGifDrawable(reactionView, null);
            reactionView.setVisibility(View.GONE);
        } else {
            reactionView.setVisibility(View.VISIBLE);
            final PhotoLoader.ImageRequest request = state.get().loadOptions;
            // This sets fadeIn on the request object that is held inside the state itself.
            request.fadeIn = true;
            final Context context = ((MessageDetailsBinding) binding).getRoot().getContext();
            final List<Transforms.Transform> transforms = new ArrayList<>(2);
            transforms.add(Transforms.getNoopTransform());
            int radius = ((MessageDetailsBinding) binding).getRoot().getResources().getDimensionPixelSize(R.dimen.mischief_reaction_row_item_bg_rounded_rect_radius);
            transforms.add(Transforms.getResizeTransform(radius));
            final ImageLoader.ImageRequestBuilder requestBuilder = ImageLoader.create(context).load(request.uri);
            requestBuilder.keepPlaceholder = true;
            // The size comes from the view model's iconSize, the same value used when the state
            // was built.
            requestBuilder.overrideSize(viewModel.iconSize, viewModel.iconSize)
                    .addTransforms(transforms)
                    .placeholder(request.placeholder)
                    .into(reactionView);
        }
    }

    /**
     * Closing subscriptions here is what bind's emptiness check expects before the next bind.
     */
    @Override
    public final void unbind() {
        unbindViewModel();
        subscriptions.close();
    }

    /**
     * A hidden row returns before any listener is set, so it keeps whatever listener it had. A
     * shown row gets one ActionClickListener on both its button and its text.
     */
    private void bindActionRow(LinearLayout actionRowLayout, TextView actionRowText, ImageView actionButton, boolean showRow, Action0 action) {
        toastUtils.get();
        ToastUtils.setVisibleOrGone(actionRowLayout, showRow);
        if (!showRow) {
            return;
        }
        View.OnClickListener listener = new ActionClickListener(action);
        actionButton.setOnClickListener(listener);
        actionRowText.setOnClickListener(listener);
    }

    /**
     * This is static, so ActionClickListener can run actions without a header reference; the
     * action runs directly on the calling thread.
     */
    static final void runAction(Action0 action) {
        action.call();
    }
}
