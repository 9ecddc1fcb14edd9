/*
 * Recomputes saveEnabled when the last name changes, pairing the new value with the current first
 * name; firstNameEmpty is left as is because it depends on the first name alone.
 */
package com.yahoo.iris.sdk.settings;

import android.databinding.ObservableField;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class LastNameChangeListener implements ActionCallback<ObservableField<String>> {

    private final EditUserNameDialog.NameFormState viewModel;

    LastNameChangeListener(EditUserNameDialog.NameFormState viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(ObservableField<String> lastName) {
        viewModel.saveEnabled.set(EditUserNameDialog.NameFormState.areNamesValid(viewModel.firstName.get(), lastName.get()));
    }
}
