/*
 * Supplies a contact row's display name, which is the profile user's full display name, or null
 * when the profile has no user.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.function.Func0;

final class DisplayNameFunc implements Func0<String> {

    private final ContactItemViewModel viewModel;
    private final ProfileResult profile;

    DisplayNameFunc(ContactItemViewModel viewModel, ProfileResult profile) {
        this.viewModel = viewModel;
        this.profile = profile;
    }

    @Override
    public String call() {
        return profile.getUser() != null ? profile.getUser().getFullDisplayName() : null;
    }
}
