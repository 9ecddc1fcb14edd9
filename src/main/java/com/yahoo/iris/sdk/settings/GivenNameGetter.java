/*
 * Reads the given name from Globals' private user record. SettingsViewModel shares it as givenName
 * to prefill the edit dialog.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class GivenNameGetter implements Func0 {
    private final Globals globals;

    GivenNameGetter(Globals globals) {
        this.globals = globals;
    }

    @Override
    public final Object call() {
        return this.globals.getUserPrivate().getGivenName();
    }
}
