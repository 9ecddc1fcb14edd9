/*
 * Shows a bottom sheet where the user reacts to one conversation item, and acts on the other
 * message actions posted on the event bus while it is open. The ActionsModel passed to newInstance
 * names the conversation and the item. onItemsPopulated starts a ModelQuery that builds a
 * ReactionsPickerModel from it and hands the result to ModelBindAction, while onBottomSheetReady
 * sets up a four-column grid and measures the cell width on the first layout. bindAdapter attaches
 * the grid adapter only once both a model and a nonzero width exist, so whichever of those two
 * paths finishes last attaches it. Events are handled only between onResume and onPause.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.BottomSheetFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsFragment;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity;
import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment;
import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.a.SpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ReactionUsersBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for showing the reaction picker.
 */
public final class ReactionsPickerFragment extends BottomSheetFragment {

  /**
   * Model holder.
   */
  public static final class ReactionsPickerModel extends BaseReactionHolder.ViewModel<ReactionsPickerModel> {
    /**
     * Conversation whose active reactions fill the grid and which the add-custom-reaction entry is
     * built for.
     */
    public final Key conversationKey;
    /**
     * One view model per active reaction of the conversation, each produced by ReactionMapper with
     * the shared image size and the item key.
     */
    public final Sequence<ReactionPickerItem.ReactionItemViewModel> reactions;
    /**
     * Both observable fields are filled through bindValue, from AuthorNameCall and TimestampCall
     * on the same item.
     */
    public final android.databinding.ObservableField<String> authorName;
    public final android.databinding.ObservableField<CharSequence> timestamp;
    /**
     * Passed with picker to ReactionsPickerAdapter in bindAdapter, together with the reactions
     * sequence.
     */
    final AddReactionViewHolder.AddReactionModel addCustomReaction;
    final ReactionPickerHeader.ReactionPickerViewHolder picker;

    Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;

    /**
     * Read by ReactionMapper once for every reaction it maps, so it must be set before the
     * reactions sequence is built.
     */
    Lazy<PhotoLoader> photoLoaderProvider;

    /**
     * Injection must run first, because the ReactionMapper created below reads photoLoaderProvider when
     * it maps each reaction.
     */
    public ReactionsPickerModel(IrisActivity context, Key conversationKey, Key itemKey) {
      context.getActivityComponent().inject(this);
      this.conversationKey = conversationKey;
      // Pixel size of one reaction image, handed to every mapped reaction view model.
      final int imageSize = context.getResources().getDimensionPixelSize(R.dimen.mischief_reaction_picker_item_size);
      reactions = mapSequence(Team.get(conversationKey).getActiveReactions(),
          KeyPosition.withIndex(40), new ReactionMapper(this, context, imageSize, itemKey));
      // The item is looked up once and shared by the author name and timestamp calls.
      final Item item = Item.get(itemKey);
      authorName = bindValue(new AuthorNameCall(item));
      // The live timestamp formatter comes from the activity's component and is tracked by this
      // model before TimestampCall uses it.
      final TimeStampHelper.LiveTimeStamp formatter = super.track(ComponentHolder.getComponent(context).getLiveTimeStamp(), false);
      timestamp = bindValue(new TimestampCall(formatter, item));
      addCustomReaction = new AddReactionViewHolder.AddReactionModel(conversationKey,
          "message_actions_add_custom_reaction", "message_actions");
      picker = new ReactionPickerHeader.ReactionPickerViewHolder(context, itemKey);
      // Both child models are added only after they are fully built.
      addChild(addCustomReaction);
      addChild(picker);
    }
  }

  /**
   * Creates a new instance of the reaction picker.
   */
  public static ReactionsPickerFragment newInstance(android.support.v4.app.FragmentManager fm, ActionsModel model) {
    final ReactionsPickerFragment instance = new ReactionsPickerFragment();
    final Bundle args = new Bundle();
    // The key "actionsModel" must match the two getParcelable reads in onItemsPopulated and
    // onBottomSheetReady.
    args.putParcelable("actionsModel", model);
    instance.setArguments(args);
    // The fragment is shown right away under a fixed tag, and the returned instance is already
    // shown.
    instance.show(fm, "ReactionsPickerFragment");
    return instance;
  }

