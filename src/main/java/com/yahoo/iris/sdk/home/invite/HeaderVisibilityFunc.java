/*
 * Supplies the header row's visibility: the row is GONE while the user's team list is empty and
 * VISIBLE as soon as it holds at least one team.
 */
package com.yahoo.iris.sdk.home.invite;

import android.view.View;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class HeaderVisibilityFunc implements Func0<Integer> {

    private final Globals globals;

    HeaderVisibilityFunc(Globals globals) {
        this.globals = globals;
    }

    @Override
    public final Integer call() {
        return globals.getTeams().isEmpty() ? View.GONE : View.VISIBLE;
    }
}
