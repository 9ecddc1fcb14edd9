/*
 * Builds the TextView children that a ViewSwitcher switches between. Each makeView call returns a
 * new view with vertical padding and text color taken from resources, measured with the owning
 * ConnectivityStateView's resources but created in the given context.
 */
package com.yahoo.iris.sdk.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.yahoo.mobile.client.android.mischief.R;

final class ConnectivityViewFactory implements ViewSwitcher.ViewFactory {
    private final ConnectivityStateView connectivityStateView;
    private final Context context;

    /* package-private */ ConnectivityViewFactory(ConnectivityStateView connectivityStateView, Context context) {
        this.connectivityStateView = connectivityStateView;
        this.context = context;
    }

    @Override
    public final View makeView() {
        TextView view = new TextView(context);
        view.setGravity(4);
        // Only top and bottom padding come from dimension resources; left and right stay zero.
        view.setPadding(0,
                connectivityStateView.getResources().getDimensionPixelSize(R.dimen.mischief_connectivity_text_padding_top),
                0,
                connectivityStateView.getResources().getDimensionPixelSize(R.dimen.mischief_connectivity_text_padding_bottom));

        connectivityStateView.toolbarBinding.get();
        view.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.mischief_style_white));
        return view;
    }
}
