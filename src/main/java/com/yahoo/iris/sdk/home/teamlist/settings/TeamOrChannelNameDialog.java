/*
 * Shows a dialog for editing a team or channel name and reports a changed name on the event bus.
 * The group key and the original name travel in the fragment arguments. The name being edited
 * lives in NameDialogViewModel, which a TextWatcher keeps current and onSaveInstanceState
 * preserves across recreation. onCreateDialog must run before the save, cancel and state-saving
 * paths, because it injects dependencies and creates the binding and view model those paths use.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SettingsEditBinding;

public final class TeamOrChannelNameDialog extends DialogFragment {
    /**
     * Builds a dialog with no icon. SHOW_ICON is never put in the arguments here, so getBoolean
     * returns false and onCreateDialog uses the plain-name view model.
     */
    public static TeamOrChannelNameDialog newInstance(Key groupKey, String groupName) {
        return createWithArgs(null, groupKey, groupName);
    }

    /**
     * Builds a dialog that shows an icon for the given type. The view model maps that type to a
     * drawable through GroupHelper.
     */
    public static TeamOrChannelNameDialog newInstance(Key groupKey, String groupName, int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putBoolean(SHOW_ICON, true);
        return createWithArgs(args, groupKey, groupName);
    }

    private static TeamOrChannelNameDialog createWithArgs(Bundle args, Key groupKey, String groupName) {
        TeamOrChannelNameDialog f = new TeamOrChannelNameDialog();
        // Callers without extra options pass null, so a new Bundle is created here.
        if (args == null) args = new Bundle();
        args.putParcelable(GROUP_KEY, groupKey);
        // A null name is replaced, so the stored argument name is never null when finishEditing
        // compares against it.
        args.putString(GROUP_NAME, groupName != null ? groupName : "");
        f.setArguments(args);
        return f;
    }

    /**
     * Set by TeamOrChannelNameDialogInjector when onCreateDialog injects this fragment; it is null
     * before that.
     */
    dagger.Lazy<ToastUtils> toastUtilsProvider;

    /**
     * Event bus for TeamOrChannelNameEditedEvent; it is fetched only when a changed name is saved.
     */
    dagger.Lazy<EventBus2> busProvider;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an IrisActivity; any other host fails this cast.
        IrisActivity activity = (IrisActivity) getActivity();
        ActivityComponent c = activity.getActivityComponent();
        c.inject(this);
        binding = (SettingsEditBinding) toastUtilsProvider.get().inflateBinding(activity, R.layout.mischief_fragment_edit_team_or_channel_name_dialog);

        // After recreation, the in-progress edit saved by onSaveInstanceState takes precedence
        // over the original argument name, so typed text survives a configuration change.
        String name = savedInstanceState != null ? savedInstanceState.getString(GROUP_NAME) : getArguments().getString(GROUP_NAME);
        // Only the three-argument newInstance sets SHOW_ICON, and that path picks the channel
        // model with an icon. Every other path gets the plain model.
        viewModel = getArguments().getBoolean(SHOW_ICON) ? new NameDialogViewModel(c, name, getArguments().getInt(TYPE)) : new NameDialogViewModel(name);
        binding.setVariable(7, viewModel);
        // Keeps the view model in step with the field: nameObservable becomes false when the text
        // is empty, and name always holds the latest text for saving and for state restore.
        textWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.nameObservable.set(NameDialogViewModel.isNonEmpty(s.toString()));
                viewModel.name = s.toString();
            }
        };
        binding.nameEdit.addTextChangedListener(textWatcher);
        binding.nameEdit.post(new MoveCursorToEndRunnable(this));

        binding.submitButton.setOnClickListener(new SaveNameClickListener(this));
        binding.closeButton.setOnClickListener(new CancelNameClickListener(this));

        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            toastUtilsProvider.get();
            Window window = dialog.getWindow();
            if (PreconditionUtils.checkNotNull(window, "window cannot be null")) {
                // The soft keyboard shows when the window opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the edited text under the same key as the argument name, and onCreateDialog reads
        // it back from savedInstanceState.
        outState.putString(GROUP_NAME, viewModel.name);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // binding is null if onCreateDialog never ran. Otherwise the watcher and the button
        // listeners are removed, so they no longer point back at this fragment.
        if (binding != null) {
            binding.nameEdit.removeTextChangedListener(textWatcher);
            binding.closeButton.setOnClickListener(null);
            binding.submitButton.setOnClickListener(null);
        }
    }

    /**
     * When updateName is true, compares the edited name with the original argument name and posts
     * TeamOrChannelNameEditedEvent only if they differ. For example, "Team" changed to "Team A"
     * posts the event, while unchanged text does not. Both paths end by dismissing the dialog.
     */
    final void finishEditing(boolean updateName) {
        if (updateName) {
            String name = viewModel.name;
            Bundle args = getArguments();
            if (!name.equals(args.getString(GROUP_NAME))) {
                busProvider.get().post(new TeamOrChannelNameEditedEvent(args.<Key>getParcelable(GROUP_KEY), name));
            }
        }

        dismiss();
    }

    /**
     * Keys for the arguments and the saved state. GROUP_NAME holds the original name in the
     * arguments and the edited name in the saved state.
     */
    private static final String GROUP_KEY = "groupKey";
    private static final String SHOW_ICON = "showIcon";
    private static final String TYPE = "channelType";
    private static final String GROUP_NAME = "groupName";

    /**
     * Package-private so that MoveCursorToEndRunnable can reach nameEdit.
     */
    SettingsEditBinding binding;

    private TextWatcher textWatcher;
    private NameDialogViewModel viewModel;

    /**
     * Data behind the dialog layout: the title, an optional icon with its tint, the current name,
     * and a flag that says whether the name is non-empty.
     */
    public static final class NameDialogViewModel {

        /**
         * Model for a plain team name: no icon, a tint of 0, and no injection, so its provider
         * fields stay null.
         */
        NameDialogViewModel(String name) {
            icon = null;
            iconColor = 0;
            titleRes = R.string.mischief_edit_team_name_dialog_title;
            nameObservable = new android.databinding.ObservableBoolean(isNonEmpty(name));
            this.name = name;
        }

        /**
         * Channel model. It injects first because the icon and tint lookups below need both
         * providers.
         */
        NameDialogViewModel(ActivityComponent c, String name, final int type) {
            c.inject(this);

            Context context = c.getContext();
            titleRes = R.string.mischief_conversation_details_edit_channel_name_title;
            this.name = name;
            icon = toastUtilsProvider.get().getDrawable(context, groupHelperProvider.get().getLargeTypeIconRes(type));
            nameObservable = new android.databinding.ObservableBoolean(isNonEmpty(name));
            iconColor = toastUtilsProvider.get().getColorFromAttr(context, R.attr.mischief_style_dialog_edittext_icon_color);
        }

        dagger.Lazy<ToastUtils> toastUtilsProvider;

        dagger.Lazy<GroupHelper> groupHelperProvider;

        public final int titleRes;
        public final Drawable icon;
        public final int iconColor;
        /**
         * Mutable, because the dialog's TextWatcher rewrites it on every edit.
         */
        public String name;

        /**
         * True while name is non-empty; it is observable for data binding.
         */
        public final android.databinding.ObservableBoolean nameObservable;

        /**
         * True for text that is neither null nor zero-length, so whitespace-only text counts as
         * non-empty.
         */
        static boolean isNonEmpty(String name) {
            return !TextUtils.isEmpty(name);
        }
    }
}
