/*
 * Reads the current user's picture from Globals. SettingsViewModel turns it into the one variable
 * that feeds both photoState and photoDescription.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class PictureGetter implements Func0 {
    private final Globals globals;

    PictureGetter(Globals globals) {
        this.globals = globals;
    }

    @Override
    public final Object call() {
        return this.globals.getUser().getPicture();
    }
}
