/*
 * Event that holds a view through a weak reference, so a queued event does not keep the view
 * alive, and get() may return null.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

import java.lang.ref.WeakReference;

public class ShowSearchEvent {
    public final WeakReference<View> view;

    public ShowSearchEvent(View view) {
        this.view = new WeakReference<>(view);
    }
}
