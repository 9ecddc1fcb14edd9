/*
 * Activity that hosts the shared links fragment for one group. While resumed, it subscribes to
 * link preview action events and answers each one by opening the actions dialog for the event's
 * model.
 */
package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.ShowLinkPreviewActionsEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * Lists the links shared in a conversation; a link's actions open in a dialog.
 */
public class SharedLinksActivity extends SharedContentActivity {
    /**
     * Package-visible so that setComponent's inject call can set it.
     */
    Lazy<EventBus> eventBusLazy;
    /**
     * One instance for the activity's lifetime, so the same object is registered and unregistered.
     */
    private final ShowLinkPreviewSubscriber showLinkPreviewSubscriber = new ShowLinkPreviewSubscriber();

    public static void start(Activity activity, Key groupKey) {
        start(activity, groupKey, SharedLinksActivity.class);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    final Function0<Fragment> fragmentCreator() {
        // The extras are read when the returned function runs, not when fragmentCreator is called.
        return () -> SharedLinksFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events are handled only while this activity is
        // resumed.
        eventBusLazy.get().register(showLinkPreviewSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusLazy.get().unregister(showLinkPreviewSubscriber);
    }

    public class ShowLinkPreviewSubscriber {
        /**
         * Delivered on the main thread, where fragment transactions for the dialog may run.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowLinkPreviewActionsEvent event) {
            // The dialog is given this activity's support fragment manager, so it is shown within
            // this activity.
            LinkPreviewActionsDialog.newInstance(getSupportFragmentManager(), event.model);
        }
    }
}
