/*
 * Recomputes the name form's flags when the first name changes. Save is enabled only when both
 * names are non-empty, and firstNameEmpty follows the trimmed first name, so "  " sets it true.
 */
package com.yahoo.iris.sdk.settings;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class FirstNameChangeListener implements ActionCallback<ObservableField<String>> {

    private final EditUserNameDialog.NameFormState viewModel;

    FirstNameChangeListener(EditUserNameDialog.NameFormState viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(ObservableField<String> firstName) {
        viewModel.saveEnabled.set(EditUserNameDialog.NameFormState.areNamesValid(firstName.get(), viewModel.lastName.get()));
        viewModel.firstNameEmpty.set(TextUtils.isEmpty(firstName.get().trim()));
    }
}
