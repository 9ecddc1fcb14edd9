/*
 * Action sheet for one conversation item. populateRows reads the parcelled ActionsModel from the
 * arguments and adds a react row, then the subclass rows, then an unsend row for the sender's own
 * items; the unsend row's click opens a confirmation dialog. For one-on-one items with another
 * user it also inflates a seen-by section, which onStart fills through a ModelQuery:
 * ActionsModelLoader computes the text and SeenByUpdater binds it, and onStop closes the query.
 * The sheet dismisses itself on pause, when no Session is open at start, and on fetch errors. The
 * Lazy fields are filled by ActionsFragment_MembersInjector.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.reminder.ReminderController;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ButtonBarBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

public abstract class ActionsFragment extends BaseActionSheetFragment {
    /**
     * Row ids come from string hash codes, so they are fixed constants. deleteButtonId is public
     * because ActionClickListener compares a clicked row's id against it.
     */
    private static final int reactButtonId = "reactButton".hashCode();
    public static final int deleteButtonId = "deleteButton".hashCode();

    /**
     * Bus that ReactionsPickerAction posts its event to.
     */
    Lazy<EventBus2> reactionsPickerProvider;
    Lazy<ScopeUtils> scopeUtilsProvider;
    Lazy<CommonActions> commonActionsProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<ConversationItemHelper> conversationItemHelperProvider;
    /**
     * Passed to the unsend dialog as its confirmItem by ShowUnsendDialogAction.
     */
    ActionItem unsendActionItem;
    Lazy<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * ActionClickListener calls dismiss(2) on this before the unsend row's action runs.
     */
    Lazy<ReminderController> talkbackProvider;
    /**
     * Open from the point onStart builds the seen-by query until onStop closes it. Stays null when
     * the item doesn't qualify for seen-by.
     */
    private ModelQuery<? extends ActionsModelLoader> modelSubscription;
    /**
     * Looked up in onViewCreated. It is null when the seen-by section was not inflated, and
     * SeenByUpdater checks for that before binding.
     */
    TextView viewOnlyActionText;

    /**
     * A null view, meaning a row that wasn't created, is skipped. Otherwise the row gets an
     * ActionClickListener and is made visible.
     */
    protected final void setClickAction(View view, Action action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new ActionClickListener(this, view, action));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void populateRows(ViewGroup root, LayoutInflater inflater) {
        toastUtilsProvider.get();

        // All rows share this one tint, resolved from a theme attribute of the inflater's context.
        int defaultIconTintColor = ToastUtils.resolveThemeAttrId(inflater.getContext(), R.attr.mischief_style_tint_icon_color_1);

        // The caller must have stored the model under "actionsModel", because populateRows reads
        // its fields directly.
        final ActionsModel model = (ActionsModel) getArguments().getParcelable("actionsModel");
        // Only the empty section is added here. Its text is filled later by the query that onStart
        // starts.
        if (canShowSeenBy(model)) {
            View seenBySection = inflater.inflate(R.layout.mischief_view_only_action, root, false);
            root.addView(seenBySection);
        }

        View reactButton = createRow(root, inflater, reactButtonId, R.string.mischief_action_react, R.drawable.mischief_ic_add_reaction, defaultIconTintColor);
        setClickAction(reactButton, new ReactionsPickerAction(this, model));

        // Subclass rows sit between the react row and the unsend row.
        addActionViews(root, inflater);

        // Only the sender of the item gets an unsend row.
        if (model.isFromMe) {
            Resources resources = root.getResources();

            // With no media the label is the plain message string. Otherwise mediaKind picks the
            // photo, video or generic item strings, and a null or unknown kind falls to the item
            // branch. For example, mediaKind "video" with 2 media and no text gives
            // mischief_unsend_videos.
            String unsendLabel;
            if (model.totalMediaCount <= 0) {
                unsendLabel = resources.getString(R.string.mischief_unsend_message);
            } else if (model.totalMediaCount <= 0) {
                unsendLabel = resources.getString(R.string.mischief_unsend_message);
            } else {
                conversationItemHelperProvider.get();
                String mediaKind = model.mediaKind;
                if ("photo".equals(mediaKind)) {
                    unsendLabel = pickUnsendString(resources,
                            R.string.mischief_unsend_photo,
                            R.string.mischief_unsend_message_and_photo,
                            R.string.mischief_unsend_photos,
                            R.string.mischief_unsend_message_and_photos,
                            model);
                } else if ("video".equals(mediaKind)) {
                    unsendLabel = pickUnsendString(resources,
                            R.string.mischief_unsend_video,
                            R.string.mischief_unsend_message_and_video,
                            R.string.mischief_unsend_videos,
                            R.string.mischief_unsend_message_and_videos,
                            model);
                } else {
                    unsendLabel = pickUnsendString(resources,
                            R.string.mischief_unsend_item,
                            R.string.mischief_unsend_message_and_item,
                            R.string.mischief_unsend_items,
                            R.string.mischief_unsend_message_and_items,
                            model);
                }
            }
            // The delete is deferred. It runs only when a dialog button calls this callback with a
            // CommonActions, and it returns the ActionRunner that the dialog keeps in
            // pendingResult.
            final ActionItem unsendItem = new ActionItem(unsendLabel, new Func1<CommonActions, ActionRunner<Void>>() {
                @Override
                public ActionRunner<Void> call(CommonActions actions) {
                    return actions.deleteItem(model.itemKey);
                }
            });
            View deleteButton = createRow(root, inflater, deleteButtonId,
                    R.string.mischief_action_unsend, R.drawable.mischief_ic_delete, defaultIconTintColor);
            // Tapping the row opens the confirmation dialog instead of deleting directly.
            setClickAction(deleteButton, new ShowUnsendDialogAction(this, unsendItem));
        }
    }

    /**
     * Seen-by applies only to one-on-one conversations whose other user is not the current user.
     * onStart uses the same test to decide whether to start the query.
     */
    private static boolean canShowSeenBy(ActionsModel model) {
        return model.isOneOnOne && !model.otherUserIsMe;
    }

    private static String pickUnsendString(Resources resources,
                                           int resIdSingle,
                                           int resIdSingleWithMessage,
                                           int resIdPlural,
                                           int resIdPluralWithMessage,
                                           ActionsModel model) {
        // populateRows calls this only when totalMediaCount is above zero, so exactly 1 picks a
        // singular string and any other count picks a plural; hasText switches to the variant that
        // includes the message. For example, 3 photos with text gives resIdPluralWithMessage.
        int whichString;
        if (model.totalMediaCount == 1) {
            if (model.hasText) {
                whichString = resIdSingleWithMessage;
            } else {
                whichString = resIdSingle;
            }
        } else {
            if (model.hasText) {
                whichString = resIdPluralWithMessage;
            } else {
                whichString = resIdPlural;
            }
        }
        return resources.getString(whichString);
    }

    /**
     * Adds the rows specific to the subclass.
     */
    protected abstract void addActionViews(ViewGroup root, LayoutInflater inflater);

    @Override
    public final boolean hasImages() {
        return true;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The seen-by section exists only when populateRows inflated it, so both lookups allow for
        // it being absent.
        View rootView = view.findViewById(R.id.layout_view_only_action_root);
        viewOnlyActionText = (TextView) (rootView != null ? rootView.findViewById(R.id.tv_viewOnlyAction) : null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The sheet is closed at once when no Session is open, before any query is built.
        if (!Session.getInstance().isOpen()) {
            dismiss();
            return;
        }
        ActionsModel model = (ActionsModel) getArguments().getParcelable("actionsModel");
        // A missing model, or one that doesn't qualify for seen-by, starts no query and leaves
        // modelSubscription null.
        if (model == null || !canShowSeenBy(model)) {
            return;
        }
        // Loads the "seen by" text for one on one conversations.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ActionsModelFactory(this, model));
        // SeenByUpdater receives the query and the loaded ActionsModelLoader. Load failures are
        // routed to onFetchError.
        builder.modelHandler = new SeenByUpdater(this);
        builder.errorHandler = (Action1<Throwable>) this::onFetchError;
        modelSubscription = builder.build();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The sheet never outlives a pause, so it is recreated fresh each time it is shown.
        dismiss();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Null when onStart returned before building the query.
        if (modelSubscription != null) {
            modelSubscription.close();
        }
    }

    /**
     * Logs the error, reports it to the crash manager as handled, shows a warning toast, then
     * closes the sheet. SeenByUpdater also calls this when the loader reports hasError.
     */
    final void onFetchError(Throwable e) {
        String errorMessage = getString(R.string.mischief_action_fetch_error);
        // Only logs when the log level is ERROR or lower.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ActionsFragment", errorMessage, e);
        }
        YCrashManager.logHandledException(e);
        toastUtilsProvider.get();
        ToastUtils.showToast(getActivity(), errorMessage, ToastUtils.ToastType.WARNING);
        dismiss();
    }

    /**
     * One labelled dialog button. The callback turns the injected CommonActions into the
     * ActionRunner for the operation.
     */
    public static final class ActionItem {
        String label;
        Func1<CommonActions, ActionRunner<Void>> callback;

        public ActionItem(String label, Func1<CommonActions, ActionRunner<Void>> callback) {
            this.label = label;
            this.callback = callback;
        }
    }

    /**
     * Unsend confirmation dialog; configure must be called before the dialog is created, since
     * onCreateDialog reads dialogFactory and the items.
     */
    public static final class UnsendDialogFragment extends DialogFragment {
        /**
         * The fields set by configure are not saved in instance state, so they are null if the
         * framework recreates this dialog without configure being called.
         */
        private Lazy<ScopeUtils> unsendCallbackProvider;
        private ActionItem confirmItem;
        private ActionItem cancelItem;
        CommonActions itemsProvider;
        private ToastUtils dialogFactory;
        ActionRunner<Void> pendingResult;
        private AnalyticsTracker analyticsTracker;

        public final UnsendDialogFragment configure(Lazy<ScopeUtils> unsendCallbackProvider, ActionItem confirmItem, ActionItem cancelItem, CommonActions itemsProvider, ToastUtils dialogFactory, AnalyticsTracker analyticsTracker) {
            this.unsendCallbackProvider = unsendCallbackProvider;
            this.confirmItem = confirmItem;
            this.cancelItem = cancelItem;
            this.itemsProvider = itemsProvider;
            this.dialogFactory = dialogFactory;
            this.analyticsTracker = analyticsTracker;
            return this;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();

            ButtonBarBinding buttonBarBinding = (ButtonBarBinding) dialogFactory.inflateBinding(activity, R.layout.mischief_dialog_unsend);
            // The cancel button only dismisses. The positive and negative buttons are bound to
            // confirmItem and cancelItem, and a null item leaves its button unbound.
            buttonBarBinding.cancelButton.setOnClickListener(new DismissClickListener(this));
            bindButton(buttonBarBinding.positiveButton, confirmItem);
            bindButton(buttonBarBinding.negativeButton, cancelItem);

            return new AlertDialog.Builder(activity).setView(buttonBarBinding.getRoot()).create();
        }

        @Override
        public final void onPause() {
            super.onPause();
            // Like the sheet, the dialog is dismissed on pause.
            dismiss();
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // The null check covers a dialog that was never configured. pendingResult is set by
            // ConfirmClickListener when a button runs its item, and it is closed here when the
            // dialog is destroyed.
            if (unsendCallbackProvider != null) {
                unsendCallbackProvider.get();
                ScopeUtils.closeQuietly(pendingResult);
            }
        }

        /**
         * Label, listener and visibility all come from the item. A null item leaves the button as
         * it was inflated.
         */
        private void bindButton(Button button, ActionItem item) {
            if (item == null) {
                return;
            }
            button.setText(item.label);
            button.setOnClickListener(new ConfirmClickListener(this, item));
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scope built for each seen-by query. It resolves the Item from the model's key and creates a
     * shared Variable holding the seen-by text.
     */
    protected static final class ActionsModelLoader extends Scope {
        final Application application;
        final boolean hasError;
        Variable<String> seenByVariable;

        ActionsModelLoader(final Fragment fragment, ActionsModel model) {
            // The fragment must be attached to an activity when this runs.
            application = fragment.getActivity().getApplication();
            boolean hasItemKey = (model.itemKey != null && model.itemKey.key != null);

            Item item = (model.isOneOnOne && hasItemKey)
                    ? Item.get(model.itemKey.key)
                    : null;

            // True for a one-on-one model whose key is missing or whose Item.get returned null.
            // SeenByUpdater turns this into an onFetchError call.
            hasError = model.isOneOnOne && item == null;

            // Short-circuiting means checkCondition runs only for one-on-one models, where it
            // reports a missing key. The variable is created only when the item resolved;
            // otherwise it stays null.
            if (model.isOneOnOne && PreconditionUtils.checkCondition(hasItemKey, "Requires valid item key for one on one conversations") && !hasError) {
                seenByVariable = newSharedVariable(new SeenByTextFunc(this, item, fragment));
            } else {
                seenByVariable = null;
            }
        }
    }
}
