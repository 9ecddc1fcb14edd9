/*
 * Forwards each click on its view to the row holder's onRowClick, which toggles whether the
 * slideshow controls are shown.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class UnknownRowClickListener implements View.OnClickListener {
    
    private final UnknownRowHolder rowHolder;
    UnknownRowClickListener(UnknownRowHolder rowHolder) {
        this.rowHolder = rowHolder;
    }

    @Override
    public final void onClick(View view) {
        rowHolder.onRowClick();
    }
}
