/*
 * Builds the session call that sets the user's name. The runner calls it with the Actions object;
 * it trims both names, asks the runner for a status callback, and wraps the native set-name result
 * in a SessionCall. The names are captured at click time, so edits made later in the dialog do not
 * alter the request.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.utils.ActionWithCallbackRunner;

final class SetMyNameCall implements Func1<Actions, SessionCall> {

    private final EditUserNameDialog dialog;
    private final String firstName;
    private final String lastName;
    private final ActionWithCallbackRunner.ActionCallbackRunner runner;

    SetMyNameCall(EditUserNameDialog dialog, String firstName, String lastName, ActionWithCallbackRunner.ActionCallbackRunner runner) {
        this.dialog = dialog;
        this.firstName = firstName;
        this.lastName = lastName;
        this.runner = runner;
    }

    @Override
    public final SessionCall call(Actions actions) {
        String trimmedFirstName = EditUserNameDialog.trimOrEmpty(firstName);
        String trimmedLastName = EditUserNameDialog.trimOrEmpty(lastName);
        StatusCallback c = runner.createStatusCallback();
        return new SessionCall(actions.nativeSetMyName(trimmedFirstName, trimmedLastName, c));
    }
}
