/*
 * Shows a dialog for editing the user's first and last name, backed by a NameFormState whose
 * observable fields the layout binds to. newInstance stores the starting names as arguments.
 * onCreateDialog injects dependencies, inflates the binding, builds the state from saved state or
 * those arguments, and wires the save and clear buttons to their listeners. Change listeners on
 * the two name fields keep saveEnabled and firstNameEmpty current, and onSaveInstanceState writes
 * the typed text so a recreated dialog restores it. onDestroyView detaches the listeners, the
 * model and the field callbacks.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Dialog;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.DualEditBinding;

import dagger.Lazy;

/**
 * Class which controls the behaviour of the "Edit Username" dialog
 */
public final class EditUserNameDialog extends DialogFragment {

    /**
     * Set by EditUserNameDialogMembersInjector during the inject call in onCreateDialog and null
     * before it; SaveNameClickListener reads sessionProvider to run the save call.
     */
    Lazy<ToastUtils> utilsProvider;
    Lazy<Session> sessionProvider;

    /**
     * Both are set in onCreateDialog and read by the click listeners, the cursor runnable and
     * onDestroyView; they stay null if no dialog was created, which the null checks in
     * onDestroyView allow for.
     */
    DualEditBinding binding;
    NameFormState viewModel;

    /**
     * The arguments keep the names as first given, and SaveNameClickListener compares against them
     * to skip a save when nothing changed.
     */
    public static EditUserNameDialog newInstance(String firstName, String lastName) {
        Bundle args = new Bundle();
        putStringOrEmpty(args, "lastName", lastName);
        putStringOrEmpty(args, "firstName", firstName);
        EditUserNameDialog dlg = new EditUserNameDialog();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final IrisActivity activity = (IrisActivity) getActivity();
        final ActivityComponent component = activity.getActivityComponent();
        // Must come before utilsProvider is used on the next statement, because only this
        // injection sets that field.
        component.inject(EditUserNameDialog.this);

        binding = (DualEditBinding) utilsProvider.get().inflateBinding(activity, R.layout.mischief_fragment_edit_user_name_dialog);

        // Built after injection because NameFormState's constructor injects itself through the
        // same component before it reads its own provider.
        viewModel = new NameFormState(
                component,
                getStringArgument(savedInstanceState, "firstName", "firstName"),
                getStringArgument(savedInstanceState, "lastName", "lastName")
        );

        binding.setModel(viewModel);

        // Move the cursor to the end of the first name once the view has been posted.
        binding.firstEdit.post(new CursorToEndRunnable(this));

        binding.saveButton.setOnClickListener(new SaveNameClickListener(this));
        binding.clearButton.setOnClickListener(new CancelNameClickListener(this));

        Dialog d = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .create();
        // Keeps a tap outside the dialog from closing it and discarding the typed names.
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the arguments, so getStringArgument reads either source with a
        // single key.
        outState.putString("firstName", viewModel.firstName.get());
        outState.putString("lastName", viewModel.lastName.get());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listeners and the model are detached here, and the field callbacks are removed using
        // the handles that NameFormState kept when it registered them.
        if (binding != null) {
            binding.clearButton.setOnClickListener(null);
            binding.saveButton.setOnClickListener(null);
            binding.setModel(null);
        }
        if (viewModel != null) {
            viewModel.firstName.removeOnPropertyChangedCallback(viewModel.firstNameSubscription);
            viewModel.lastName.removeOnPropertyChangedCallback(viewModel.lastNameSubscription);
        }
    }

    // Reads from the saved state when there is one, otherwise from the arguments.
    private String getStringArgument(Bundle sis, String key, String defaultKey) {
        // If saved state exists but lacks the key, Bundle.getString returns null, and the
        // NameFormState constructor turns that null into "".
        return sis != null ? sis.getString(key) : getArguments().getString(defaultKey);
    }

    private static void putStringOrEmpty(Bundle args, String key, String value) {
        // A null name is stored as "", so SaveNameClickListener's equals check compares two
        // strings.
        if (value == null) {
            value = "";
        }
        args.putString(key, value);
    }

    /**
     * Used by SetMyNameCall before sending: null yields "" and surrounding whitespace is cut, so "
     * Ann " becomes "Ann".
     */
    static String trimOrEmpty(String s) {
        if (s != null) {
            return s.trim();
        }
        return "";
    }

    /**
     * View model for the dialog, holding the two names as observable text plus two derived flags
     * that the layout can bind to.
     */
    public static final class NameFormState {

        Lazy<DataBindingHelper2> dataBindingHelperProvider;

        public final ObservableField<String> firstName;
        public final ObservableField<String> lastName;

        /**
         * Recomputed by the change listeners: saveEnabled when both names are non-empty,
         * firstNameEmpty when the first name is blank after trimming.
         */
        public final ObservableBoolean saveEnabled;
        public final ObservableBoolean firstNameEmpty;

        /**
         * Handles returned by addRebindCallback, kept so that onDestroyView can unregister exactly
         * these callbacks.
         */
        final Observable.OnPropertyChangedCallback firstNameSubscription;
        final Observable.OnPropertyChangedCallback lastNameSubscription;

        NameFormState(ActivityComponent component, String firstName, String lastName) {
            // Must run first, because dataBindingHelperProvider is used below and only this
            // injection sets it.
            component.inject(NameFormState.this);
            // Null names become "", so the fields start with strings that the listener's trim can
            // call on.
            if (firstName == null) {
                firstName = "";
            }
            if (lastName == null) {
                lastName = "";
            }
            this.firstName = new ObservableField<>(firstName);
            this.lastName = new ObservableField<>(lastName);
            saveEnabled = new ObservableBoolean();
            firstNameEmpty = new ObservableBoolean();
            firstNameSubscription = dataBindingHelperProvider.get().addRebindCallback(this.firstName, new FirstNameChangeListener(this));
            lastNameSubscription = dataBindingHelperProvider.get().addRebindCallback(this.lastName, new LastNameChangeListener(this));
        }

        /**
         * TextUtils.isEmpty is true for null or zero length, so both names need at least one
         * character; ("Ann", "") gives false.
         */
        static boolean areNamesValid(String firstName, String lastName) {
            return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName);
        }
    }
}
