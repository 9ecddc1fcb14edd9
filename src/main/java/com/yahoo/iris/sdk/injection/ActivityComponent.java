package com.yahoo.iris.sdk.injection;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

/**
 * Injection component bound to a single {@link IrisActivity}.
 */
public interface ActivityComponent extends AppInjector {

    /**
     * Returns the activity this component was created for.
     */
    IrisActivity getActivity();

    /**
     * Returns the event bus of this activity's screen, which its fragments and rows post on.
     */
    EventBus getEventBus();

}