  /**
   * Handles the events posted while the picker is shown.
   */
  public class ReactionEventHandler {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReactionSelectedEvent event) {
      // Skips dismiss when the fragment is already being removed.
      if (!ReactionsPickerFragment.this.isRemoving()) {
        ReactionsPickerFragment.this.dismiss();
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetReminderEvent event) {
      // When the fragment is already being removed no reminder dialog opens; otherwise the picker
      // is dismissed first and the reminder dialog is opened on the same fragment manager for
      // event.message.key.
      if (ReactionsPickerFragment.this.isRemoving()) {
        return;
      }
      ReactionsPickerFragment.this.dismiss();
      ReminderDialogFragment.newInstance(ReactionsPickerFragment.this.getFragmentManager(), event.message.key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManageReactionsEvent event) {
      ReactionsPickerFragment.this.analytics.get();
      AnalyticsTracker.trackTap("message_actions_manage_reactions", "message_actions", null);
      ManageReactionsActivity.start(ReactionsPickerFragment.this.getActivity(), event.key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UnsendEvent event) {
      // Only messages sent by the current user are handled; for any other message nothing happens,
      // not even a dismiss.
      if (event.message.isFromMe) {
        int messageString;
        // The title depends on media count and text: with 3 media and text it is
        // mischief_unsend_message_and_all_media, with 1 media and no text mischief_unsend_media,
        // and with 0 media mischief_unsend_message whatever hasText is.
        if (event.message.totalMediaCount > 1) {
          messageString = event.message.hasText ? R.string.mischief_unsend_message_and_all_media : R.string.mischief_unsend_all_media;
        } else if (event.message.totalMediaCount == 1) {
          messageString = event.message.hasText ? R.string.mischief_unsend_message_and_media : R.string.mischief_unsend_media;
        } else {
          messageString = R.string.mischief_unsend_message;
        }
        // createActionItem returns null when itemKey is null, so the message option can be absent.
        final ActionsFragment.ActionItem message = createActionItem(event.message.itemKey, messageString, commonActions -> commonActions.deleteItem(event.message.itemKey));
        // A separate media option is offered only for more than one media item, or for exactly one
        // alongside text; with 1 media and no text, media stays null and only the message option
        // appears.
        final boolean containsMedia = event.message.totalMediaCount > 1 || (event.message.totalMediaCount == 1 && event.message.hasText);
        final ActionsFragment.ActionItem media = containsMedia ? createActionItem(event.message.mediaKey, R.string.mischief_unsend_media, commonActions -> commonActions.deleteItemMedia(event.message.mediaKey)) : null;
        // Either action item may be null here.
        new ActionsFragment.UnsendDialogFragment().configure(storage,
            message, media, commonActions.get(), toastUtils.get(),
            analytics.get()).show(getFragmentManager(), "UnsendDialog");

        // The picker is dismissed only after the unsend dialog has been shown.
        ReactionsPickerFragment.this.dismiss();
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewOnWebEvent event) {
      // The URL opens even when the fragment is being removed; only the dismiss is skipped.
      ReactionsPickerFragment.this.webLauncher.get().openUrl(ReactionsPickerFragment.this.getActivity(), event.url);
      if (!ReactionsPickerFragment.this.isRemoving()) {
        ReactionsPickerFragment.this.dismiss();
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SaveMediaEvent event) {
      // The media is forwarded as a SaveMediaRequestedEvent on the same bus this handler is
      // registered on.
      ReactionsPickerFragment.this.eventBus6.post(new SaveMediaRequestedEvent(event.media));
      if (!ReactionsPickerFragment.this.isRemoving()) {
        ReactionsPickerFragment.this.dismiss();
      }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CopyMessageEvent event) {
      ReactionsPickerFragment.this.analytics.get();
      AnalyticsTracker.trackTap("message_actions_copy", "message_actions", null);
      // Copies the text, shows a toast through the application context, then dismisses unless
      // already being removed.
      ReactionsPickerFragment.this.commonActions.get().copyToClipboard(event.text);
      ReactionsPickerFragment.this.toastUtils.get();
      ToastUtils.showToast((Application) ReactionsPickerFragment.this.getContext().getApplicationContext(), R.string.mischief_copy_toast, ToastUtils.ToastType.ENABLED);
      if (!ReactionsPickerFragment.this.isRemoving()) {
        ReactionsPickerFragment.this.dismiss();
      }
    }
  }

  Lazy<UrlOpener> webLauncher;

  Lazy<CommonActions> commonActions;

  Lazy<ToastUtils> toastUtils;

  /**
   * Set in bindViews; ModelBindAction, ModelUnbindAction and bindAdapter all read it, so it must
   * be set before the model arrives.
   */
  ReactionUsersBinding binding;

  /**
   * Bus that eventHandler is registered on in onResume and that SaveMediaRequestedEvent is posted
   * to.
   */
  EventBus eventBus6;

  Lazy<PhotoLoader> photoLoader;

  /**
   * A single handler instance, so the unregister in onPause removes the same object that onResume
   * registered.
   */
  private final ReactionEventHandler eventHandler = new ReactionEventHandler();

  /**
   * Stays 0 until the first layout pass of the list; bindAdapter waits for a nonzero value.
   */
  int itemWidth;

  /**
   * Set by ModelBindAction and cleared by ModelUnbindAction; null means no model is bound.
   */
  ReactionsPickerModel model;

  /**
   * Last expansion state seen in onSlide, starting false, so the first full expansion changes the
   * background.
   */
  boolean expanded;

  @Override
  public final String getScreenName() {
    return "message_actions";
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.mischief_dialog_reactions_picker;
  }

  @Override
  public final void bindViews(ViewDataBinding viewBinding) {
    binding = (ReactionUsersBinding) viewBinding;
  }

  @Override
  public final void onItemsPopulated(List<Releasable> disposables, Bundle savedInstanceState) {
    super.onItemsPopulated(disposables, savedInstanceState);
    final ActionsModel actionsModel = (ActionsModel) getArguments().getParcelable("actionsModel");
    // ModelFactory builds the model, ModelBindAction receives it and ModelUnbindAction tears it
    // down.
    final ModelQuery.ModelQueryBuilder<ReactionsPickerModel> builder = ModelQuery.newBuilder(new ModelFactory(this, actionsModel));
    builder.modelHandler = new ModelBindAction(this, actionsModel);
    builder.closeHandler = new ModelUnbindAction(this);
    // Load errors are logged and reported as handled without closing the sheet; if no model was
    // bound yet, bindAdapter never attaches an adapter.
    builder.errorHandler = (Action1<Throwable>) e -> {
      Log.errorWithMessageAndThrowable("ReactionsPickerFragment", "Exception loading team reactions", e);
      YCrashManager.logHandledException(e);
    };
    // Adding the built query to disposables is the only reference to it kept here.
    disposables.add(builder.build());
  }

  /**
   * The key is only checked for null and is not stored in the item; the action function carries
   * what gets deleted.
   */
  private ActionsFragment.ActionItem createActionItem(ConversationItemHelper.KeyParcelable key, int titleRes, Func1<CommonActions, ActionRunner<Void>> action) {
    if (key == null) {
      return null;
    }
    return new ActionsFragment.ActionItem(getString(titleRes), action);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // With no open session the sheet is dismissed as soon as it starts.
    if (!Session.getInstance().isOpen()) {
      dismiss();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // This pairs with the register call in onResume, so events are received only between onResume and onPause.
    this.eventBus6.unregister(this.eventHandler);
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.eventBus6.register(this.eventHandler);
  }

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final void onBottomSheetReady(Dialog bottomSheetDialog, BottomSheetBehavior behavior) {
    super.onBottomSheetReady(bottomSheetDialog, behavior);
    // Read again from the arguments because the layout listener below needs it for bindAdapter.
    final ActionsModel actionsModel = (ActionsModel) getArguments().getParcelable("actionsModel");
    final RecyclerView recyclerView = this.binding.reactionsList;
    recyclerView.setHasFixedSize(true);
    Context context = recyclerView.getContext();
    // The grid has 4 columns, matching the span sizes and the width split below.
    final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
    recyclerView.setLayoutManager(layoutManager);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      @Override
      public final int getSpanSize(int position) {
        recyclerView.getAdapter();
        // Header positions take the whole row of 4 and every other position one cell, so reactions
        // after the header fill 4 per row.
        return ReactionsPickerAdapter.isHeaderPosition(position) ? 4 : 1;
      }
    });
    // The same spacing dimension is passed for both spacing arguments.
    recyclerView.addItemDecoration(SpacingItemDecoration.fromResources(
        context, R.dimen.mischief_reaction_picker_item_spacing, R.dimen.mischief_reaction_picker_item_spacing));
    recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Usable width is the list width minus its side padding; for example right minus left of
        // 1080 with 24 padding on each side gives 1032.
        final int parentWidth = right - left - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft();
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.mischief_reaction_picker_item_spacing);
        // Integer division floors before the spacing is subtracted: 1032 / 4 = 258, minus a
        // spacing of 16 gives 242.
        itemWidth = parentWidth / 4 - horizontalSpacing;
        // The listener removes itself, so itemWidth is measured only on the first layout and later
        // size changes do not update it.
        recyclerView.removeOnLayoutChangeListener(this);
        ReactionsPickerFragment.this.bindAdapter(actionsModel);
      }
    });
    behavior.setBottomSheetCallback(
        new BottomSheetBehavior.BottomSheetCallback() {
          @Override
          public final void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
              // dismissAllowingStateLoss lets a swiped-away sheet close even after state has been
              // saved.
              ReactionsPickerFragment.this.dismissAllowingStateLoss();
            }
          }

