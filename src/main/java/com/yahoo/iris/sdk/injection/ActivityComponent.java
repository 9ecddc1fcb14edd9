package com.yahoo.iris.sdk.injection;

import com.yahoo.iris.sdk.IrisActivity;

/**
 * Injection component bound to a single {@link IrisActivity}.
 */
public interface ActivityComponent extends AppInjector {

    /**
     * Returns the activity this component was created for.
     */
    IrisActivity getActivity();

}
