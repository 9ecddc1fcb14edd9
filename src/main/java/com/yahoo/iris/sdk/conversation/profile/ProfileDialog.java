/*
 * Dialog fragment showing one user's profile. newInstance stores the user key and shows the
 * dialog, and onCreateDialog injects dependencies and builds the scoped lifecycle, the pending
 * action queue and the layout binding. onItemsReady starts a ModelQuery whose factory, model,
 * close and error callbacks are the Profile* helper classes. The view model flows from that query
 * through ProfileViewModelBinderAction into the queue and on to ProfileBindAction.
 * ProfileBindAction stores it in viewModel for the click listeners and ProfileUnbindAction.
 */
package com.yahoo.iris.sdk.conversation.profile;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.ScopedLifecycle;
import com.yahoo.iris.sdk.settings.PendingActionQueue;
import com.yahoo.iris.sdk.settings.SettingsPresenter;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.IrisViewBinding;

import dagger.Lazy;

import java.util.List;

/**
 * A dialog which displays profile summary information, and offers actions (e.g. message, block) based on the
 * context. If this profile is "me", then users can change their info (e.g. photo).
 */
public final class ProfileDialog extends DialogFragment
    implements ScopedLifecycle.Callback {
    /**
     * Filled by ProfileDialogMembersInjector through the activity component in onCreateDialog;
     * none may be used before that injection.
     */
    Lazy<Session> sessionProvider;
    Lazy<ScopeUtils> userProvider;
    Lazy<ToastUtils> viewBinderProvider;
    Lazy<EventBus2> settingsBus;
    Lazy<EventBus2> messageBus;
    Lazy<CommonActions> presenterProvider;
    Lazy<AnalyticsTracker> analyticsProvider;
    Lazy<AvatarFactory> photoPickerProvider;

    /**
     * Package-visible so the helper classes can read and replace the binding and the current view
     * model.
     */
    IrisViewBinding binding;
    ProfileViewModel viewModel;
    /**
     * Created in onCreateDialog; onActivityResult dereferences it without a null check.
     */
    PendingActionQueue<ProfileViewModel> viewModelHolder;

    private ScopedLifecycle lifecycleHelper;

    /**
     * Shows the dialog at once under the tag "ProfileDialog". The key goes into the arguments
     * under "userKey", the name ProfileViewModelFactory reads back.
     */
    public static ProfileDialog newInstance(FragmentManager fm, Key key) {
        ProfileDialog pd = new ProfileDialog();
        Bundle b = new Bundle();
        b.putParcelable("userKey", key);
        pd.setArguments(b);
        pd.show(fm, "ProfileDialog");
        return pd;
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        // The host must be an IrisActivity, otherwise this cast throws ClassCastException.
        IrisActivity activity = (IrisActivity) getActivity();
        // Injection must come first, because the analytics call, the lifecycle and the layout
        // inflation below all use injected Lazy fields.
        activity.getActivityComponent().inject(this);
        analyticsProvider.get().trackScreenView("profile_view", null);
        // The dialog is passed as the ScopedLifecycle.Callback, along with the session and scope
        // providers.
        lifecycleHelper = new ScopedLifecycle(this, sessionProvider, userProvider, true);
        viewModelHolder = new PendingActionQueue<>(new ProfileBindAction(this), new ProfileViewModelProvider(this),
            this::onUserSelected, new ProfileSelectionAction(this));
        // The inflated profile layout becomes the dialog's view, and the binding is kept so later
        // callbacks can set listeners and bind the view model.
        binding = (IrisViewBinding) viewBinderProvider.get().inflateBinding(activity,
            R.layout.mischief_dialog_profile);
        return new AlertDialog.Builder(activity)
            .setView(binding.getRoot())
            .create();
    }

    @Override
    public final void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Relies on onCreateDialog having already created lifecycleHelper, and hands it the saved
        // state.
        lifecycleHelper.restore(state);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // lifecycleHelper is assigned only in onCreateDialog, so it is null here if the view goes
        // away before that ran.
        if (lifecycleHelper != null) {
            lifecycleHelper.destroy();
        }
    }

    @Override
    public final void onItemsReady(List<Releasable> holder, Bundle state) {
        // The built query is added to the lifecycle's list of releasable items rather than kept in
        // a field.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ProfileViewModelFactory(this));
        builder.modelHandler = new ProfileViewModelBinderAction(this);
        builder.closeHandler = new ProfileUnbindAction(this);
        builder.errorHandler = new ProfileErrorHandler(this);
        holder.add(builder.build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the queue reports as handled stop here; all others go to the default fragment
        // handling.
        if (viewModelHolder.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts setting the profile photo from the picked value and registers the returned item with
     * the lifecycle, so it is destroyed along with the dialog.
     */
    public final void onUserSelected(ParcelableValue value) {
        lifecycleHelper.addDestroyItem(presenterProvider.get().setProfilePhoto(value, null));
    }

    /**
     * View model for one user, built by ProfileViewModelFactory. The avatar, name and blocked
     * fields are bound values from the provider classes, and the rest are fixed at construction.
     */
    public static final class ProfileViewModel extends SettingsPresenter<ProfileViewModel> {
        Lazy<AvatarFactory> avatarProvider;
        Lazy<ToastUtils> presenceProvider;

        public final Key userKey;
        public final boolean isMe;
        public final ObservableField<IrisView.IrisViewState> avatar;
        public final ObservableField<String> fullName;
        public final Contact guid;
        public final int editVisibility;
        public final String actionLabel;
        public final ObservableBoolean isBlocked;
        public final int presenceIconRes;

        public ProfileViewModel(IrisActivity activity, Key userKey) {
            super();
            // Must run before presenceProvider is read at the end of the constructor;
            // ProfileAvatarProvider also reads avatarProvider.
            activity.getActivityComponent().inject(this);
            User user = User.get(userKey);
            this.userKey = userKey;
            this.isMe = user.getIsMe();
            this.avatar = bindValue(new ProfileAvatarProvider(this, activity, user));
            this.fullName = bindValue(ProfileFullNameProvider.of(user));
            // Built from the "yguid" type and the user's id; ProfileActionClickListener posts it
            // to open a direct message.
            this.guid = new Contact("yguid", user.getUserId());
            // For the own profile, INVISIBLE hides the view but keeps its space in the layout; for
            // other users it is VISIBLE.
            this.editVisibility = isMe ? View.INVISIBLE : View.VISIBLE;
            this.actionLabel = isMe
                ? activity.getString(R.string.mischief_profile_view_settings)
                : activity.getString(R.string.mischief_profile_message);
            this.isBlocked = bindBoolean(ProfileBlockedProvider.of(user));
            this.presenceIconRes = presenceProvider.get().visibilityFromBoolean(isMe);
        }
    }
}
