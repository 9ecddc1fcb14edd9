/*
 * Shows a larger view of one reaction, identified by the Key in the fragment arguments.
 * onCreateDialog injects dependencies, creates the ScopedLifecycle and inflates the layout, and
 * onActivityCreated restores that lifecycle. onItemsReady, the ScopedLifecycle.Callback method,
 * starts a ModelQuery that builds a ReactionDetailsState, binds it with ReactionDetailsBinder and
 * unbinds it with ReactionDetailsUnbinder. The remove button leads to the nested
 * RemoveReactionDialog with the same key.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.ScopedLifecycle;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ConfirmRemoveBinding;
import com.yahoo.mobile.client.android.databinding.ReactionDetailBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.List;

/**
 * Dialog to display a larger view of a reaction.
 */
public final class ReactionDetailsDialog extends DialogFragment implements ScopedLifecycle.Callback {

    /**
     * ReactionDetailsStateFactory reads this same name as a string literal, and
     * RemoveReactionDialog reads it through this constant, so a rename must reach both.
     */
    static final String ARG_REACTION = "reactionKey";

    /**
     * Static helper to display a reaction details dialog given the reaction's iris key
     */
    public static ReactionDetailsDialog show(FragmentManager manager, Key key) {
        final ReactionDetailsDialog dialog = new ReactionDetailsDialog();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_REACTION, key);
        dialog.setArguments(bundle);
        dialog.show(manager, "ReactionDetailsDialog");
        return dialog;
    }

    /**
     * These are filled by the activity component's inject call in onCreateDialog.
     * ReactionDetailsStateFactory passes three of them on into the state.
     */
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<ScopeUtils> scopeUtilsProvider;
    Lazy<EventBus2> eventBusProvider;
    Lazy<AvatarFactory> avatarFactoryProvider;
    Lazy<PhotoLoader> photoLoaderProvider;
    Lazy<Session> sessionProvider;
    /**
     * This is created in onCreateDialog, and the null check in onDestroy covers the case where
     * that method never ran.
     */
    private ScopedLifecycle presenter;

    /**
     * The binding is package-private so the binder, unbinder and listeners in this package can
     * reach the views.
     */
    ReactionDetailBinding binding;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final IrisActivity activity = (IrisActivity) getActivity();
        // Injection must happen before the ScopedLifecycle is created, because the lifecycle is
        // given sessionProvider and scopeUtilsProvider.
        activity.getActivityComponent().inject(this);

        presenter = new ScopedLifecycle(this, sessionProvider, scopeUtilsProvider, true);

        binding = (ReactionDetailBinding) toastUtilsProvider.get().inflateBinding(activity, R.layout.mischief_dialog_reaction_details);
        binding.closeIcon.setOnClickListener(new DetailsCloseClickListener(this));
        // The inflated layout is the whole content, with no title or dialog buttons of its own.
        return new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .create();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is set in onCreateDialog, which DialogFragment runs before onActivityCreated.
        presenter.restore(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public final void onItemsReady(List<Releasable> scopedReleasables, Bundle savedInstanceState) {
        toastUtilsProvider.get();
        // The width is read from the dialog's window, which exists once onCreateDialog has
        // returned, and is then used to size the reaction image.
        final int windowWidth = ToastUtils.getVisibleFrame(getDialog().getWindow()).width();
        final ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ReactionDetailsStateFactory(this, windowWidth));
        builder.modelHandler = new ReactionDetailsBinder(this);
        builder.closeHandler = new ReactionDetailsUnbinder(this);
        builder.errorHandler = new CrashReportAction(this);
        // The query goes into the scoped releasables, so it is released with the lifecycle's
        // scope.
        scopedReleasables.add(builder.build());
    }

    /**
     * ShowRemoveDialogClickListener passes the reaction's key in the arguments; the fields are set
     * from them and from the activity in onCreateDialog, also when the framework recreates it.
     */
    public static final class RemoveReactionDialog extends DialogFragment {
        /**
         * These fields are set again on every onCreateDialog, from the arguments and the activity
         * component.
         */
        Key reactionKey;
        EventBus2 eventBus;
        ToastUtils toastUtils;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();
            final ActivityComponent component = ((IrisActivity) activity).getActivityComponent();
            toastUtils = component.getToastUtils();
            eventBus = component.getEventBus();
            // The key was stored under ARG_REACTION by ShowRemoveDialogClickListener.
            reactionKey = getArguments().getParcelable(ARG_REACTION);
            final ConfirmRemoveBinding binding = (ConfirmRemoveBinding) toastUtils.inflateBinding(activity, R.layout.mischief_dialog_remove_reaction);
            // Both button listeners receive this dialog instance.
            binding.removeButton.setOnClickListener(new RemoveReactionClickListener(this));
            binding.cancelButton.setOnClickListener(new DismissClickListener(this));
            return new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        }
    }

    /**
     * Tints a button's top compound drawable with the color of the attribute
     * mischief_style_tint_icon_color_1. The binder calls this for the save and remove buttons.
     */
    void tintIcon(TextView textView) {
        // index 1 is the drawable above the text
        Drawable btnDrawable = textView.getCompoundDrawables()[1];
        toastUtilsProvider.get();
        toastUtilsProvider.get();
        ToastUtils.tintDrawable(btnDrawable,
                ToastUtils.getColorFromAttr(textView.getContext(), R.attr.mischief_style_tint_icon_color_1));
    }

    /**
     * A Scope holding the reaction's key and four shared variables. Each variable is computed by
     * its own function from the CustomReaction fetched once in the constructor.
     */
    static final class ReactionDetailsState extends Scope {
        final Lazy<ToastUtils> toastUtilsProvider;
        final Lazy<AvatarFactory> avatarFactoryProvider;
        final Lazy<PhotoLoader> photoLoaderProvider;
        /**
         * The key is kept here so ShowRemoveDialogClickListener can pass it on to
         * RemoveReactionDialog.
         */
        public final ConversationItemHelper.ItemModel reactionKeyHolder;
        public final Variable<IrisView.IrisViewState> iconState;
        public final Variable<Integer> saveVisibilityState;
        public final Variable<IrisView.IrisViewState> createdByAvatarState;
        public final Variable<String> createdByNameState;

        public ReactionDetailsState(IrisActivity activity, Lazy<ToastUtils> toastUtilsProvider, Lazy<AvatarFactory> avatarFactoryProvider,
                                    Lazy<PhotoLoader> photoLoaderProvider, Key reactionKey, int windowWidth) {
            this.toastUtilsProvider = toastUtilsProvider;
            this.avatarFactoryProvider = avatarFactoryProvider;
            this.photoLoaderProvider = photoLoaderProvider;
            final CustomReaction reaction = CustomReaction.get(reactionKey);
            reactionKeyHolder = ConversationItemHelper.ItemModel.fromKey(reactionKey);
            // This is the only variable that receives the window width, which is used to size the
            // image.
            this.iconState = newSharedVariable(new CustomReactionImageFunc(this, reaction, windowWidth));
            this.saveVisibilityState = newSharedVariable(new SaveMediaVisibilityFunc(this, reaction));
            this.createdByAvatarState = newSharedVariable(new CreatedByAvatarFunc(this, activity, reaction));
            this.createdByNameState = newSharedVariable(new CreatedByNameFunc(reaction));
        }
    }
}
