/*
 * Model factory for the profile ModelQuery. It ignores its argument and builds a view model from
 * the hosting activity and the key newInstance saved under "userKey", so the dialog must come from
 * newInstance for the arguments to exist.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class ProfileViewModelFactory implements Func1 {
    private final ProfileDialog dialog;

    @Override
    public final Object call(Object object) {
        return new ProfileDialog.ProfileViewModel((IrisActivity) dialog.getActivity(), (Key) dialog.getArguments().getParcelable("userKey"));
    }

    ProfileViewModelFactory(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
