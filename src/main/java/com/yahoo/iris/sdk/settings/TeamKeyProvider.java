/*
 * Makes the TeamSettingsFragment for a TeamSettingsActivity from the team key in the activity's
 * launch intent.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class TeamKeyProvider implements Function0 {

    private final TeamSettingsActivity activity;

    TeamKeyProvider(TeamSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // getParcelableExtra yields null when the extra is absent, and that null goes to
        // newInstance unchecked.
        return TeamSettingsFragment.newInstance(activity.getIntent().<Key>getParcelableExtra("teamKey"));
    }

}