          @Override
          public final void onSlide(View bottomSheet, float slideOffset) {
            // An offset of 1.0 or more counts as fully expanded; the check below makes the
            // background and close button change only when that state flips, not on every slide
            // step.
            final boolean nowExpanded = (slideOffset >= 1.0f);
            if (expanded == nowExpanded) {
              return;
            }
            expanded = nowExpanded;
            final View view = binding.rootLayout;
            toastUtils.get();
            // Expanded uses the plain background and collapsed the rounded-top one, and the close
            // button visibility follows the same flag.
            view.setBackground(ToastUtils.getDrawable(ReactionsPickerFragment.this.getContext(), expanded ? R.drawable.mischief_bottom_sheet_dialog_background :
                R.drawable.mischief_bottom_sheet_dialog_background_rounded_top));
            toastUtils.get();
            binding.closeButton.setVisibility(ToastUtils.visibilityFromBoolean(expanded));
          }
        });

    // The close button cancels the dialog through CancelClickListener.
    binding.closeButton.setOnClickListener(new CancelClickListener(this));
  }

  final void bindAdapter(ActionsModel actionsModel) {
    // Called from both ModelBindAction and the layout listener; it attaches an adapter at most
    // once per bound model, and after ModelUnbindAction clears the adapter and model a later bind
    // can attach a new one, since itemWidth stays set.
    if (this.binding.reactionsList.getAdapter() == null && model != null && itemWidth != 0) {
      this.binding.reactionsList.setAdapter(
          new ReactionsPickerAdapter(((IrisActivity) getActivity()).getActivityComponent(),
              model.reactions, itemWidth, actionsModel, model.addCustomReaction, model.picker));
    }
  }
}
