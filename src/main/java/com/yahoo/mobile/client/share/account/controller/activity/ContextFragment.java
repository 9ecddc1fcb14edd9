/*
 * Fragment base that keeps the hosting activity's application context in context once attached,
 * for subclasses.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.content.Context;

public class ContextFragment extends android.support.v4.app.Fragment {
    protected Context context;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }
}
