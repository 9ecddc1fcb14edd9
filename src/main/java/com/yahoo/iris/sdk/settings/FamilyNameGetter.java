/*
 * Reads the family name from Globals' private user record. SettingsViewModel shares it as
 * familyName to prefill the edit dialog.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class FamilyNameGetter implements Func0 {
    private final Globals globals;

    FamilyNameGetter(Globals globals) {
        this.globals = globals;
    }

    @Override
    public final Object call() {
        return this.globals.getUserPrivate().getFamilyName();
    }
}
